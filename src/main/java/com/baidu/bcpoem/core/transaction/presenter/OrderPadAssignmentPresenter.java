package com.baidu.bcpoem.core.transaction.presenter;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.core.transaction.view.OrderPadAssignmentView;

/**
 * The presenter of an order's device list; the screen asks it for nothing, since this client
 * sends no refund request.
 */
public abstract class OrderPadAssignmentPresenter extends AbsPresenter<OrderPadAssignmentView> {
}
