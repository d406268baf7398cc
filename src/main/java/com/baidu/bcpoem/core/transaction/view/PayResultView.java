package com.baidu.bcpoem.core.transaction.view;

import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.basic.bean.OrderConfirm;
import com.baidu.bcpoem.core.transaction.presenter.PayResultPresenter;

/**
 * What PayResultPresenter tells its screen while it polls an order.
 */
public interface PayResultView extends IBaseView<PayResultPresenter> {
    void getOrderQuerySuccess(OrderConfirm orderConfirm);

    void getOrderQueryFail();
}
