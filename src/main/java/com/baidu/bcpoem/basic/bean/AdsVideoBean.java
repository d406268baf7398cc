/*
 * Holds a single flag recording whether an ad video has been loaded; it starts as false.
 */
package com.baidu.bcpoem.basic.bean;

public class AdsVideoBean {
    public boolean isVideoLoaded = false;//视频是否加载过

    public boolean isVideoLoaded() {
        return isVideoLoaded;
    }

    public void setVideoLoaded(boolean videoLoaded) {
        isVideoLoaded = videoLoaded;
    }
}
