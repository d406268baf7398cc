package com.baidu.bcpoem.core.device.bean;

/**
 * 云手机上一个已安装或待更新的应用
 */
public class UpdateAppInfoBean {

    public String packageName;
    public String iconUrl;
    public boolean select;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
