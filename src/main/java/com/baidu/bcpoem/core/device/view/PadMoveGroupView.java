package com.baidu.bcpoem.core.device.view;

import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.core.device.presenter.PadMoveGroupPresenter;

import java.util.List;

/**
 * What PadMoveGroupPresenter tells its screen.
 */
public interface PadMoveGroupView extends IBaseView<PadMoveGroupPresenter> {
    void getGroupListSuccess(List<GroupBean> data);

    void getGroupListError(String errMsg);

    void movePadToGroupSuccess(GroupBean bean);

    void movePadToGroupFail(String errMsg);
}
