/*
 * Presenter that starts the order-status query and reports the result to PurchaseActivity. Either
 * outcome stops the activity's loading state, then calls onOrderDetailFail or
 * onOrderDetailSuccess. Both handlers return early when the activity is not alive, and then
 * stopLoading is skipped as well.
 */
package com.baidu.bcpoem.core.transaction.biz.purchase.orderdetail;

import android.text.TextUtils;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.bean.OrderConfirm;
import com.baidu.bcpoem.core.transaction.activity.PurchaseActivity;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

public class PurchaseOrderDetailPresenter extends BaseActBizPresenter<PurchaseActivity, PurchaseOrderDetailModel> {
    @Override
    public PurchaseOrderDetailModel getBizModel() {
        return new PurchaseOrderDetailModel();
    }

    public void getOrderQuery(String orderId) {
        mModel.getOrderQuery(orderId);
    }

    /**
     * 查询订单状态失败
     */
    public void getOrderQueryFail(String message) {
        if (!LifeCycleChecker.isActivitySurvival(mHostActivity)) {
            return;
        }
        mHostActivity.stopLoading();
        // TextUtils.isEmpty treats null as empty, so a null or blank message skips the toast but
        // still reaches onOrderDetailFail.
        if (!TextUtils.isEmpty(message)) {
            ToastHelper.show(message);
        }
        mHostActivity.onOrderDetailFail();
    }

    /**
     * 查询订单状态成功
     */
    public void getOrderQuerySuccess(OrderConfirm order) {
        if (!LifeCycleChecker.isActivitySurvival(mHostActivity)) {
            return;
        }
        // With mListView null the result is dropped before stopLoading, so the loading state is
        // left as it was.
        if (mHostActivity.mListView == null) {
            return;
        }
        mHostActivity.stopLoading();
        mHostActivity.onOrderDetailSuccess(order);
    }
}
