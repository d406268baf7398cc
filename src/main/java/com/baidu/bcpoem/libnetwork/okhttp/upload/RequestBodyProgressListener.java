package com.baidu.bcpoem.libnetwork.okhttp.upload;

/**
 * Told as a request body is written.
 */
public interface RequestBodyProgressListener {
    void update(UploadFile file, long bytesWritten, long contentLength, boolean done);
}
