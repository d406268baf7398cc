package com.baidu.bcpoem.core.transaction.presenter.impl;

import com.baidu.bcpoem.basic.bean.OrderConfirm;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.core.transaction.presenter.PayResultPresenter;

/**
 * Asks for an order's payment state.
 */
public class PayResultPresenterImpl extends PayResultPresenter {

    @Override
    public void getOrderQuery(String orderId) {
        addSubscribe(DataManager.instance().findOrderStatus(orderId)
                .subscribeWith(new ObjectObserver<OrderConfirm>("findOrderStatus", OrderConfirm.class) {
                    @Override
                    public void onSuccess(OrderConfirm orderConfirm) {
                        if (mView != null) {
                            mView.getOrderQuerySuccess(orderConfirm);
                        }
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        if (mView != null) {
                            mView.getOrderQueryFail();
                        }
                    }

                    @Override
                    public void onLoginOut(String msg) {
                        onErrorCode(msg);
                    }
                }));
    }
}
