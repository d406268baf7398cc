package com.baidu.bcpoem.core.device.presenter;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.core.device.view.PlayDeviceListView;

/** Pages of a group's pads for the play screen's pad switcher; PlayDeviceListPresenterImp loads them. */
public abstract class PlayDeviceListPresenter extends AbsPresenter<PlayDeviceListView> {
    public abstract void findAllDeviceList(GroupBean groupBean, int pageNum, int pageSize);
}
