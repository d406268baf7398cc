/*
 * Pairs an executor with the emitter of the subscription that enqueued it, so UploadManager can
 * start it with that emitter and find it by executor.
 */
package com.baidu.bcpoem.libnetwork.okhttp.upload.block.multitask;

import io.reactivex.ObservableEmitter;

public class UploadTask {

    public UploadExecutor executor;
    public ObservableEmitter<UploadExecutor> emitter;

    public UploadTask(UploadExecutor executor, ObservableEmitter<UploadExecutor> e) {
        this.executor = executor;
        emitter = e;
    }

    public ObservableEmitter<UploadExecutor> getEmitter() {
        return emitter;
    }

    public UploadExecutor getExecutor() {
        return executor;
    }

    public void setEmitter(ObservableEmitter<UploadExecutor> emitter) {
        this.emitter = emitter;
    }

    public void setExecutor(UploadExecutor executor) {
        this.executor = executor;
    }
}
