package com.baidu.bcpoem.libnetwork.okhttp.download.responsebody;

import com.baidu.bcpoem.libnetwork.okhttp.download.listener.ResponseBodyProgressListener;

import java.io.IOException;

import l.m_2;
import l.s;

import m.f_2;
import m.h_2;
import m.j_2;
import m.n_2;
import m.u;

public class DownloadResponseBody extends s {
    
    public s responseBody;
    public ResponseBodyProgressListener progressListener;
    
    /**
     * Built on the first call to source() and then reused, so every caller reads through the same
     * counting wrapper.
     */
    public h_2 bufferedSource;
    
    public DownloadResponseBody(s responseBody, ResponseBodyProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }
    
    @Override
    public m_2 contentType() {
        return responseBody.contentType();
    }
    
    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }
    
    @Override
    public h_2 source() {
        if (bufferedSource == null) {
            bufferedSource = n_2.c(source(responseBody.source()));
        }
        return bufferedSource;
    }
    
    private u source(u source) {
        return new j_2(source) {
            long totalBytesRead = 0L;
            
            @Override
            public long read(f_2 sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // The end-of-stream result of -1 adds nothing. Reads of 8192, then 1808, then -1
                // report totals of 8192, 10000 and 10000.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                if (progressListener != null) {
                    // Called on every read, including the final one, where the last argument is
                    // true.
                    progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }
}
