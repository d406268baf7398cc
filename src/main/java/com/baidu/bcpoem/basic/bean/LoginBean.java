/*
 * Holds a user's login result: session values, refresh and access tokens, user id, app version and
 * update details, trial-card flags and texts, mobile phone and a few other flags, each with a
 * getter and setter. Only getSessionId adds logic, falling back to session when sessionId is
 * empty, so callers can use one getter whichever field was filled.
 */
package com.baidu.bcpoem.basic.bean;

import android.text.TextUtils;

/**
 * @description 用户登陆信息缓存类
 */

public class LoginBean {

    public String opid;

    public String session;

    public String sessionId;
    //  Pad refeshToken,刷新Pad登录
    public String refreshToken;
    /**
     * Starts as an empty string while the other strings start as null, so an unset token reads as
     * "" here.
     */
    public String accessToken = "";
    /**
     * Primitive long, so an unset user id reads as 0.
     */
    public long userId;//用户id

    /**
     * Starts at 1 while the other int flags start at 0.
     */
    public int isApplyTaste = 1;//是否已领取体验卡
    /**
     * Version code is text here, so comparing versions needs parsing by the caller.
     */
    public String versionCode;
    public String versionDesc;
    /**
     * Primitive int, so a missing value reads as 0.
     */
    public int updateMust;
    public String updateUrl;
    //    首次登录标识符
    public int isFirstLogin;
    //    领取体验卡状态
    public int applyTasteStatus;
    //    领取体验卡展示信息
    public String applyTasteInfo;
    public String mobilePhone;
    public int isClosePictureByDay;
    public String getCounpStatus;
    public String getCounpTips;
    public int autoBindTaste;
    /**
     * Kept as text, so it must be parsed before any arithmetic; no unit is fixed here.
     */
    public String expiresIn;

    public String getOpid() {
        return opid;
    }

    public String getSession() {
        return session;
    }

    /**
     * Example: sessionId null or "" and session "abc" gives "abc"; if both are empty, session is
     * returned as it is, possibly null.
     */
    public String getSessionId() {
        //sessionId 为空时取 session
        return TextUtils.isEmpty(sessionId) ? session : sessionId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getUserId() {
        return userId;
    }

    public int getIsApplyTaste() {
        return isApplyTaste;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public int getUpdateMust() {
        return updateMust;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public int getIsFirstLogin() {
        return isFirstLogin;
    }

    public void setIsFirstLogin(int isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
    }

    public int getApplyTasteStatus() {
        return applyTasteStatus;
    }

    public String getApplyTasteInfo() {
        return applyTasteInfo;
    }

    public void setOpid(String opid) {
        this.opid = opid;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setIsApplyTaste(int isApplyTaste) {
        this.isApplyTaste = isApplyTaste;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public void setUpdateMust(int updateMust) {
        this.updateMust = updateMust;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setApplyTasteStatus(int applyTasteStatus) {
        this.applyTasteStatus = applyTasteStatus;
    }

    public void setApplyTasteInfo(String applyTasteInfo) {
        this.applyTasteInfo = applyTasteInfo;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public int getIsClosePictureByDay() {
        return isClosePictureByDay;
    }

    public void setIsClosePictureByDay(int isClosePictureByDay) {
        this.isClosePictureByDay = isClosePictureByDay;
    }

    public String getGetCounpStatus() {
        return getCounpStatus;
    }

    public void setGetCounpStatus(String getCounpStatus) {
        this.getCounpStatus = getCounpStatus;
    }

    public String getGetCounpTips() {
        return getCounpTips;
    }

    public void setGetCounpTips(String getCounpTips) {
        this.getCounpTips = getCounpTips;
    }

    public int getAutoBindTaste() {
        return autoBindTaste;
    }

    public void setAutoBindTaste(int autoBindTaste) {
        this.autoBindTaste = autoBindTaste;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }
}
