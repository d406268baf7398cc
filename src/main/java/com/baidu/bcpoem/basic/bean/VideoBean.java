/*
 * Serializable holder that pairs a video code with a list of VideoInfoBean entries; the list is
 * kept as the reference given to the setter and stays null until set.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;
import java.util.List;

public class VideoBean implements Serializable {

    //视频预览标识
    public String videoCode;
    //视频设备信息
    public List<VideoInfoBean> videoInfoList;

    public String getVideoCode() {
        return videoCode;
    }

    public List<VideoInfoBean> getVideoInfoList() {
        return videoInfoList;
    }

    public void setVideoCode(String videoCode) {
        this.videoCode = videoCode;
    }

    public void setVideoInfoList(List<VideoInfoBean> videoInfoList) {
        this.videoInfoList = videoInfoList;
    }
}
