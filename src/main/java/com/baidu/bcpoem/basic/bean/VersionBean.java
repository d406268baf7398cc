/*
 * Holds the fields of a version-check result as public fields with matching getters and setters,
 * plus three int constants naming update levels; nothing in this class stores a level or compares
 * a field against these constants.
 */
package com.baidu.bcpoem.basic.bean;

public class VersionBean {

    /**
     * The levels run -1, 0, 1 in rising urgency, from already newest to forced upgrade, so a
     * caller can order them with plain integer comparison.
     */
    public static final int LEVEL_ALREADY_NEWEST = -1; //已是最新版本
    public static final int LEVEL_FIND_NEW_VERSION = 0; //有新版本
    public static final int LEVEL_FORCE_UPDATE = 1; //强制升级

    /**
     * Size and version code are Strings, so any numeric comparison or formatting is left to the
     * caller.
     */
    public String fileSize; //文件大小
    /**
     * A primitive int with no documented values here; when the source omits it, it reads as 0.
     */
    public int isNewClient;
    public String message; //版本信息描述
    public int updateMust; //是否需要强制更新
    public String updateUrl; //更新包下载路径
    public String uuid; //唯一标识
    public String versionCode; //版本号
    public String versionDesc; //更新说明

    public String getFileSize() {
        return fileSize;
    }

    public int getIsNewClient() {
        return isNewClient;
    }

    public String getMessage() {
        return message;
    }

    public int getUpdateMust() {
        return updateMust;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setIsNewClient(int isNewClient) {
        this.isNewClient = isNewClient;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUpdateMust(int updateMust) {
        this.updateMust = updateMust;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }
}
