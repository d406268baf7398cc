package com.baidu.bcpoem.core.home.presenter.impl;

import com.baidu.bcpoem.core.home.presenter.HomePresenter;

public class HomePresenterImp extends HomePresenter {
}
