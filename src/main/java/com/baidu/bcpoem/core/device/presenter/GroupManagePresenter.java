package com.baidu.bcpoem.core.device.presenter;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.core.device.view.GroupManageView;

/**
 * The requests of its screen; GroupManagePresenterImp makes them.
 */
public abstract class GroupManagePresenter extends AbsPresenter<GroupManageView> {
    public abstract void getDevGroup();

    public abstract void addGroupName(String groupName);

    public abstract void changeGroupName(GroupBean group, String groupName);

    public abstract void deleteGroup(GroupBean group, String groupName);

    public abstract void getPadListByGroup(GroupBean group);
}
