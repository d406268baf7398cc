package com.baidu.bcpoem.core.device.presenter;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.core.device.view.PadMoveGroupView;

import java.util.List;

/**
 * The requests of its screen; PadMoveGroupPresenterImp makes them.
 */
public abstract class PadMoveGroupPresenter extends AbsPresenter<PadMoveGroupView> {
    public abstract void getDevGroup();

    public abstract void movePadToGroup(List<GroupPadDetailBean> pads, GroupBean group);
}
