/*
 * Queries one order's status through DataManager.findOrderStatus and passes the resulting
 * OrderConfirm to PurchaseOrderDetailPresenter. Only server error codes are forwarded as failure,
 * because onError is not overridden here. Both forwarding paths first check that mPresenter is
 * non-null and its host is alive.
 */
package com.baidu.bcpoem.core.transaction.biz.purchase.orderdetail;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.basic.bean.OrderConfirm;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;

public class PurchaseOrderDetailModel extends BaseActBizModel<PurchaseOrderDetailPresenter> {

    public void getOrderQuery(final String orderId) {
        addSubscribe(
                DataManager.instance().findOrderStatus(orderId).subscribeWith(new ObjectObserver<OrderConfirm>("orderQuery", OrderConfirm.class) {
                    @Override
                    public void onErrorCode(String errorMsg) {
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            mPresenter.getOrderQueryFail(errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(OrderConfirm orderQuery) {
                        // The queried id is written into the response before the presenter check,
                        // so the OrderConfirm the presenter receives always carries the id that
                        // was asked for.
                        orderQuery.setOrderId(orderId);// 此行代码为了保存订单號
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            mPresenter.getOrderQuerySuccess(orderQuery);
                        }
                    }

                }));
    }
}
