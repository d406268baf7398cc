/*
 * Holds the fields sent with a login request as public strings with matching getters and setters;
 * the merchant, client, phone and password fields start empty, while the two device fields are
 * filled in when an instance is created.
 */
package com.baidu.bcpoem.basic.bean;

import android.os.Build;

import com.baidu.bcpoem.basic.global.HttpConfig;

public class LoginRequestBean {
    /**
     * The credential fields default to the empty string rather than null, so their getters return
     * a non-null value until a setter stores null.
     */
    public  String merchantId="";
    public  String clientId="";
    public  String phone="";
    public  String password = "";
    /**
     * Read from the platform's reported device model at construction, so each new instance carries
     * the running device unless a caller overrides it.
     */
    public  String deviceName= Build.MODEL;
    /**
     * Copied from the static HttpConfig.cuid when the object is built; changing that static field
     * later does not affect instances already created.
     */
    public  String deviceIdentification= HttpConfig. cuid;

    public String getClientId() {
        return clientId;
    }

    public String getDeviceIdentification() {
        return deviceIdentification;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setDeviceIdentification(String deviceIdentification) {
        this.deviceIdentification = deviceIdentification;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
