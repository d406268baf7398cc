package com.baidu.bcpoem.core.transaction.presenter;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.core.transaction.view.PayResultView;

/**
 * The requests of its screen; PayResultPresenterImpl makes them.
 */
public abstract class PayResultPresenter extends AbsPresenter<PayResultView> {
    public abstract void getOrderQuery(String orderId);
}
