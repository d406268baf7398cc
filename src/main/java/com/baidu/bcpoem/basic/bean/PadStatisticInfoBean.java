/*
 * Sorts string entries into six lists: disabled, expired, faulty, newly added, under maintenance,
 * and everything in the current group. It can also merge another such bean into itself. Each list
 * starts as an empty ArrayList, so a freshly constructed bean has no null lists.
 */
package com.baidu.bcpoem.basic.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * When writing, Gson uses each annotated list's value name. When reading, it accepts either that
 * name or the alternate. disablePadList has no annotation, so its JSON key is the field name.
 */
public class PadStatisticInfoBean implements Serializable {

    /**
     * 停用设备列表
     */
    public List<String> disablePadList = new ArrayList<>();

    /**
     * 过期设备列表
     */
    @SerializedName(value = "expireInstances", alternate = {"expirePadList"})
    public List<String> expireInstances = new ArrayList<>();

    /**
     * 故障设备列表
     */
    @SerializedName(value = "faultInstances", alternate = {"faultPadList"})
    public List<String> faultInstances = new ArrayList<>();// 故障设备

    /**
     * 新增设备列表
     */
    @SerializedName(value = "newInstances", alternate = {"newbuyPadList"})
    public List<String> newInstances = new ArrayList<>();// 新增设备

    /**
     * 维护设备列表
     */
    @SerializedName(value = "maintInstances", alternate = {"maintPadList"})
    public List<String> maintInstances = new ArrayList<>();// 维护设备

    /**
     * 当前组设备列表
     */
    @SerializedName(value = "totalInstances", alternate = {"padGroupList"})
    public List<String> totalInstances = new ArrayList<>();// 当前组设备

    /**
     * Appends each of the other bean's six lists to the matching list here, keeping order and
     * duplicates: merging totals [a] with [a, b] gives [a, a, b]. A null bean is ignored. A null
     * list on either side, which the setters allow, makes addAll throw NullPointerException
     * partway through, leaving the earlier lists already extended.
     */
    public void addPadStatisticInfoBean(PadStatisticInfoBean bean) {
        if (bean != null) {
            disablePadList.addAll(bean.getDisablePadList());
            expireInstances.addAll(bean.getExpireInstances());
            faultInstances.addAll(bean.getFaultInstances());
            newInstances.addAll(bean.getNewInstances());
            maintInstances.addAll(bean.getMaintInstances());
            totalInstances.addAll(bean.getTotalInstances());
        }
    }

    public List<String> getDisablePadList() {
        return disablePadList;
    }

    public List<String> getExpireInstances() {
        return expireInstances;
    }

    public List<String> getFaultInstances() {
        return faultInstances;
    }

    public List<String> getMaintInstances() {
        return maintInstances;
    }

    public List<String> getNewInstances() {
        return newInstances;
    }

    public List<String> getTotalInstances() {
        return totalInstances;
    }

    /**
     * Setters store the given list itself and getters return the live list, so later changes
     * through either reference show up in this bean and in any merge.
     */
    public void setDisablePadList(List<String> disablePadList) {
        this.disablePadList = disablePadList;
    }

    public void setExpireInstances(List<String> expireInstances) {
        this.expireInstances = expireInstances;
    }

    public void setFaultInstances(List<String> faultInstances) {
        this.faultInstances = faultInstances;
    }

    public void setMaintInstances(List<String> maintInstances) {
        this.maintInstances = maintInstances;
    }

    public void setNewInstances(List<String> newInstances) {
        this.newInstances = newInstances;
    }

    public void setTotalInstances(List<String> totalInstances) {
        this.totalInstances = totalInstances;
    }
}
