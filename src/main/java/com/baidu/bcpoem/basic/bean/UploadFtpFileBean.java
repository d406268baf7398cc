/*
 * Holder of a long expireTime and a String fileTrack with getters and setters; until set,
 * expireTime is 0 and fileTrack is null.
 */
package com.baidu.bcpoem.basic.bean;

public class UploadFtpFileBean {

    public long expireTime;

    public String fileTrack;

    public long getExpireTime() {
        return this.expireTime;
    }

    public String getFileTrack() {
        return this.fileTrack;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setFileTrack(String fileTrack) {
        this.fileTrack = fileTrack;
    }
}
