package com.baidu.bcpoem.core.common.presenter;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.core.common.view.PermissionManagePadListView;

/**
 * The requests of its screen; PermissionManagePadListPresenterImp makes them.
 */
public abstract class PermissionManagePadListPresenter extends AbsPresenter<PermissionManagePadListView> {
    public abstract void findAllPadList();
}
