package com.baidu.bcpoem.libnetwork.okhttp.upload.normal;

/**
 * Told when an upload starts and as it goes on.
 */
public interface UpProgressListener {
    void onStart(UploadInfo uploadInfo);

    void onProgress(UploadInfo uploadInfo);
}
