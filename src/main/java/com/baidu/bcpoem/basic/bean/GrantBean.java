/*
 * Carries one set of authorization settings as string codes, with the constants naming the allowed
 * values. The no-argument constructor fills defaults and the full constructor copies ten values
 * exactly as given. Every field is public and also has a plain getter and setter, so the object
 * can be changed from anywhere.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

public class GrantBean implements Serializable {
    /**
     * The mode constants apply to mGrantMode. Several constants in this class share the value "1",
     * so a code only has meaning together with the field it was read from.
     */
    public static final String ACCOUNT_AUTHORIZATION = "1"; // 账号授权
    public static final String CODE_AUTHORIZATION = "2"; // 授权码授权

    /**
     * The operate constants apply to mGrantOperate.
     */
    public static final String GRANT_AUTHORITY = "1"; //交互
    /**
     * The code-use constants apply to mGrantCodeStatus, and "1" here means the code has been used.
     */
    public static final String GRANT_CODE_NO_USE = "0";//授权码未使用
    public static final String GRANT_CODE_YES_USE = "1";//授权码已使用
    public static final String GRANT_WATCH = "2"; //仅观看

    public String mGrantCode;
    public String mGrantAccount;
    public String mGrantCodeExpireStatus;//授权码过期状态
    public String mGrantCodeExpireTime;
    public String mGrantCodeStatus;//授权码使用状态
    public String mGrantMode;//授权模式（1：账号授权；2：授权码授权）（默认是授权码授权）
    public String mGrantOperate;  //授权操作（1：交互；2：仅观看）
    public String mGrantStatus;//授权状态
    public String grantPadType;
    public String mGrantExpireTime;

    public String getGrantPadType() {
        return grantPadType;
    }

    public String getmGrantAccount() {
        return mGrantAccount;
    }

    public String getmGrantCode() {
        return mGrantCode;
    }

    public String getmGrantCodeExpireStatus() {
        return mGrantCodeExpireStatus;
    }

    public String getmGrantCodeExpireTime() {
        return mGrantCodeExpireTime;
    }

    public String getmGrantCodeStatus() {
        return mGrantCodeStatus;
    }

    public String getmGrantExpireTime() {
        return mGrantExpireTime;
    }

    public String getmGrantMode() {
        return mGrantMode;
    }

    public String getmGrantOperate() {
        return mGrantOperate;
    }

    public String getmGrantStatus() {
        return mGrantStatus;
    }

    public void setGrantPadType(String grantPadType) {
        this.grantPadType = grantPadType;
    }

    public void setmGrantAccount(String mGrantAccount) {
        this.mGrantAccount = mGrantAccount;
    }

    public void setmGrantCode(String mGrantCode) {
        this.mGrantCode = mGrantCode;
    }

    public void setmGrantCodeExpireStatus(String mGrantCodeExpireStatus) {
        this.mGrantCodeExpireStatus = mGrantCodeExpireStatus;
    }

    public void setmGrantCodeExpireTime(String mGrantCodeExpireTime) {
        this.mGrantCodeExpireTime = mGrantCodeExpireTime;
    }

    public void setmGrantCodeStatus(String mGrantCodeStatus) {
        this.mGrantCodeStatus = mGrantCodeStatus;
    }

    public void setmGrantExpireTime(String mGrantExpireTime) {
        this.mGrantExpireTime = mGrantExpireTime;
    }

    public void setmGrantMode(String mGrantMode) {
        this.mGrantMode = mGrantMode;
    }

    public void setmGrantOperate(String mGrantOperate) {
        this.mGrantOperate = mGrantOperate;
    }

    public void setmGrantStatus(String mGrantStatus) {
        this.mGrantStatus = mGrantStatus;
    }

    /**
     * Default codes: mode "2" (CODE_AUTHORIZATION), operate "1" (GRANT_AUTHORITY), code status "1"
     * (the GRANT_CODE_YES_USE value), expire status "0" and grant status "1". mGrantCode,
     * mGrantAccount and mGrantCodeExpireTime start empty, while mGrantExpireTime and grantPadType
     * stay null, so readers of those two must handle null.
     */
    public GrantBean() {
        mGrantCode = "";
        mGrantAccount = "";
        mGrantCodeExpireStatus = "0";
        mGrantCodeExpireTime = "";
        mGrantCodeStatus = "1";
        mGrantMode = "2";
        mGrantOperate = "1";
        mGrantStatus = "1";
    }

    /**
     * Copies every argument as passed, nulls included, and applies none of the defaults above. The
     * last two parameters, mGrantExpireTime then grantPadType, come in the reverse of the field
     * declaration order, so positional calls with ten strings are easy to mix up.
     */
    public GrantBean(String mGrantCode, String mGrantAccount, String mGrantCodeExpireStatus, String mGrantCodeExpireTime, String mGrantCodeStatus, String mGrantMode, String mGrantOperate, String mGrantStatus, String mGrantExpireTime, String grantPadType) {
        this.mGrantCode = mGrantCode;
        this.mGrantAccount = mGrantAccount;
        this.mGrantCodeExpireStatus = mGrantCodeExpireStatus;
        this.mGrantCodeExpireTime = mGrantCodeExpireTime;
        this.mGrantCodeStatus = mGrantCodeStatus;
        this.mGrantMode = mGrantMode;
        this.mGrantOperate = mGrantOperate;
        this.mGrantStatus = mGrantStatus;
        this.mGrantExpireTime = mGrantExpireTime;
        this.grantPadType = grantPadType;
    }

}
