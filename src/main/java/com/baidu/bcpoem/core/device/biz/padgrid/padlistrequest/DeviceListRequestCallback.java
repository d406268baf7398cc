package com.baidu.bcpoem.core.device.biz.padgrid.padlistrequest;

import com.baidu.bcpoem.basic.bean.DeviceBean;

/**
 * What PadDataListRequestModel tells the presenter of a pad page (grid or list) that loads pads.
 */
public interface DeviceListRequestCallback {
    void setSystemTime(long time);

    void getDeviceListSuccess(int pageNum, DeviceBean deviceBean);

    void getDeviceListFail(int pageNum, String message);

    void getDeviceListLoginOut(int pageNum, String message);
}
