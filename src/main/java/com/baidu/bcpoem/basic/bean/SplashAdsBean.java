/*
 * Serializable configuration for splash ads: a few top-level settings plus a list of PlatformsBean
 * entries, each describing one ad platform. Both levels are plain field holders with getters and
 * setters and no logic. The nested class is static and Serializable too, so the list elements
 * serialize with the parent.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;
import java.util.List;

public class SplashAdsBean implements Serializable {

    public int adCount;
    /**
     * adIntervalTime is a long, so it can hold values past the int range that limits adCount and
     * adSwitch.
     */
    public long adIntervalTime;
    public int adSwitch;
    public String appType;
    /**
     * The list is kept by reference and is null if never set, so callers that iterate it need to
     * check for null first.
     */
    public List<PlatformsBean> platforms;

    /**
     * This is a static nested class, so instances need no enclosing SplashAdsBean.
     */
    public static class PlatformsBean implements Serializable {
        public String adId;
        public String adPlatformId;
        public String adShieldGrades;
        public String appId;

        /**
         * There are two separate booleans. successful starts as true and is read by
         * isSuccessful(). isSuccessful starts as false and is read by isIsSuccessful(). Setting
         * one never changes the other, so use the accessor pair that matches the field you mean.
         */
        public boolean successful = true;
        public boolean isSuccessful;
        public int platformId;
        public String platformName;
        public String secAdId;

        public String getAdId() {
            return this.adId;
        }

        public String getAdPlatformId() {
            return this.adPlatformId;
        }

        public String getAdShieldGrades() {
            return this.adShieldGrades;
        }

        public String getAppId() {
            return this.appId;
        }

        public int getPlatformId() {
            return this.platformId;
        }

        public String getPlatformName() {
            return this.platformName;
        }

        public String getSecAdId() {
            return this.secAdId;
        }

        public boolean isIsSuccessful() {
            return this.isSuccessful;
        }

        public boolean isSuccessful() {
            return this.successful;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public void setAdPlatformId(String adPlatformId) {
            this.adPlatformId = adPlatformId;
        }

        public void setAdShieldGrades(String adShieldGrades) {
            this.adShieldGrades = adShieldGrades;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setIsSuccessful(boolean isSuccessful) {
            this.isSuccessful = isSuccessful;
        }

        public void setPlatformId(int platformId) {
            this.platformId = platformId;
        }

        public void setPlatformName(String platformName) {
            this.platformName = platformName;
        }

        public void setSecAdId(String secAdId) {
            this.secAdId = secAdId;
        }

        public void setSuccessful(boolean successful) {
            this.successful = successful;
        }
    }

    public int getAdCount() {
        return this.adCount;
    }

    public long getAdIntervalTime() {
        return this.adIntervalTime;
    }

    public int getAdSwitch() {
        return this.adSwitch;
    }

    public String getAppType() {
        return this.appType;
    }

    public List<PlatformsBean> getPlatforms() {
        return this.platforms;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public void setAdIntervalTime(long adIntervalTime) {
        this.adIntervalTime = adIntervalTime;
    }

    public void setAdSwitch(int adSwitch) {
        this.adSwitch = adSwitch;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setPlatforms(List<PlatformsBean> platforms) {
        this.platforms = platforms;
    }
}
