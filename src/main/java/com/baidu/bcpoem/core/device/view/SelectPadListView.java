package com.baidu.bcpoem.core.device.view;

import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.core.device.presenter.SelectPadListPresenter;

import java.util.List;

/**
 * What SelectPadListPresenter tells its screen.
 */
public interface SelectPadListView extends IBaseView<SelectPadListPresenter> {
    void getGroupSuccess(List<GroupBean> groupBeans);

    void getGroupFault(String message);

    void getPadsSuccess(List<GroupPadDetailBean> devicePadBeans, long groupId);

    void getPadsFault(String message);
}
