/*
 * Holds one login record of a device: login time and method, device name and identification, and
 * the record id, all as strings with plain getters and setters. Being Serializable, a record can
 * be passed as a whole through Java serialization.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

/**
 * @description 云机登录记录实体类
 */

public class LoginMachineBean implements Serializable {
    /**
     * Text rather than a number, so sorting records by this field compares strings.
     */
    public String loginTime;
    public String deviceName;
    /**
     * Plain string id of the login record; nothing here checks that it is unique or non-null.
     */
    public String loginDeviceRecordId;
    public String deviceIdentification;
    public String loginMethod;

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getLoginDeviceRecordId() {
        return loginDeviceRecordId;
    }

    public void setLoginDeviceRecordId(String loginDeviceRecordId) {
        this.loginDeviceRecordId = loginDeviceRecordId;
    }

    public String getDeviceIdentification() {
        return deviceIdentification;
    }

    public void setDeviceIdentification(String deviceIdentification) {
        this.deviceIdentification = deviceIdentification;
    }

    public String getLoginMethod() {
        return loginMethod;
    }

    public void setLoginMethod(String loginMethod) {
        this.loginMethod = loginMethod;
    }
}
