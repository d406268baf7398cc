/*
 * Plain holder of three boxed Integer values with matching getters and setters.
 */
package com.baidu.bcpoem.basic.bean;

public class ScreenShareInfo {

    /**
     * The fields are Integer, not int, so each starts as null and can stay null. Unboxing a null
     * one into an int throws NullPointerException.
     */
    public Integer frequency;

    public Integer shareNumber;

    public Integer shareScreenVersion;

    public Integer getFrequency() {
        return this.frequency;
    }

    public Integer getShareNumber() {
        return this.shareNumber;
    }

    public Integer getShareScreenVersion() {
        return this.shareScreenVersion;
    }

    public void setFrequency(Integer frequency) {
        this.frequency = frequency;
    }

    public void setShareNumber(Integer shareNumber) {
        this.shareNumber = shareNumber;
    }

    public void setShareScreenVersion(Integer shareScreenVersion) {
        this.shareScreenVersion = shareScreenVersion;
    }
}
