/*
 * Drives one payment for a FragmentActivity, from the gateway response to the final result. After
 * the gateway succeeds it stores the order id, pay mode and price, optionally opens a
 * non-cancellable confirmation dialog, and starts a BatchPayController. The controller's failure
 * callback and the pay result broadcast both set a shared failure flag. When the user confirms in
 * the dialog, a set flag gives an immediate failure result; otherwise the callback is asked for
 * the order status. onOrderDetailSuccess and onOrderDetailFail turn an order lookup into the final
 * onPayResult call.
 */
package com.baidu.bcpoem.basic.helper.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.bean.OrderConfirm;
import com.baidu.bcpoem.basic.dialog.NewCommonDialog;
import com.baidu.bcpoem.basic.global.TransactionGlobalDataHolder;
import com.baidu.bcpoem.libcommon.uiutil.FragmentUtil;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.bcpoem.pay.BatchPayController;
import com.baidu.bcpoem.pay.BatchPayListener;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;

public class PayHelper {

    public PayHelperCallback callback;

    public FragmentActivity mActivity;

    public String mPadCode;

    public String mPayModeCode;

    /**
     * orderId, orderPrice and mPayModeCode are set only by onGatewayV2Success and are read later
     * by the dialog and the result path.
     */
    public String orderId;

    public String orderPrice;

    /**
     * Set when the SDK callback or the pay result broadcast reports a failure or cancellation.
     */
    public boolean isFailOrCancelledFromSdkCallback = false;

    public void setPadCode(String padCode) {
        mPadCode = padCode;
    }

    public interface PayHelperCallback {
        void onPayResult(String padCode, String payMethodCode, int payStatus,
                         String orderPrice, OrderConfirm orderConfirm);

        void getOrderStatus(String orderId);
    }

    public PayHelper(FragmentActivity activity, String padCode, PayHelperCallback callback) {
        mActivity = activity;
        mPadCode = padCode;
        this.callback = callback;
    }

    /**
     * Clears the failure flag so that a failure from an earlier attempt does not mark the new one
     * as failed.
     */
    public void onGateWayRequestStart() {
        isFailOrCancelledFromSdkCallback = false;
    }

    public void onGatewayV2Fail() {
        isFailOrCancelledFromSdkCallback = false;
    }

    public void onGatewayV2Success(String padCode, String payModeCode, JSONObject statParams, String orderId,
                                   String orderPrice, boolean forMobilePay) {
        this.orderId = orderId;
        mPayModeCode = payModeCode;
        this.orderPrice = orderPrice;
        // The dialog opens before the controller starts paying, so the user's confirmation waits
        // on its own and does not depend on the SDK callbacks.
        if (forMobilePay) {
            popupFinishPayDialog();
        }
        BatchPayController controller = new BatchPayController(padCode, payModeCode);
        controller.setListener(new BatchPayListener() {
            @Override
            public void onSuccess(String instanceCode, String rechargeStatus) {
                // Marks personal info and the pad list for refresh and asks for the drawer to
                // close; no onPayResult is sent from here.
                GlobalUtil.needRefreshPersonalInfo = true;
                GlobalUtil.needRefreshPadList = true;
                TransactionGlobalDataHolder.instance().setNeedCloseDrawer(true);
                ToastHelper.show("支付成功");
            }

            @Override
            public void onFailed(String instanceCode, String errorMsg, String errorCode) {
                isFailOrCancelledFromSdkCallback = true;
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastHelper.show(errorMsg);
                } else {
                    ToastHelper.show("支付失败");
                }
            }
        });
        controller.pay(mActivity, statParams);
    }

    public void onOrderDetailSuccess(OrderConfirm orderConfirm) {
        goToPayResultByOrderDetail(orderConfirm);
    }

    public void onOrderDetailFail() {
        goToPayResultByOrderDetail(null);
    }

    /**
     * Builds the final result. Status is FAIL when there is no order, otherwise it is parsed from
     * the order. The pad code comes from the order when non-empty, else from the stored one, else
     * it is empty. The price is always the one stored at gateway success. Example: mPadCode null
     * and an order with padCode P1 reporting ACCOUNT_PAID give (P1, stored mode, SUCCESS, stored
     * price).
     */
    private void goToPayResultByOrderDetail(OrderConfirm orderConfirm) {
        String price = orderPrice;
        int payStatus = orderConfirm != null ? PayStatusUtil.parsePayStatus(orderConfirm) : PayStatusUtil.SDK_PAY_STATUS_FAIL;
        String padCode = mPadCode;
        if (padCode == null) {
            padCode = "";
        }
        if (orderConfirm != null && !TextUtils.isEmpty(orderConfirm.getPadCode())) {
            padCode = orderConfirm.getPadCode();
        }
        if (callback != null) {
            callback.onPayResult(padCode, mPayModeCode, payStatus, price, orderConfirm);
        }
    }

    public BroadcastReceiver wxPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The page may already be destroyed when the broadcast arrives
            if (!LifeCycleChecker.isActivitySurvival(mActivity)) {
                return;
            }
            // Code 1 is success and 3 is cancellation. Any other value, including the default 0
            // when the extra is absent, counts as failure and shows the sent message or a generic
            // one.
            int resultCode = intent.getIntExtra("rf_data_ex_pay_result", 0);
            if (resultCode == 1) {
                ToastHelper.show("支付成功");
            } else if (resultCode == 3) {
                isFailOrCancelledFromSdkCallback = true;
                ToastHelper.show("支付取消");
            } else {
                isFailOrCancelledFromSdkCallback = true;
                String msg = intent.getStringExtra("rf_data_ex_pay_msg");
                if (!TextUtils.isEmpty(msg)) {
                    ToastHelper.show(msg);
                } else {
                    ToastHelper.show("支付失败");
                }
            }
        }
    };

    private void popupFinishPayDialog() {
        NewCommonDialog dialog = new NewCommonDialog();
        dialog.isContentCenter(true);
        // The user must confirm the payment result; the dialog cannot be cancelled.
        dialog.isNeedCancel(false);
        dialog.setCancelable(false);
        dialog.setOkClickeListener(new NewCommonDialog.OkClickeListener() {
            @Override
            public void onOkClicked() {
                // A failure already reported by the SDK or the broadcast ends the flow without
                // querying the order. The flag is then reset for the next attempt.
                if (isFailOrCancelledFromSdkCallback) {
                    goToPayResultByOrderDetail(null);
                    isFailOrCancelledFromSdkCallback = false;
                } else if (callback != null) {
                    callback.getOrderStatus(orderId);
                }
            }

        });
        Bundle bundle = dialog.getArgumentsBundle("确认支付",
                "请支付完成后，点击确认", "确认", "取消");
        FragmentUtil.openDialog(mActivity.getSupportFragmentManager(), dialog, bundle);
    }

}
