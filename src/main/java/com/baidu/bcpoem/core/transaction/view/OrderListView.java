package com.baidu.bcpoem.core.transaction.view;

import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.core.transaction.presenter.OrderListPresenter;
import com.baidu.bcpoem.core.transaction.bean.OrderBean;
import java.util.List;

/**
 * What OrderListPresenter tells its screen.
 */
public interface OrderListView extends IBaseView<OrderListPresenter> {
    void getOrderListSuccess(List<OrderBean> list);

    void getOrderListErrorCode(String errorMsg);

    void delOrderSuccess(OrderBean orderBean);

    void delOrderFail(String errorMsg);

    void delAllOrderSuccess();

    void delAllOrderFail(String errorMsg);
}
