/*
 * Keeps one process-wide store of device-screen state: group lists, IDC domain info, pad lists for
 * dialogs and batch operations, control codes, the current device and several flags. Callers reach
 * it through instance(), which the nested holder class creates on first use. Fields are public and
 * unsynchronized, so direct writes and setters change the same values. Getters hand back the
 * stored references themselves, and callers share and may change those lists.
 */
package com.baidu.bcpoem.core.device.global;

import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.bean.IdcDomainInfo;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

import java.util.ArrayList;
import java.util.List;

public class DeviceGlobalDataHolder {

    /**
     * These lists start as null and stay null until their setter runs; their getters pass null
     * through.
     */
    public List<GroupBean> groupBeanList;
    public List<IdcDomainInfo> idcDomainInfos;
    public List<GroupPadDetailBean> dialogPadBeanList;
    public List<GroupPadDetailBean> batchOpDeviceBean;
    /**
     * Only this list starts empty rather than null.
     */
    public List<String> controlCodeList = new ArrayList<>();
    public DeviceBean deviceBean;
    /**
     * The flags default to false and the counters to 0 until a setter changes them.
     */
    public boolean padFragmentLogin = false;
    public int startChat = 0;
    public int userLevel = 0;
    public boolean playInitSuccess = false;
    public boolean isIosPurchaseViewEntry = false;// 是否是IOS应用内付费界面入口

    /**
     * The private constructor leaves InstanceHolder as the only place an instance is made.
     */
    private DeviceGlobalDataHolder() {
    }

    /**
     * The JVM initializes InstanceHolder on this first call, so the single instance is created
     * lazily, exactly once, even under concurrent calls.
     */
    public static DeviceGlobalDataHolder instance() {
        return InstanceHolder.INSTANCE;
    }

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public void setDeviceBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }

    public boolean isPadFragmentLogin() {
        return padFragmentLogin;
    }

    public void setPadFragmentLogin(boolean padFragmentLogin) {
        this.padFragmentLogin = padFragmentLogin;
    }

    public int getStartChat() {
        return startChat;
    }

    public void setStartChat(int startChat) {
        this.startChat = startChat;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public List<String> getControlCodeList() {
        // After setControlCodeList(null), each call returns a new empty list that is not stored,
        // so items added to it are lost; with a non-null list, the stored list itself is returned.
        if (controlCodeList == null) return new ArrayList<>();
        return controlCodeList;
    }

    public void setControlCodeList(List<String> controlCodeList) {
        this.controlCodeList = controlCodeList;
    }

    public boolean isPlayInitSuccess() {
        return playInitSuccess;
    }

    public void setPlayInitSuccess(boolean playInitSuccess) {
        this.playInitSuccess = playInitSuccess;
    }

    public boolean isIosPurchaseViewEntry() {
        return isIosPurchaseViewEntry;
    }

    public void setIosPurchaseViewEntry(boolean iosPurchaseViewEntry) {
        isIosPurchaseViewEntry = iosPurchaseViewEntry;
    }

    /**
     * May return null when no batch selection has been set.
     */
    public List<GroupPadDetailBean> getBatchOpDeviceBean() {
        return batchOpDeviceBean;
    }

    public void setBatchOpDeviceBean(List<GroupPadDetailBean> batchOpDeviceBean) {
        this.batchOpDeviceBean = batchOpDeviceBean;
    }

    public List<IdcDomainInfo> getIdcDomainInfos() {
        return idcDomainInfos;
    }

    public void setIdcDomainInfos(List<IdcDomainInfo> idcDomainInfos) {
        this.idcDomainInfos = idcDomainInfos;
    }

    public List<GroupBean> getGroupBeanList() {
        // The size is logged before returning; before setGroupBeanList the list is logged as
        // null.
        Rlog.d("PadListDialog", "DeviceGlobalDataHolder getGroupBeanList:" + (groupBeanList == null ? null : groupBeanList.size()));
        return groupBeanList;
    }

    public void setGroupBeanList(List<GroupBean> groupBeanList) {
        this.groupBeanList = groupBeanList;
    }

    public List<GroupPadDetailBean> getDialogPadBeanList() {
        return dialogPadBeanList;
    }

    public void setDialogPadBeanList(List<GroupPadDetailBean> dialogPadBeanList) {
        this.dialogPadBeanList = dialogPadBeanList;
    }

    /**
     * Holding INSTANCE in a nested class delays construction until instance() first reads it.
     */
    public static class InstanceHolder {
        public static final DeviceGlobalDataHolder INSTANCE = new DeviceGlobalDataHolder();
    }
}
