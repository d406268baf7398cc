package com.baidu.bcpoem.basic.global;

/**
 * App-wide state shared by the start and the home screen.
 */
public class GlobalDataHolder {
    /** The statistics platform's app id and key (the key also seeds the statistics encryption). */
    public static String statAppId = "YOUR_STAT_APP_ID";
    public static String statAppKey = "YOUR_STAT_APP_KEY";

    public boolean autoLoginSuccess;
    public boolean needShowScreenAd;
    public boolean autoPlay;
    public boolean iosPadPurchaseEnabled;

    private GlobalDataHolder() {
    }

    public static GlobalDataHolder instance() {
        return InstanceHolder.INSTANCE;
    }

    public void setAutoLoginSuccess(boolean autoLoginSuccess) {
        this.autoLoginSuccess = autoLoginSuccess;
    }

    public void setNeedShowScreenAd(boolean needShowScreenAd) {
        this.needShowScreenAd = needShowScreenAd;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean isIosPadPurchaseEnabled() {
        return iosPadPurchaseEnabled;
    }

    public static class InstanceHolder {
        public static final GlobalDataHolder INSTANCE = new GlobalDataHolder();
    }
}
