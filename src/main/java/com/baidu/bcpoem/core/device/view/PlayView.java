package com.baidu.bcpoem.core.device.view;

import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.core.device.presenter.PlayPresenter;

/** The play screen, as its presenter sees it. */
public interface PlayView extends IBaseView<PlayPresenter> {
}
