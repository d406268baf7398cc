/*
 * Carries the quality limits for a media upload requested from an H5 page: compression ratio,
 * resolution ratio, a maximum size, allowed formats and a maximum duration, each with a plain
 * getter and setter.
 */
package com.baidu.bcpoem.basic.bean;

import java.util.ArrayList;

/**
 * h5 图片上传配置
 * 包括压缩比例、分辨率、格式、最大限制
 */
public class H5UploadConfig {

    public int compressionRatio;

    public int resolutionRation;

    /**
     * Kept as text, so a caller must parse it before any numeric comparison; no unit is fixed
     * here.
     */
    public String maxSize;

    /**
     * Null when no format list was set; the setter stores the given list without copying it.
     */
    public ArrayList<String> format;

    public int maxDuration;

    public int getCompressionRatio() {
        return compressionRatio;
    }

    public int getResolutionRation() {
        return resolutionRation;
    }

    public ArrayList<String> getFormat() {
        return format;
    }

    public String getMaxSize() {
        return maxSize;
    }

    public void setCompressionRatio(int compressionRatio) {
        this.compressionRatio = compressionRatio;
    }

    public void setResolutionRation(int resolutionRation) {
        this.resolutionRation = resolutionRation;
    }

    public void setFormat(ArrayList<String> format) {
        this.format = format;
    }

    public void setMaxSize(String maxSize) {
        this.maxSize = maxSize;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }
}
