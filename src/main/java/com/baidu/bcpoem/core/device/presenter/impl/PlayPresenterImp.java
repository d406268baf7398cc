package com.baidu.bcpoem.core.device.presenter.impl;

import com.baidu.bcpoem.core.device.presenter.PlayPresenter;

/** The play screen's presenter; see PlayPresenter. */
public class PlayPresenterImp extends PlayPresenter {
}
