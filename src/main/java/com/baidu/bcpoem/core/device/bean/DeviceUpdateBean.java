package com.baidu.bcpoem.core.device.bean;

import com.baidu.bcpoem.basic.bean.ControlBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.bean.VideoBean;
import java.util.List;

/**
 * 一台云手机的最新状态：设备信息、连接信息、视频线路、提醒与挂载时间
 */
public class DeviceUpdateBean {

    public PadBean padInfo;
    public List<ControlBean> controlList;
    public List<VideoBean> videoList;
    public String remindSwitch;
    public String remindMessage;
    public long mountTime;
    public boolean appUpdateRemind;

    public PadBean getPadInfo() {
        return padInfo;
    }

    public List<ControlBean> getControlList() {
        return controlList;
    }

    /**
     * The connection info of this client's own server: the first entry of controlList, or null.
     */
    public ControlBean getOemControlBean() {
        return controlList == null || controlList.isEmpty() ? null : controlList.get(0);
    }

    public List<VideoBean> getVideoList() {
        return videoList;
    }

    public String getRemindSwitch() {
        return remindSwitch;
    }

    public String getRemindMessage() {
        return remindMessage;
    }

    public long getMountTime() {
        return mountTime;
    }

    public boolean isAppUpdateRemind() {
        return appUpdateRemind;
    }

}
