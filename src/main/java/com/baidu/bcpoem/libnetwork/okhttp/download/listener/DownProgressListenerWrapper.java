/*
 * Turns raw response-body progress into DownloadInfo progress. Each update call corrects the byte
 * counts to cover the full file, saves or removes the stored record once the body is done, and
 * then hands off to a strategy. The constructor picks that strategy once from
 * isBackgroundProgress: it notifies the listener either on the reporting thread or on the main
 * thread.
 */
package com.baidu.bcpoem.libnetwork.okhttp.download.listener;

import com.baidu.bcpoem.libnetwork.NetworkManager;
import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;
import com.baidu.bcpoem.libnetwork.okhttp.download.db.dao.DownloadDao;
import com.baidu.bcpoem.libnetwork.okhttp.download.db.dao.DownloadDaoImpl;
import com.baidu.bcpoem.libnetwork.okhttp.download.listener.progstrategy.AbstractProgressStrategy;
import com.baidu.bcpoem.libnetwork.okhttp.download.listener.progstrategy.impl.BackgroundProgress;
import com.baidu.bcpoem.libnetwork.okhttp.download.listener.progstrategy.impl.MainThreadProgress;
import com.baidu.bcpoem.libnetwork.util.NLog;

public class DownProgressListenerWrapper implements ResponseBodyProgressListener {

    public DownloadInfo downloadInfo;
    public AbstractProgressStrategy progressStrategy;

    public boolean isDone = false;//下载结束后忽略后续的重复回调


    public DownProgressListenerWrapper(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
        if (downloadInfo.isBackgroundProgress()) {
            progressStrategy = new BackgroundProgress(downloadInfo);
        } else {
            progressStrategy = new MainThreadProgress(downloadInfo);
        }

    }

    private void updateDbProgress() {
        DownloadDao dao = DownloadDaoImpl.getInstance(NetworkManager.getInstance().getContext());
        if (downloadInfo.getTotalLength() != 0) { // 数据是否有效
            // A finished file needs no resume record, so it is deleted; a partial one is stored
            // for a later Range request.
            if (downloadInfo.getTotalLength() == downloadInfo.getAlreadyLength()) {
                dao.delete(downloadInfo);
            } else {
                dao.updateOrInsert(downloadInfo);
            }
        }
    }


    @Override
    public void update(long bytesRead, long contentLength, boolean done) {
        // isDone is set before the null check, so the first done call shuts off all later calls,
        // even when downloadInfo is null.
        if (isDone) return;
        isDone = done;
        if (downloadInfo == null) return;

        //处理本地文件大小变化问题
        if (downloadInfo.getTotalLength() > contentLength) {
            // When the stored total exceeds contentLength, the response covers only the remaining
            // bytes, so the skipped prefix is added back: total 1000, contentLength 600 and
            // bytesRead 100 give alreadyLength 500.
            bytesRead = bytesRead + (downloadInfo.getTotalLength() - contentLength);
        } else {
            downloadInfo.setTotalLength(contentLength); //更新进度即修改最大值
        }

        downloadInfo.setAlreadyLength(bytesRead);  //更新当前值

        if (done) {
            updateDbProgress(); // 下载结束时更新本地数据库
            NLog.e("update", "download done");
        }
        progressStrategy.updateProgress();
    }
}
