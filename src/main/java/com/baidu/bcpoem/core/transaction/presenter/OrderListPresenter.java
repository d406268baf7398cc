package com.baidu.bcpoem.core.transaction.presenter;

import com.andview.refreshview.XRefreshView;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.core.transaction.bean.OrderBean;
import com.baidu.bcpoem.core.transaction.view.OrderListView;

/**
 * The requests of its screen; OrderListPresenterImp makes them.
 */
public abstract class OrderListPresenter extends AbsPresenter<OrderListView> {
    public abstract void getOrderList(XRefreshView refreshView, int pageNo);

    public abstract void delOrder(OrderBean orderBean);

    public abstract void delAllOrders();
}
