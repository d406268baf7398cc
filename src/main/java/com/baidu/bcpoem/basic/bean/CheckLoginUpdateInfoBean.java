/*
 * Groups login session values (access and refresh tokens, a session id, a user id, an expiry int,
 * a phone number) with application update values (a URL, a file size, a version code and a
 * description) and several int flags. Every field is public and every accessor reads or writes its
 * field directly with no checks, so unset strings stay null and unset ints stay 0. It implements
 * Serializable, so an instance can be passed whole through Java serialization.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

public class CheckLoginUpdateInfoBean implements Serializable
{
    /**
     * The int flags in this class are stored as numbers, not booleans; nothing here limits them to
     * 0 or 1, so callers compare the values themselves.
     */
    public int autoBindTaste;
    public String accessToken;
    /**
     * expiresIn is a plain int whose unit this class does not fix; it reads as 0 when it was never
     * set.
     */
    public int expiresIn;
    public int isFirstLogin;
    public String sessionId;
    public String mobilePhone;
    /**
     * updateMust is an int flag; a caller deciding whether an update is forced must test its
     * value, since no boolean view is offered.
     */
    public int updateMust;
    /**
     * fileSize and versionCode are kept as strings, so any numeric comparison must parse them
     * first and handle null.
     */
    public String fileSize;
    public String updateUrl;
    public String versionCode;
    public String versionDesc;
    public String refreshToken;
    public int userId;
    public int applyTasteStatus;
    public String applyTasteInfo;
    public int isApplyTaste;
    public int isClosePictureByDay;

    public int getIsClosePictureByDay()
    {
        return isClosePictureByDay;
    }

    public void setIsClosePictureByDay(int isClosePictureByDay)
    {
        this.isClosePictureByDay = isClosePictureByDay;
    }

    public int getIsApplyTaste()
    {
        return isApplyTaste;
    }

    public void setIsApplyTaste(int isApplyTaste)
    {
        this.isApplyTaste = isApplyTaste;
    }

    public String getRefreshToken()
    {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken)
    {
        this.refreshToken = refreshToken;
    }

    public int getUserId()
    {
        return userId;
    }

    public void setUserId(int userId)
    {
        this.userId = userId;
    }

    public int getApplyTasteStatus()
    {
        return applyTasteStatus;
    }

    public void setApplyTasteStatus(int applyTasteStatus)
    {
        this.applyTasteStatus = applyTasteStatus;
    }

    public int getIsFirstLogin()
    {
        return isFirstLogin;
    }

    public void setIsFirstLogin(int isFirstLogin)
    {
        this.isFirstLogin = isFirstLogin;
    }

    /**
     * The matching setter for applyTasteInfo sits further down, beside the autoBindTaste
     * accessors; both touch the same field.
     */
    public String getApplyTasteInfo()
    {
        return applyTasteInfo;
    }

    public String getAccessToken()
    {
        return accessToken;
    }

    public void setAccessToken(String accessToken)
    {
        this.accessToken = accessToken;
    }

    public int getExpiresIn()
    {
        return expiresIn;
    }

    public void setExpiresIn(int expiresIn)
    {
        this.expiresIn = expiresIn;
    }

    public String getSessionId()
    {
        return sessionId;
    }

    public void setSessionId(String sessionId)
    {
        this.sessionId = sessionId;
    }

    public String getMobilePhone()
    {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone)
    {
        this.mobilePhone = mobilePhone;
    }

    public int getUpdateMust()
    {
        return updateMust;
    }

    public void setUpdateMust(int updateMust)
    {
        this.updateMust = updateMust;
    }

    public String getFileSize()
    {
        return fileSize;
    }

    public void setFileSize(String fileSize)
    {
        this.fileSize = fileSize;
    }

    public String getUpdateUrl()
    {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl)
    {
        this.updateUrl = updateUrl;
    }

    public String getVersionCode()
    {
        return versionCode;
    }

    public void setVersionCode(String versionCode)
    {
        this.versionCode = versionCode;
    }

    public String getVersionDesc()
    {
        return versionDesc;
    }

    public void setVersionDesc(String versionDesc)
    {
        this.versionDesc = versionDesc;
    }

    public void setApplyTasteInfo(String applyTasteInfo)
    {
        this.applyTasteInfo = applyTasteInfo;
    }

    public int getAutoBindTaste()
    {
        return autoBindTaste;
    }

    public void setAutoBindTaste(int autoBindTaste)
    {
        this.autoBindTaste = autoBindTaste;
    }

}
