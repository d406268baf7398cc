package com.baidu.bcpoem.libnetwork.okhttp.download.listener;

/**
 * Told as a response body is read.
 */
public interface ResponseBodyProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
