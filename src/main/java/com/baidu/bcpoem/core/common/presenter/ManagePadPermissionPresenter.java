package com.baidu.bcpoem.core.common.presenter;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;

/**
 * The requests of its screen; ManagePadPermissionPresenterImp makes them.
 */
public abstract class ManagePadPermissionPresenter extends AbsPresenter<Object> {
    public abstract void cloudFuncPermSwitch();
}
