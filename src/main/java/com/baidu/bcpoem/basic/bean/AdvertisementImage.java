/*
 * Describes one advertisement image as a Serializable bean: its ids, time fields, a family of
 * picture URL strings, and a raw link-parameter JSON string. getImageLinkBean turns that JSON into
 * an ImageLinkBean on demand, using a Gson instance that each object creates in its constructor.
 * compareTo orders ads by the reorder field, so sorting a list puts the smallest reorder first.
 * The video state lives in a separate AdsVideoBean, which stays null until setAdsVideoBean is
 * called.
 */
package com.baidu.bcpoem.basic.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 广告（图片）实体类
 */
public class AdvertisementImage implements Serializable, Comparable<AdvertisementImage> {
    public static final int PLAY_TIME = 4000;

    /**
     * 广告图片描述
     */
    public String adRemark;
    /**
     * 广告标题（用作标记）
     */
    public String adTitle;
    /**
     * 图片地址id
     */
    public String adId;
    /**
     * 启用状态 是否开启
     */
    public int enableStatus;
    /**
     * platformId is an int, while adPlatformId is a separate String; the two are stored and
     * returned independently.
     */
    public int platformId;

    public String adPlatformId;
    /**
     * startTime, pictureTime and endTime are raw longs; nothing here compares them or checks that
     * start comes before end.
     */
    public long startTime;
    public long pictureTime;
    public String pictureName;
    public String creater;
    public long endTime;
    public String modifier;
    public String oneSevenPictureUrl;
    public String sixPictureUrl;
    public String client;
    public String oneFourPictureUrl;
    public String shieldGrades;
    public String sixSixPictureUrl;
    /**
     * status is a separate int from enableStatus, and each has its own getter and setter.
     */
    public int status;
    public String sevenFourPictureUrl;
    public String sevenPictureUrl;
    public int moduleId;
    /**
     * 跳转链接
     */
    public String onePictureUrl;
    public String twoPictureUrl;
    public int pictureId;
    /**
     * 图片地址
     */
    public String fourPictureUrl;
    public String moduleCode;
    public String appId;
    public String remark;
    /**
     * 是否返底栏 1：是
     */
    public String useGoback;
    /**
     * 跳转参数
     */
    public String linkParametersJson;
    //跳转参数解析后
    public ImageLinkBean imageLinkBean;
    /**
     * reorder is the only key used by compareTo, so two ads with the same reorder compare as
     * equal.
     */
    public int reorder;

    /**
     * isNotice starts as false and changes only through setNotice or a direct field write.
     */
    public boolean isNotice = false;

    /**
     * adsVideoBean stays null until it is set, so callers of getAdsVideoBean must handle null.
     */
    public AdsVideoBean adsVideoBean;

    /**
     * gson is the parser that getImageLinkBean uses; each instance gets its own from the
     * constructor.
     */
    public Gson gson;
    /**
     * gson has no initializer, so the null check always passes here and every new instance creates
     * a fresh Gson.
     */
    public AdvertisementImage() {
        if (gson == null) {
            gson = new Gson();
        }
    }
    /**
     * 数据下标角标    使用该字段进行判定  图片或者视频采用不同的UI进行展示
     */
    public int position = 0;
    /**
     * 播放时间 毫秒值
     */
    public int playTime;

    public boolean isNotice() {
        return isNotice;
    }

    public void setNotice(boolean notice) {
        isNotice = notice;
    }

    public AdsVideoBean getAdsVideoBean() {
        return adsVideoBean;
    }

    public void setAdsVideoBean(AdsVideoBean adsVideoBean) {
        this.adsVideoBean = adsVideoBean;
    }

