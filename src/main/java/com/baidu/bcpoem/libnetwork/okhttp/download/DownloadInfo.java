package com.baidu.bcpoem.libnetwork.okhttp.download;

import android.text.TextUtils;

import com.baidu.bcpoem.libnetwork.okhttp.download.listener.DownProgressListener;
import com.baidu.bcpoem.libnetwork.okhttp.download.listener.DownProgressListenerWrapper;

/**
 * One file download: where from, where to, how far it has come, and who hears of its progress.
 * Two infos are the same download when their URL, local path and MD5 match.
 */
public class DownloadInfo {
    /** Empty unless given, as the download records store and match it. */
    public String userId = "";
    public String fileUrl;
    public String fileLocalPath;
    /** Empty unless given, as the download records store and match it. */
    public String md5 = "";
    public long totalLength;
    public long alreadyLength;
    /** Progress goes to the listener on the reading thread instead of the main thread. */
    public boolean backgroundProgress;
    public DownProgressListener progressListener;
    public DownProgressListenerWrapper progressListenerWrapper;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public long getAlreadyLength() {
        return alreadyLength;
    }

    public void setAlreadyLength(long alreadyLength) {
        this.alreadyLength = alreadyLength;
    }

    public boolean isBackgroundProgress() {
        return backgroundProgress;
    }

    public DownProgressListener getProgressListener() {
        return progressListener;
    }

    public void setProgressListener(DownProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /** The response-body listener that turns bytes read into this download's progress. */
    public DownProgressListenerWrapper getProgressListenerWrapper() {
        if (progressListenerWrapper == null) {
            progressListenerWrapper = new DownProgressListenerWrapper(this);
        }
        return progressListenerWrapper;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DownloadInfo)) {
            return false;
        }
        DownloadInfo info = (DownloadInfo) obj;
        return TextUtils.equals(info.fileUrl, fileUrl) && TextUtils.equals(info.fileLocalPath, fileLocalPath)
                && TextUtils.equals(info.md5, md5);
    }

    @Override
    public int hashCode() {
        return String.valueOf(fileUrl).hashCode() / 3 + String.valueOf(fileLocalPath).hashCode() / 3
                + String.valueOf(md5).hashCode() / 3;
    }

    public static class Builder {
        public String fileUrl;
        public String fileLocalPath;

        public Builder fileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
            return this;
        }

        public Builder fileLocalPath(String fileLocalPath) {
            this.fileLocalPath = fileLocalPath;
            return this;
        }

        public DownloadInfo build() {
            DownloadInfo info = new DownloadInfo();
            info.fileUrl = fileUrl;
            info.fileLocalPath = fileLocalPath;
            return info;
        }
    }
}
