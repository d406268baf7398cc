/*
 * Notifies the download's progress listener directly on whatever thread reports progress, calling
 * onStart once before the first onProgress.
 */
package com.baidu.bcpoem.libnetwork.okhttp.download.listener.progstrategy.impl;

import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;
import com.baidu.bcpoem.libnetwork.okhttp.download.listener.progstrategy.AbstractProgressStrategy;

public class BackgroundProgress extends AbstractProgressStrategy {

    public boolean isDownLoadStarted = false;

    public BackgroundProgress(DownloadInfo downloadInfo) {
        super(downloadInfo);
    }

    @Override
    public void updateProgress() {
        //下载监听回调
        if (null == downloadInfo.getProgressListener()) {
            return;
        }


        // The flag belongs to this strategy instance, so onStart fires once per wrapper; with no
        // listener set, nothing is sent and the flag stays false.
        if (!isDownLoadStarted) {
            isDownLoadStarted = true;
            downloadInfo.getProgressListener().onStart(downloadInfo);
        }

        downloadInfo.getProgressListener().onProgress(downloadInfo);

    }

}
