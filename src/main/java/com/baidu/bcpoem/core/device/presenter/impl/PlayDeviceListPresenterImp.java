package com.baidu.bcpoem.core.device.presenter.impl;

import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.core.device.presenter.PlayDeviceListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one page of the group's pads: a union (39) group's from the union list, any other's cut
 * from the group's whole OEM list, as the pad grid reads them.
 */
public class PlayDeviceListPresenterImp extends PlayDeviceListPresenter {

    @Override
    public void findAllDeviceList(GroupBean groupBean, int pageNum, int pageSize) {
        if (groupBean.getUnionType() == 1) {
            addSubscribe(DataManager.instance().get39DeviceList(pageNum, pageSize, -1L, (int) groupBean.getGroupId())
                    .subscribeWith(new ObjectObserver<DeviceBean>("findAllDeviceList", DeviceBean.class) {
                        @Override
                        public void onSuccess(DeviceBean deviceBean) {
                            showPage(deviceBean, groupBean);
                        }

                        @Override
                        public void onErrorCode(String msg) {
                            showError(msg);
                        }
                    }));
            return;
        }
        addSubscribe(DataManager.instance().getPadListByGroup(groupBean.getGroupId(), null, null, null)
                .subscribeWith(new ListObserver<PadBean>("findAllDeviceList", PadBean.class) {
                    @Override
                    public void onSuccess(List<PadBean> list) {
                        DeviceBean deviceBean = new DeviceBean();
                        int from = Math.min(list.size(), Math.max(0, pageNum - 1) * pageSize);
                        deviceBean.padList = new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
                        showPage(deviceBean, groupBean);
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        showError(msg);
                    }
                }));
    }

    private void showPage(DeviceBean deviceBean, GroupBean groupBean) {
        if (mView != null) {
            mView.findAllDeviceListSuccess(deviceBean, groupBean);
        }
    }

    private void showError(String msg) {
        if (mView != null) {
            mView.findAllDeviceListError(msg);
        }
    }
}
