/*
 * Describes what an H5 page gets back after a capture and upload: where the file went, its media
 * type, a key for it, a random value, and the upload quality settings, all in public fields with
 * plain getters and setters.
 */
package com.baidu.bcpoem.basic.bean;

/**
 * h5接口调取拍照后的返回数据类型
 */
public class H5UploadResBean {

    /**
     * 图片上传路径
     */
    public String url;

    /**
     * 上传媒体文件的类型
     */
    public String type;

    /**
     * 随机值
     */
    public long randomKey;

    /**
     * 文件唯一标识
     */
    public String key;

    /**
     * 上传文件质量控制
     */
    public H5UploadConfig config;

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public long getRandomKey() {
        return randomKey;
    }

    public String getKey() {
        return key;
    }

    /**
     * Null unless set; the same H5UploadConfig instance is handed out, so changes through it
     * affect this bean.
     */
    public H5UploadConfig getConfig() {
        return config;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRandomKey(long randomKey) {
        this.randomKey = randomKey;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setConfig(H5UploadConfig config) {
        this.config = config;
    }
}
