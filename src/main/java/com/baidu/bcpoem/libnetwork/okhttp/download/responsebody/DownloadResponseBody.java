/*
 * Wraps an OkHttp response body so that reading it reports cumulative download progress to a
 * listener. Type and length come straight from the wrapped body. source() builds, once, a buffered
 * source over a forwarding source that counts the bytes of each read and calls the listener after
 * every read.
 */
package com.baidu.bcpoem.libnetwork.okhttp.download.responsebody;

import com.baidu.bcpoem.libnetwork.okhttp.download.listener.ResponseBodyProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class DownloadResponseBody extends ResponseBody {
    
    public ResponseBody responseBody;
    public ResponseBodyProgressListener progressListener;
    
    public BufferedSource bufferedSource;
    
    public DownloadResponseBody(ResponseBody responseBody, ResponseBodyProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }
    
    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }
    
    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }
    
    @Override
    public BufferedSource source() {
        // Cached so every caller shares one counting wrapper; building a new one per call would
        // restart the byte count at zero.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }
    
    private Source source(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;
            
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // A read of -1 marks end of stream and adds nothing: reads of 8192 and 4000 then
                // -1 report 8192, 12192, 12192, the last with done true.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                if (progressListener != null) {
                    progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }
}
