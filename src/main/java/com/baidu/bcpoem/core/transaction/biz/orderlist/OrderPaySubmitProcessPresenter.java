/*
 * Retries payment for an existing order shown on the order details screen. submitPay shows
 * loading, disables the repay button, and builds a PayRequestBean from the host's mOrderBean with
 * order type RETRY. It hands that bean to an anonymous PayUtils, whose overrides route success to
 * PayHelper and route failure, price mismatch and login expiry to the handlers here. PayHelper's
 * receiver for the pay-result broadcast is registered once in onResume and released in onDestroy,
 * tracked by isReceiverRegistered. PayHelper calls back getOrderStatus, and the host's order query
 * answers through onOrderDetailSuccess or onOrderDetailFail, which forward to PayHelper.
 * onPayResult then opens the result screen.
 */
package com.baidu.bcpoem.core.transaction.biz.orderlist;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.bean.OrderConfirm;
import com.baidu.bcpoem.basic.bean.PayRequestBean;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.dialog.NewCommonDialog;
import com.baidu.bcpoem.basic.helper.pay.PayHelper;
import com.baidu.bcpoem.basic.helper.pay.PayUtils;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.core.transaction.activity.OrderDetailsActivity;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import com.alibaba.fastjson.JSONObject;

public class OrderPaySubmitProcessPresenter extends BaseActBizPresenter<OrderDetailsActivity, BaseActBizModel>
        implements PayHelper.PayHelperCallback {


    /**
     * 业务类型：购买
     **/
    public static final String BIZ_TYPE_NEW = "BUY";
    /**
     * 业务类型：续费
     **/
    public static final String BIZ_TYPE_RENEWAL = "RENEWAL";
    /**
     * 微信限额提醒
     **/
    public static final int WX_PAY_LIMIT_MONEY_REMIND = 6 * 100 * 1000;
    /**
     * Built in onCreate with the order's pad code and this presenter as callback. Its
     * wxPayReceiver is what onResume registers, so it must exist before the first resume.
     */
    public PayHelper mPayHelper;
    /**
     * Keeps repeated resumes from registering the receiver twice, and keeps onDestroy from
     * unregistering a receiver that was never registered.
     */
    public boolean isReceiverRegistered = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPayHelper = new PayHelper(mHostActivity, mHostActivity.mOrderBean.getPadCode(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground, but registration happens only on the
        // first pass.
        if (!isReceiverRegistered) {
            registerWxPayResultReceiver();
            isReceiverRegistered = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消注册微信支付完成广播
        unregisterWxReceiver();
    }

    /**
     * 注册广播接收器
     */
    private void registerWxPayResultReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with this action reach PayHelper's receiver.
        intentFilter.addAction("rf_action_ex_pay_result");
        mHostActivity.registerReceiver(mPayHelper.wxPayReceiver, intentFilter);
    }

    /**
     * 取消注册广播接收器
     */
    private void unregisterWxReceiver() {
        if (isReceiverRegistered) {
            mHostActivity.unregisterReceiver(mPayHelper.wxPayReceiver);
            isReceiverRegistered = false;
        }
    }

    public void submitPay() {
        mHostActivity.showLoading("请稍候");
        // The repay button is disabled to block repeat submits. It is enabled again when no request
        // can be sent, on success, on gateway failure, and on a price mismatch.
        mHostActivity.llRepay.setClickable(false);
        mHostActivity.llRepay.setBackgroundResource(R.drawable.basic_bg_fillet_gray_0);
        // PayHelper is told a gateway request is starting before the request is built.
        mPayHelper.onGateWayRequestStart();
        callGateWay();
    }

    /**
     * 网关接口
     **/
    private void callGateWay() {
        // Without an order or a pay mode there is nothing to send, so the loading state and the
        // disabled button are undone before returning.
        if (mHostActivity.mOrderBean == null || TextUtils.isEmpty(mHostActivity.mOrderBean.getPayMode())) {
            mHostActivity.stopLoading();
            if (mHostActivity.llRepay != null) {
                mHostActivity.llRepay.setClickable(true);
                mHostActivity.llRepay.setBackgroundResource(R.drawable.base_bg_fillet_gradual_red_0dp);
            }
            return;
        }
        PayRequestBean params = new PayRequestBean();
        // BUY and RENEWAL send the same goods and pay-mode fields, and renewal also sends the pad
        // codes. Any other biz type gets only the common fields set below.
        if (TextUtils.equals(mHostActivity.mOrderBean.getOrderBizType(), BIZ_TYPE_NEW)) {
            params.setGoodsId(mHostActivity.mOrderBean.getGoodsId());
            params.setGoodsName(mHostActivity.mOrderBean.getGoodsName());
            params.setPayModeCode(mHostActivity.mOrderBean.getPayMode());
            params.setBizType(BIZ_TYPE_NEW);
        } else if (TextUtils.equals(mHostActivity.mOrderBean.getOrderBizType(), BIZ_TYPE_RENEWAL)) {
            params.setPadCodes(mHostActivity.mOrderBean.getPadCode());
            params.setGoodsId(mHostActivity.mOrderBean.getGoodsId());
            params.setGoodsName(mHostActivity.mOrderBean.getGoodsName());
            params.setPayModeCode(mHostActivity.mOrderBean.getPayMode());
            params.setBizType(BIZ_TYPE_RENEWAL);
        }
        // The stored user id defaults to 0L when absent, which is sent as "0".
        params.setUserId(String.valueOf(((Long) CCSPUtil.get(mHostActivity, "userId", 0L)).longValue()));
        params.setGoodsNum(mHostActivity.mOrderBean.getItemCount());
        // RETRY together with the existing order id marks this as repayment of that order.
        params.setOrderType("RETRY");
        params.setOrderId(mHostActivity.mOrderBean.getOrderId());
        new PayUtils(params) {
            @Override
            public void success(JSONObject bdParams, PayRequestBean requestParam) {
                // The result may arrive after the activity is gone, and then no UI work is done.
                if (!LifeCycleChecker.isActivitySurvival(mHostActivity)) return;
                mHostActivity.stopLoading();
                if (mHostActivity.llRepay != null) {
                    mHostActivity.llRepay.setClickable(true);
                    mHostActivity.llRepay.setBackgroundResource(R.drawable.base_bg_fillet_gradual_red_0dp);
                }
                String orderId = "";
                // orderId stays an empty string if data or orderId is missing or reading it
                // throws. The exception message is printed.
                try {
                    orderId = bdParams.getJSONObject("data").getString("orderId");
                } catch (Exception e) {
                    SystemPrintUtil.out(e.getMessage());
                }
                // PayHelper receives the OS, pay mode, raw gateway response, order id and the
                // order's price to carry on with payment.
                mPayHelper.onGatewayV2Success(requestParam.getOs(), requestParam.getPayModeCode(), bdParams, orderId, mHostActivity.mOrderBean.getOrderPrice(), true);
            }

            @Override
            public void failure(String errMsg) {
                gateWayV2Failed(errMsg);
            }

            @Override
            public void loginOut(String msg) {
                onLoginOut(msg);
            }

            @Override
            public void onPurchasePriceMismatchError() {
                gateWayV2PriceError();
            }
        };
    }

    @Override
    public void getOrderStatus(String orderId) {
        // Called by PayHelper. The host queries the order, and the answer returns through
        // onOrderDetailSuccess or onOrderDetailFail.
        mHostActivity.showLoading("请稍候");
        mHostActivity.getOrderQuery(orderId);
    }

    /**
     * 回调信息
     **/
    public void onOrderDetailSuccess(OrderConfirm orderConfirm) {
        // Forwarded only when PayHelper exists; otherwise the result is dropped.
        if (mPayHelper != null) {
            mPayHelper.onOrderDetailSuccess(orderConfirm);
        }
    }

    public void onOrderDetailFail() {
        if (mPayHelper != null) {
            mPayHelper.onOrderDetailFail();
        }
    }

    @Override
    public void onPayResult(String errorCode, String errorDesc, int payType, String orderId, OrderConfirm orderConfirm) {
        // Opens the result screen with exactly the values PayHelper reports.
        GlobalJumpUtil.launchPayResultActivity(mHostActivity, errorCode, errorDesc, payType, orderId, orderConfirm);
    }

    /**
     * cp网关V2 失败
     */
    public void gateWayV2Failed(String errorMsg) {
        // Same survival guard as the success path, then the button is restored, the message shown
        // and PayHelper told of the failure.
        if (!LifeCycleChecker.isActivitySurvival(mHostActivity)) return;
        mHostActivity.stopLoading();
        if (mHostActivity.llRepay != null) {
            mHostActivity.llRepay.setClickable(true);
            mHostActivity.llRepay.setBackgroundResource(R.drawable.base_bg_fillet_gradual_red_0dp);
        }
        ToastHelper.show(errorMsg);
        mPayHelper.onGatewayV2Fail();
    }

    /**
     * cp网关V2 弹框提示-价格变化
     */
    public void gateWayV2PriceError() {
        if (!LifeCycleChecker.isActivitySurvival(mHostActivity)) return;
        // The button is re-enabled at once, but loading stops only when the dialog is dismissed.
        if (mHostActivity.llRepay != null) {
            mHostActivity.llRepay.setClickable(true);
            mHostActivity.llRepay.setBackgroundResource(R.drawable.base_bg_fillet_gradual_red_0dp);
        }
        NewCommonDialog dialog = new NewCommonDialog();
        dialog.isContentCenter(true);
        dialog.isNeedCancel(false);
        dialog.isNeedTitle(false);
        dialog.setonDismissListener(() -> {
            mHostActivity.stopLoading();
        });
        // Shows a centred message with a single confirm button and no title or cancel.
        mHostActivity.openDialog(dialog, dialog.getArgumentsBundle("", mHostActivity.getResources().getString(R.string.transaction_confirm_order_price_error_string), "确认", ""));
    }

    /**
     * On login expiry the message is shown, the logout flow starts and this screen closes.
     */
    public void onLoginOut(String msg) {
        ToastHelper.show(msg);
        GlobalJumpUtil.loginOut(mHostActivity);
        mHostActivity.finish();
    }
}
