/*
 * Holds the data of one app update as a plain Serializable bean: public fields with matching
 * getters and setters, no validation and no logic, so each value is kept exactly as given and can
 * be read or written through either the field or its accessor. Being Serializable lets an instance
 * travel inside an Intent extra or a Bundle.
 */
package com.baidu.bcpoem.core.version.bean;

import java.io.Serializable;

public class UpdateInfo implements Serializable {

    /**
     * Three int values for updateLevel (-1, 0, 1); nothing in this class compares updateLevel with
     * them or rejects other values.
     */
    public static final int LEVEL_ALREADY_NEWEST = -1;
    public static final int LEVEL_FIND_NEW_VERSION = 0;
    public static final int LEVEL_FORCE_UPDATE = 1;
    public String downloadUrl;
    public String md5;
    public String updateContent;
    public String updateTitle;
    /**
     * Kept as text rather than a number, so no size arithmetic happens here; like the other
     * strings it may be null.
     */
    public String packageSize;
    public String versionName;
    public int versionCode;
    public int updateLevel;
    public String savePath;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getPackageSize() {
        return packageSize;
    }

    public void setPackageSize(String packageSize) {
        this.packageSize = packageSize;
    }

    public String getUpdateTitle() {
        return updateTitle;
    }

    public void setUpdateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getUpdateLevel() {
        return updateLevel;
    }

    public void setUpdateLevel(int updateLevel) {
        this.updateLevel = updateLevel;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }
}
