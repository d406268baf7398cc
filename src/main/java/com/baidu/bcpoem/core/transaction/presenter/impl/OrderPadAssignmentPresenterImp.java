package com.baidu.bcpoem.core.transaction.presenter.impl;

import com.baidu.bcpoem.core.transaction.presenter.OrderPadAssignmentPresenter;

public class OrderPadAssignmentPresenterImp extends OrderPadAssignmentPresenter {
}
