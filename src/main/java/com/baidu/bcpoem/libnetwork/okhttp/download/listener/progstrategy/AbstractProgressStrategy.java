package com.baidu.bcpoem.libnetwork.okhttp.download.listener.progstrategy;

import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;

/**
 * How a download's progress reaches its listener: on the main thread or on the reading thread.
 */
public abstract class AbstractProgressStrategy {
    public DownloadInfo downloadInfo;

    public AbstractProgressStrategy(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public abstract void updateProgress();
}
