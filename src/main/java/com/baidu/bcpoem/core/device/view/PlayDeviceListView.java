package com.baidu.bcpoem.core.device.view;

import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.core.device.presenter.PlayDeviceListPresenter;

/** The play screen's page of pads, as PlayDeviceListPresenter sees it. */
public interface PlayDeviceListView extends IBaseView<PlayDeviceListPresenter> {
    void findAllDeviceListSuccess(DeviceBean pageData, GroupBean groupBean);

    void findAllDeviceListError(String msg);
}
