/*
 * Holds the descriptive data for one app listed in the store: id, name, description, version code
 * and name, package name, file path, version time and size. The values only pass through the
 * getters and setters; nothing is checked or computed.
 */
package com.baidu.bcpoem.basic.bean;

/**
 * 商店信息
 */

public class AppInfoBean {

    public int innerAppId;
    public String innerAppName;
    public String innerAppDesc;
    /**
     * innerAppVersionCode is an int and innerAppVersionName is free text, and the two are stored
     * independently, so nothing keeps them consistent.
     */
    public int innerAppVersionCode;
    public String innerAppVersionName;
    public String innerAppPackageName;
    public String innerAppFilePath;
    /**
     * innerAppVersionTime is a raw long, and its unit and epoch are not interpreted here.
     */
    public long innerAppVersionTime;
    /**
     * innerAppSize is a double with no unit applied in this class; callers decide how to format
     * it.
     */
    public double innerAppSize;

    /**
     * The accessors below copy values in and out unchanged; a String field left unset returns
     * null.
     */
    public double getInnerAppSize() {
        return innerAppSize;
    }

    public void setInnerAppSize(double innerAppSize) {
        this.innerAppSize = innerAppSize;
    }

    public int getInnerAppId() {
        return innerAppId;
    }

    public void setInnerAppId(int innerAppId) {
        this.innerAppId = innerAppId;
    }

    public String getInnerAppName() {
        return innerAppName;
    }

    public void setInnerAppName(String innerAppName) {
        this.innerAppName = innerAppName;
    }

    public String getInnerAppDesc() {
        return innerAppDesc;
    }

    public void setInnerAppDesc(String innerAppDesc) {
        this.innerAppDesc = innerAppDesc;
    }

    public int getInnerAppVersionCode() {
        return innerAppVersionCode;
    }

    public void setInnerAppVersionCode(int innerAppVersionCode) {
        this.innerAppVersionCode = innerAppVersionCode;
    }

    public String getInnerAppVersionName() {
        return innerAppVersionName;
    }

    public void setInnerAppVersionName(String innerAppVersionName) {
        this.innerAppVersionName = innerAppVersionName;
    }

    public String getInnerAppPackageName() {
        return innerAppPackageName;
    }

    public void setInnerAppPackageName(String innerAppPackageName) {
        this.innerAppPackageName = innerAppPackageName;
    }

    public String getInnerAppFilePath() {
        return innerAppFilePath;
    }

    public void setInnerAppFilePath(String innerAppFilePath) {
        this.innerAppFilePath = innerAppFilePath;
    }

    public long getInnerAppVersionTime() {
        return innerAppVersionTime;
    }

    public void setInnerAppVersionTime(long innerAppVersionTime) {
        this.innerAppVersionTime = innerAppVersionTime;
    }


}
