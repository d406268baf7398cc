/*
 * Holds the settings for reaching a storage bucket: an endpoint, a key pair, a session token, a
 * bucket name and a file path. It is Serializable, so it can be passed around or saved as a whole,
 * and every field is a plain String that starts as null.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

public class BosConfigBean implements Serializable {
    /**
     * 存储地址
     */
    public String endpoint;
    /**
     * accessKey, secretAccessKey and sessionToken are stored as given, and each getter returns its
     * exact value.
     */
    public String accessKey;
    public String sessionToken;
    public String secretAccessKey;
    public String bucketName;
    /**
     * bosFilePath is kept apart from bucketName; the class never joins them into a full location.
     */
    public String bosFilePath;


    /**
     * 存储地址
     */
    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getSecretAccessKey() {
        return secretAccessKey;
    }

    public void setSecretAccessKey(String secretAccessKey) {
        this.secretAccessKey = secretAccessKey;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getBosFilePath() {
        return bosFilePath;
    }

    public void setBosFilePath(String bosFilePath) {
        this.bosFilePath = bosFilePath;
    }
}
