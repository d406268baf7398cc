package com.baidu.bcpoem.libnetwork.okhttp.download.listener;

import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;

/**
 * Told as a download goes on; also, if it wants, when it starts, when it waits for a free slot
 * and when it is disposed of.
 */
public abstract class DownProgressListener {
    public void onStart(DownloadInfo downloadInfo) {
    }

    public abstract void onProgress(DownloadInfo downloadInfo);

    public void onWaiting(DownloadInfo downloadInfo) {
    }

    public void onDispose(DownloadInfo downloadInfo) {
    }
}
