/*
 * Pairs a download's DownloadInfo with the emitter of the subscriber waiting for it, and, once the
 * manager starts the download, with the Disposable of that request, which is used to cancel it.
 */
package com.baidu.bcpoem.libnetwork.okhttp.download.multitask;

import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;

public class DownTask {


    /**
     * Null until the download is started, so it is set only for tasks that have left the pending
     * queue.
     */
    public Disposable disposable;

    public DownloadInfo downloadInfo;
    public ObservableEmitter<DownloadInfo> emitter;

    public DownTask(DownloadInfo downloadInfo, ObservableEmitter<DownloadInfo> emitter) {
        this.downloadInfo = downloadInfo;
        this.emitter = emitter;
    }

    public Disposable getDisposable() {
        return disposable;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public ObservableEmitter<DownloadInfo> getEmitter() {
        return emitter;
    }

    public void setDisposable(Disposable disposable) {
        this.disposable = disposable;
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public void setEmitter(ObservableEmitter<DownloadInfo> emitter) {
        this.emitter = emitter;
    }
}
