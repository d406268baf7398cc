/*
 * One list entry that pairs a pad's code, name, recovery status and remaining-time counters with
 * its GrantBean. All values arrive through the single ten-argument constructor and can later be
 * replaced through the setters. Numbers are boxed, so any of them may be null.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

public class GrantListBean implements Serializable {
    /**
     * Boxed types let a value be absent. Unboxing a null, as in int h = getLeftTimeInHour(),
     * throws NullPointerException.
     */
    public Long expireTime;
    public Integer leftRecoveryDays;
    public Integer leftOnlineTime;
    public Integer leftControlTime;
    /**
     * Hours and minutes are kept as separate fields. Nothing here derives one from the other or
     * keeps them consistent with leftOnlineTime or expireTime.
     */
    public Integer leftTimeInHour;
    public Integer leftTimeInMinute;
    public String padCode;
    public String padName;
    public String recoveryStatus;
    /**
     * Held by reference. Because GrantBean is Serializable, serializing this entry also writes its
     * grant state, and a null grantBean is written as null.
     */
    public GrantBean grantBean;


    /**
     * Declaring this constructor removes the implicit no-argument one. Every instance is therefore
     * built with all ten values in this order, and any of them may be null.
     */
    public GrantListBean(Long expireTime, Integer leftRecoveryDays, Integer leftOnlineTime, Integer leftControlTime,
                         Integer leftTimeInHour, Integer leftTimeInMinute, String padCode, String padName,
                         String recoveryStatus, GrantBean grantBean) {
        this.expireTime = expireTime;
        this.leftRecoveryDays = leftRecoveryDays;
        this.leftOnlineTime = leftOnlineTime;
        this.leftControlTime = leftControlTime;
        this.leftTimeInHour = leftTimeInHour;
        this.leftTimeInMinute = leftTimeInMinute;
        this.padCode = padCode;
        this.padName = padName;
        this.recoveryStatus = recoveryStatus;
        this.grantBean = grantBean;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public GrantBean getGrantBean() {
        return grantBean;
    }

    public Integer getLeftControlTime() {
        return leftControlTime;
    }

    public Integer getLeftOnlineTime() {
        return leftOnlineTime;
    }

    public Integer getLeftRecoveryDays() {
        return leftRecoveryDays;
    }

    public Integer getLeftTimeInHour() {
        return leftTimeInHour;
    }

    public Integer getLeftTimeInMinute() {
        return leftTimeInMinute;
    }

    public String getPadCode() {
        return padCode;
    }

    public String getPadName() {
        return padName;
    }

    public String getRecoveryStatus() {
        return recoveryStatus;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public void setGrantBean(GrantBean grantBean) {
        this.grantBean = grantBean;
    }

    public void setLeftControlTime(Integer leftControlTime) {
        this.leftControlTime = leftControlTime;
    }

    public void setLeftOnlineTime(Integer leftOnlineTime) {
        this.leftOnlineTime = leftOnlineTime;
    }

    public void setLeftRecoveryDays(Integer leftRecoveryDays) {
        this.leftRecoveryDays = leftRecoveryDays;
    }

    public void setLeftTimeInHour(Integer leftTimeInHour) {
        this.leftTimeInHour = leftTimeInHour;
    }

    public void setLeftTimeInMinute(Integer leftTimeInMinute) {
        this.leftTimeInMinute = leftTimeInMinute;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }

    public void setRecoveryStatus(String recoveryStatus) {
        this.recoveryStatus = recoveryStatus;
    }
}
