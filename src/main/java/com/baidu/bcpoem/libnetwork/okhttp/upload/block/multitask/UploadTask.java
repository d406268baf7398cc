package com.baidu.bcpoem.libnetwork.okhttp.upload.block.multitask;

import h.a.w;

/**
 * Pairs an executor with the receiver of its results. UploadManager finds tasks by comparing the
 * executor.
 */
public class UploadTask {

    public UploadExecutor executor;
    public w<UploadExecutor> emitter;

    public UploadTask(UploadExecutor executor, w<UploadExecutor> e) {
        this.executor = executor;
        emitter = e;
    }

    public w<UploadExecutor> getEmitter() {
        return emitter;
    }

    public UploadExecutor getExecutor() {
        return executor;
    }

    public void setEmitter(w<UploadExecutor> emitter) {
        this.emitter = emitter;
    }

    public void setExecutor(UploadExecutor executor) {
        this.executor = executor;
    }
}
