package com.baidu.bcpoem.core.transaction.view;

import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.core.transaction.presenter.OrderPadAssignmentPresenter;

/**
 * What OrderPadAssignmentPresenter tells its screen about a refund.
 */
public interface OrderPadAssignmentView extends IBaseView<OrderPadAssignmentPresenter> {
    void generateOrdRefundSuccess();

    void generateOrdRefundFail(String errorMsg);

    void onOrderRefundErrorPadDis();
}
