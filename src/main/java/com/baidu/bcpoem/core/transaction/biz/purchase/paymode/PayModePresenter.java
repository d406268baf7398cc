/*
 * Presenter that holds the pay-mode list for PurchaseActivity, picks the initial pay mode and
 * opens the selection dialog. getPayModesSuccess stores the list, asks PayUtils2 for a server or
 * cached code, and passes the matching PayMode to mPurchaseViewHelper.onPayWaySelected.
 * getLastPayModeCode, getPayMode and showPaySelect all read that stored list, so they see null
 * until a non-null list has arrived. isJumpToWalletRecharge makes onResume request the list again.
 */
package com.baidu.bcpoem.core.transaction.biz.purchase.paymode;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.bean.PayMode;
import com.baidu.bcpoem.basic.helper.pay.PayUtils2;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.transaction.activity.PurchaseActivity;
import com.baidu.bcpoem.core.transaction.adapter.PaySelectionAdapter;
import com.baidu.bcpoem.core.transaction.dialog.PaySelectionDialog;
import com.baidu.bcpoem.core.transaction.helper.PurchaseUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class PayModePresenter extends BaseActBizPresenter<PurchaseActivity, PayModeModel> {

    public List<PayMode> mPayModeList;
    /**
     * Set from outside this class. While it is true, every onResume reloads pay modes; only
     * getPayModesFailed resets it, success leaves it set.
     */
    public boolean isJumpToWalletRecharge = false;// 是否跳转到钱包的充值页面

    @Override
    public PayModeModel getBizModel() {
        return new PayModeModel();
    }

    public String getLastPayModeCode() {
        return PayUtils2.chooseServerOrCachedPayModeCode(mHostActivity, mPayModeList);
    }

    public PayMode getPayMode(String payModeCode) {
        return PurchaseUtil.findPayModeByCodeNotNull(mPayModeList, payModeCode);
    }

    /**
     * 获取支付方式列表
     */
    public void getPayModes() {
        mModel.getPayModes();
    }

    public void getPayModesFailed(String msg) {
        // It is cleared before the survival check, so a failure stops the reload on resume even
        // when the activity is already gone.
        isJumpToWalletRecharge = false;
        if (!LifeCycleChecker.isActivitySurvival(mHostActivity)) {
            return;
        }
        if (mHostActivity.mListView == null) {
            return;
        }
        Rlog.w("PurchaseActivity", "getPayModesFailed:" + msg);
        ToastHelper.show(msg);
        mHostActivity.finish();
    }

    public void getPayModesSuccess(List<PayMode> payModeList) {
        if (!LifeCycleChecker.isActivitySurvival(mHostActivity)) {
            return;
        }
        // A null list keeps the previously stored mPayModeList and changes no selection.
        if (payModeList == null) {
            return;
        }
        mPayModeList = payModeList;
        String payModeCode = PayUtils2.chooseServerOrCachedPayModeCode(mHostActivity, payModeList);
        // With no code chosen, the new list is stored but no pay mode is applied to the view.
        if (payModeCode == null) {
            return;
        }
        PayMode payMode = PurchaseUtil.findPayModeByCodeNotNull(payModeList, payModeCode);
        mHostActivity.mPurchaseViewHelper.onPayWaySelected(mHostActivity, payMode);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isJumpToWalletRecharge) {
            getPayModes();
        }
    }

    /**
     * 支付方式选择
     */
    public void showPaySelect() {
        String paying = mHostActivity.tvPayWay.getText().toString();
        // "--" or empty text means no pay mode is shown yet, so the dialog stays closed and only a
        // toast appears.
        if ("--".equals(paying) || "".equals(paying)) {
            ToastHelper.show("支付方式异常，请稍后再试试");
            return;
        }
        PaySelectionDialog dialog = new PaySelectionDialog();
        // The text currently shown is passed in alongside the stored list, and a pick goes through
        // the same onPayWaySelected path as the initial choice.
        dialog.show(mHostActivity.getSupportFragmentManager(), paying, mPayModeList, new PaySelectionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PayMode payMode) {
                mHostActivity.mPurchaseViewHelper.onPayWaySelected(mHostActivity, payMode);
                // Every pick is also reported as a click_purchase_pay_mode statistics event
                // carrying the chosen payMode value.
                JSONObject statParams = new JSONObject();
                statParams.put("payMode", payMode.getPayMode());
                StatisticsHelper.statisticsStatInfo("click_purchase_pay_mode", statParams);
            }
        }, false);
    }
}
