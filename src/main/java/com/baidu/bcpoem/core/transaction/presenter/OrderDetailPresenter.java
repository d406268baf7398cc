package com.baidu.bcpoem.core.transaction.presenter;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.core.transaction.bean.OrderBean;
import com.baidu.bcpoem.core.transaction.view.OrderDetailView;

/**
 * The requests of its screen; OrderDetailPresenterImp makes them.
 */
public abstract class OrderDetailPresenter extends AbsPresenter<OrderDetailView> {
    public abstract void getOrderQuery(String orderId);

    public abstract void delOrder(OrderBean orderBean);
}
