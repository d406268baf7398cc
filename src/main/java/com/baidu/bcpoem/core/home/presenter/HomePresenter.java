package com.baidu.bcpoem.core.home.presenter;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.IBaseView;

/**
 * The home screen's own presenter; its work is done by the lifecycle presenters it hosts.
 */
public abstract class HomePresenter extends AbsPresenter<IBaseView> {
}
