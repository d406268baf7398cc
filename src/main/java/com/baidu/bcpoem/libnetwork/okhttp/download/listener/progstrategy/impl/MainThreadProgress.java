package com.baidu.bcpoem.libnetwork.okhttp.download.listener.progstrategy.impl;

import android.os.Handler;
import android.os.Looper;

import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;
import com.baidu.bcpoem.libnetwork.okhttp.download.listener.progstrategy.AbstractProgressStrategy;

public class MainThreadProgress extends AbstractProgressStrategy {

    public Handler handler = new Handler(Looper.getMainLooper());
    public MainDownProgressRunnable progressRunnable;

    public MainThreadProgress(DownloadInfo downloadInfo) {
        super(downloadInfo);
        progressRunnable = new MainDownProgressRunnable();
    }

    /**
     * Updates are coalesced. An update arriving while the runnable is queued is not posted, and
     * the run reads the shared DownloadInfo, so it shows the latest values. An update arriving
     * while the runnable is running posts it once more, so the latest values are shown after it.
     */
    @Override
    public void updateProgress() {
        if (null == downloadInfo.getProgressListener()) {
            return;
        }
        if (!progressRunnable.isRunning()) {
            progressRunnable.setInfo(downloadInfo);
        }
        if (!progressRunnable.isInMsgQueue()) {
            // The queued flag is set before posting, so the next update sees the runnable as
            // queued.
            progressRunnable.setInMsgQueue();
            handler.post(progressRunnable);
        }
    }
}
