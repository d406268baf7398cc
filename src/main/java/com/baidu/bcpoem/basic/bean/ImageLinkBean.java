/*
 * Describes where a tap on an image should lead: a link type plus a web link, an app page type, an
 * apk name and id, and a task id, with plain getters and setters.
 */
package com.baidu.bcpoem.basic.bean;

/**
 * ImageLinkBean 跳转类型实体
 */

public class ImageLinkBean {

    /**
     * Every string field starts as an empty string and taskId as 0, so a value never set reads
     * back as "" or 0 rather than null.
     */
    public String linkType = "";
    public String webLink = "";
    public String appPageType = "";
    public String apkName = "";
    public String apkId = "";
    /**
     * 0 is also the value of an unset task id, so it cannot be told apart from a real 0.
     */
    public int taskId = 0;

    public String getLinkType() {
        return linkType;
    }

    public String getWebLink() {
        return webLink;
    }

    public String getAppPageType() {
        return appPageType;
    }

    public String getApkName() {
        return apkName;
    }

    public String getApkId() {
        return apkId;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public void setAppPageType(String appPageType) {
        this.appPageType = appPageType;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public void setApkId(String apkId) {
        this.apkId = apkId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
}
