/*
 * Serializable description of one video stream endpoint, with a domain, a port, a protocol and a
 * context string, each a public field with plain accessors.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

public class VideoInfoBean implements Serializable {

    /**
     * No format is enforced on the context string; it is stored exactly as given.
     */
    public String videoContext;
    //视频流服务地址
    public String videoDomain;
    //端口号
    public int videoPort;
    //视频流传输协议
    public String videoProtocol;

    public String getVideoContext() {
        return videoContext;
    }

    public String getVideoDomain() {
        return videoDomain;
    }

    /**
     * The port is a primitive int, so an unset value reads as 0 rather than null.
     */
    public int getVideoPort() {
        return videoPort;
    }

    public String getVideoProtocol() {
        return videoProtocol;
    }

    public void setVideoContext(String videoContext) {
        this.videoContext = videoContext;
    }

    public void setVideoDomain(String videoDomain) {
        this.videoDomain = videoDomain;
    }

    public void setVideoPort(int videoPort) {
        this.videoPort = videoPort;
    }

    public void setVideoProtocol(String videoProtocol) {
        this.videoProtocol = videoProtocol;
    }
}
