package com.baidu.bcpoem.core.device.presenter.impl;

import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.core.device.presenter.PlayDeviceListPresenter;

/** Loads one page of the group's pads from the pad list. */
public class PlayDeviceListPresenterImp extends PlayDeviceListPresenter {

    @Override
    public void findAllDeviceList(GroupBean groupBean, int pageNum, int pageSize) {
        addSubscribe(DataManager.instance().get39DeviceList(pageNum, pageSize, -1L, (int) groupBean.getGroupId())
                .subscribeWith(new ObjectObserver<DeviceBean>("findAllDeviceList", DeviceBean.class) {
                    @Override
                    public void onSuccess(DeviceBean deviceBean) {
                        if (mView != null) {
                            mView.findAllDeviceListSuccess(deviceBean, groupBean);
                        }
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        if (mView != null) {
                            mView.findAllDeviceListError(msg);
                        }
                    }
                }));
    }
}
