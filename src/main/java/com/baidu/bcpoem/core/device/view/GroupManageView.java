package com.baidu.bcpoem.core.device.view;

import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.core.device.presenter.GroupManagePresenter;

import java.util.List;

/**
 * What GroupManagePresenter tells its screen.
 */
public interface GroupManageView extends IBaseView<GroupManagePresenter> {
    void getGroupListSuccess(List<GroupBean> groupList);

    void getGroupListError(String errMsg);

    void addGroupSuccess(String groupName);

    void addGroupFail(String errMsg);

    void changeGroupSuccess(String groupName);

    void changeGroupFail(String errMsg);

    void deleteGroupSuccess(String groupName);

    void deleteGroupFail(String errMsg);

    void getDeviceListSuccess(List<GroupPadDetailBean> list, long groupId);

    void getDeviceListFail(String errMsg);
}