    /**
     * playTime starts at 0 and is set only through setPlayTime or a direct write.
     */
    public int getPlayTime() {
        return playTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdPlatformId() {
        return adPlatformId;
    }

    public void setAdPlatformId(String adPlatformId) {
        this.adPlatformId = adPlatformId;
    }

    public String getPictureName() {
        return pictureName;
    }

    public void setPictureName(String pictureName) {
        this.pictureName = pictureName;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public long getPictureTime() {
        return pictureTime;
    }

    public void setPictureTime(long pictureTime) {
        this.pictureTime = pictureTime;
    }

    public String getOnePictureUrl() {
        return onePictureUrl;
    }

    public void setOnePictureUrl(String onePictureUrl) {
        this.onePictureUrl = onePictureUrl;
    }

    public String getTwoPictureUrl() {
        return twoPictureUrl;
    }

    public void setTwoPictureUrl(String twoPictureUrl) {
        this.twoPictureUrl = twoPictureUrl;
    }

    public String getSixPictureUrl() {
        return sixPictureUrl;
    }

    public void setSixPictureUrl(String sixPictureUrl) {
        this.sixPictureUrl = sixPictureUrl;
    }

    public String getFourPictureUrl() {
        return fourPictureUrl;
    }

    public void setFourPictureUrl(String fourPictureUrl) {
        this.fourPictureUrl = fourPictureUrl;
    }

    public String getSevenPictureUrl() {
        return sevenPictureUrl;
    }

    public void setSevenPictureUrl(String sevenPictureUrl) {
        this.sevenPictureUrl = sevenPictureUrl;
    }

    public String getSixSixPictureUrl() {
        return sixSixPictureUrl;
    }

    public void setSixSixPictureUrl(String sixSixPictureUrl) {
        this.sixSixPictureUrl = sixSixPictureUrl;
    }


    public String getSevenFourPictureUrl() {
        return sevenFourPictureUrl;
    }

    public void setSevenFourPictureUrl(String sevenFourPictureUrl) {
        this.sevenFourPictureUrl = sevenFourPictureUrl;
    }

    public String getOneSevenPictureUrl() {
        return oneSevenPictureUrl;
    }

    public void setOneSevenPictureUrl(String oneSevenPictureUrl) {
        this.oneSevenPictureUrl = oneSevenPictureUrl;
    }

    public String getOneFourPictureUrl() {
        return oneFourPictureUrl;
    }

    public void setOneFourPictureUrl(String oneFourPictureUrl) {
        this.oneFourPictureUrl = oneFourPictureUrl;
    }


    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getAdRemark() {
        return adRemark;
    }

    public void setAdRemark(String adRemark) {
        this.adRemark = adRemark;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public int getEnableStatus() {
        return enableStatus;
    }

    public void setEnableStatus(int enableStatus) {
        this.enableStatus = enableStatus;
    }

    public int getPlatformId() {
        return platformId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public String getLinkParametersJson() {
        return linkParametersJson;
    }

    public void setLinkParametersJson(String linkParametersJson) {
        this.linkParametersJson = linkParametersJson;
    }

    /**
     * The JSON is parsed again on every call, and the result replaces the cached imageLinkBean
     * field. When linkParametersJson is null or "", the method returns null and leaves any earlier
     * cached value as it was.
     */
    public ImageLinkBean getImageLinkBean() {
        if (TextUtils.isEmpty(linkParametersJson)) {
            return null;
        }
        // A malformed linkParametersJson makes Gson throw a JsonSyntaxException here, and that
        // exception reaches the caller.
        this.imageLinkBean = gson.fromJson(linkParametersJson, ImageLinkBean.class);
        return imageLinkBean;
    }

    public String getModifier() {
        return modifier;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public String getShieldGrades() {
        return shieldGrades;
    }

    public void setShieldGrades(String shieldGrades) {
        this.shieldGrades = shieldGrades;
    }

    public int getPictureId() {
        return pictureId;
    }

    public void setPictureId(int pictureId) {
        this.pictureId = pictureId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUseGoback() {
        return useGoback;
    }

    public void setUseGoback(String useGoback) {
        this.useGoback = useGoback;
    }

    public int getReorder() {
        return reorder;
    }

    public void setReorder(int reorder) {
        this.reorder = reorder;
    }

    /**
     * Returns a negative, zero or positive value from the reorder difference. For example, reorder
     * 3 against 5 gives -2, so the ad with 3 sorts first under Collections.sort.
     */
    @Override
    public int compareTo(AdvertisementImage advertisementImage) {
        return this.getReorder() - advertisementImage.getReorder();
    }
}
