package com.baidu.bcpoem.core.common.view;

import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.core.common.presenter.PermissionManagePadListPresenter;

import java.util.List;

/**
 * What PermissionManagePadListPresenter tells its screen.
 */
public interface PermissionManagePadListView extends IBaseView<PermissionManagePadListPresenter> {
    void findAllPadSimplePadSuccess(List<GroupPadDetailBean> padBeanList);

    void findAllPadSimplePadFinal(String msg);
}
