/*
 * Reusable Runnable posted to the main thread that calls onStart once and then onProgress on the
 * download's listener. Its two atomic flags let the posting thread see whether a run is queued or
 * in progress, so repeated updates are merged into one pending post.
 */
package com.baidu.bcpoem.libnetwork.okhttp.download.listener.progstrategy.impl;

import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;

import java.util.concurrent.atomic.AtomicBoolean;

public class MainDownProgressRunnable implements Runnable {

    public DownloadInfo downloadInfo;
    public boolean isDownLoadStarted = false;

    public AtomicBoolean isRunning = new AtomicBoolean(false);
    public AtomicBoolean isInMsgQueue = new AtomicBoolean(false);

    private void updateProgress() {
        if (!isDownLoadStarted) {
            isDownLoadStarted = true;
            downloadInfo.getProgressListener().onStart(downloadInfo);
        }

        downloadInfo.getProgressListener().onProgress(downloadInfo);
    }


    public boolean isInMsgQueue() {
        return isInMsgQueue.get();
    }

    public boolean isRunning() {
        return isRunning.get();
    }

    @Override
    public void run() {
        isRunning.set(true);
        // The queued flag is cleared when the run begins, not when it ends, so an update arriving
        // during the run can post it again and its values are shown.
        isInMsgQueue.set(false);

        if (downloadInfo != null && downloadInfo.getProgressListener() != null) {
            updateProgress();
            isRunning.set(false);
        } else {
            isRunning.set(false);
        }

    }

    public void setInMsgQueue() {
        isInMsgQueue.set(true);
    }

    public void setInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
        isRunning.set(false);
    }
}
