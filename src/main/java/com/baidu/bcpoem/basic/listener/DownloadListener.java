package com.baidu.bcpoem.basic.listener;

/**
 * Told about one file download: its size at the start, its progress, and how it ended.
 */
public interface DownloadListener {
    void onDownloadStart(long totalSize);

    void onDownloadProgress(long currentSize, long totalSize);

    void onDownloadDone(boolean success, Throwable error);
}
