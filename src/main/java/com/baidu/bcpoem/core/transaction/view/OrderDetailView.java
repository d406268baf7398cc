package com.baidu.bcpoem.core.transaction.view;

import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.core.transaction.presenter.OrderDetailPresenter;
import com.baidu.bcpoem.basic.bean.OrderConfirm;
import com.baidu.bcpoem.core.transaction.bean.OrderBean;

/**
 * What OrderDetailPresenter tells its screen.
 */
public interface OrderDetailView extends IBaseView<OrderDetailPresenter> {
    void delOrderFail(String errorMsg);

    void delOrderSuccess(OrderBean bean);

    void getOrderQueryFail(String errorMsg);

    void getOrderQuerySuccess(OrderConfirm orderPaySubmitData);

    void generateOrdRefundSuccess();

    void generateOrdRefundFail(String errorMsg);

    void onOrderRefundErrorPadDis();
}
