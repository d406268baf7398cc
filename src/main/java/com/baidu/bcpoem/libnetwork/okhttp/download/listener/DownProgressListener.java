package com.baidu.bcpoem.libnetwork.okhttp.download.listener;

import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;

/**
 * Told when a download starts and as it goes on; also, if it wants, when the download waits for
 * a free slot and when it is disposed of.
 */
public abstract class DownProgressListener {
    public abstract void onStart(DownloadInfo downloadInfo);

    public abstract void onProgress(DownloadInfo downloadInfo);

    public void onWaiting(DownloadInfo downloadInfo) {
    }

    public void onDispose(DownloadInfo downloadInfo) {
    }
}
