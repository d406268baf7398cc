/*
 * Holds one page of device data: paging counters, lists of ControlBean, PadBean and VideoBean
 * entries, and assorted int and string values for reminders, expiry display, a bind interval and a
 * timestamp. The three lists start as empty ArrayLists, so a fresh bean can be iterated without
 * null checks, though a setter can still replace a list with null. Fields are public and each
 * accessor reads or writes its field directly.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeviceBean implements Serializable {
    /**
     * timeStamp is a long, unlike the other numeric fields, so it can hold values beyond int
     * range.
     */
    public long timeStamp;

    public int getIsNewGoodsPage() {
        return isNewGoodsPage;
    }

    public void setIsNewGoodsPage(int isNewGoodsPage) {
        this.isNewGoodsPage = isNewGoodsPage;
    }

    public int isNewGoodsPage;

    public int getIsClickHome() {
        return isClickHome;
    }

    public void setIsClickHome(int isClickHome) {
        this.isClickHome = isClickHome;
    }

    public int isClickHome;

    public int getIsApplyTaste() {
        return isApplyTaste;
    }

    public void setIsApplyTaste(int isApplyTaste) {
        this.isApplyTaste = isApplyTaste;
    }

    /**
     * isApplyTaste starts at 1 on every new instance, unlike the other int fields here, which
     * start at 0.
     */
    public int isApplyTaste = 1;

    public int getPadExpireTime() {
        return padExpireTime;
    }

    public void setPadExpireTime(int padExpireTime) {
        this.padExpireTime = padExpireTime;
    }

    public int padExpireTime;

    public int getIsShowPadExpireDialog() {
        return isShowPadExpireDialog;
    }

    public void setIsShowPadExpireDialog(int isShowPadExpireDialog) {
        this.isShowPadExpireDialog = isShowPadExpireDialog;
    }

    public int isShowPadExpireDialog;

    public String getPadExpireShow() {
        return padExpireShow;
    }

    public void setPadExpireShow(String padExpireShow) {
        this.padExpireShow = padExpireShow;
    }

    public String padExpireShow;

    public int getRemindCount() {
        return remindCount;
    }

    public void setRemindCount(int remindCount) {
        this.remindCount = remindCount;
    }

    public int remindCount;

    public int getRemindInterval() {
        return remindInterval;
    }

    public void setRemindInterval(int remindInterval) {
        this.remindInterval = remindInterval;
    }

    public int remindInterval;

    public String getRemindMessage() {
        return remindMessage;
    }

    public void setRemindMessage(String remindMessage) {
        this.remindMessage = remindMessage;
    }

    public String remindMessage;

    public String getRemindSwitch() {
        return remindSwitch;
    }

    @Deprecated
    public void setRemindSwitch(String remindSwitch) {
        this.remindSwitch = remindSwitch;
    }

    public String remindSwitch;

    public int getBindInterval() {
        return bindInterval;
    }

    public void setBindInterval(int bindInterval) {
        this.bindInterval = bindInterval;
    }

    public int bindInterval;

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    /**
     * currentPage, pageSize, totalNumber and totalPage are stored independently; nothing here
     * derives totalPage from totalNumber and pageSize, so whoever sets them must keep them
     * consistent.
     */
    public int remainingTime;
    public int currentPage;
    public int pageSize;
    public int totalNumber;

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int totalPage;
    /**
     * The lists are created with the instance, but setters assign the caller's reference rather
     * than copying it, so a caller that keeps the passed list shares it with this bean.
     */
    public List<ControlBean> controlList = new ArrayList<>();
    public List<PadBean> padList = new ArrayList<>();

    public List<VideoBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoBean> videoList) {
        this.videoList = videoList;
    }

    public List<VideoBean> videoList = new ArrayList<>();

    public List<PadBean> getPadList() {
        return padList;
    }

    public void setPadList(List<PadBean> padList) {
        this.padList = padList;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<ControlBean> getControlList() {
        return controlList;
    }

    public void setControlList(List<ControlBean> controlList) {
        this.controlList = controlList;
    }
}
