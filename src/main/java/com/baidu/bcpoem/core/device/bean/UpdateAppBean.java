package com.baidu.bcpoem.core.device.bean;

import java.util.List;

/**
 * 云手机上的应用更新提醒
 */
public class UpdateAppBean {

    public List<UpdateAppInfoBean> installApps;
    public List<UpdateAppInfoBean> needUpdateApps;

    public List<UpdateAppInfoBean> getInstallApps() {
        return installApps;
    }

    public void setInstallApps(List<UpdateAppInfoBean> installApps) {
        this.installApps = installApps;
    }

    public List<UpdateAppInfoBean> getNeedUpdateApps() {
        return needUpdateApps;
    }

    public void setNeedUpdateApps(List<UpdateAppInfoBean> needUpdateApps) {
        this.needUpdateApps = needUpdateApps;
    }
}
