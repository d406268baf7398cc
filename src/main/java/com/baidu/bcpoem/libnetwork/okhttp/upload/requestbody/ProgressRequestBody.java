/*
 * Wraps another OkHttp request body so that the bytes written to the network are counted and
 * reported, with the upload file they belong to, to an optional progress listener. writeTo places
 * a counting forwarding sink between the caller's sink and the wrapped body. Content type and
 * length come unchanged from the wrapped body.
 */
package com.baidu.bcpoem.libnetwork.okhttp.upload.requestbody;

import com.baidu.bcpoem.libnetwork.okhttp.upload.RequestBodyProgressListener;
import com.baidu.bcpoem.libnetwork.okhttp.upload.UploadFile;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * @ClassName: ProgressRequestBody
 * @Description: java类作用描述 返回给Retro 实现上传进度监听的 requestBody
 */
public class ProgressRequestBody extends RequestBody {

    public final RequestBody requestBody;

    public final UploadFile uploadFile;
    public final RequestBodyProgressListener progressListener;

    public ProgressRequestBody(RequestBody requestBody, UploadFile uploadFile, RequestBodyProgressListener progressListener) {
        this.requestBody = requestBody;
        this.uploadFile = uploadFile;
        this.progressListener = progressListener;
    }


    /**
     * Each call builds a new counting sink, so the counters start at zero for every writeTo. A
     * retried write therefore reports progress from the beginning again.
     */
    private Sink sink(Sink sink) {
        return new ForwardingSink(sink) {
            public long bytesWritten = 0L;
            public long contentLength = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Progress is reported only after the downstream write returns. A write that
                // throws reports nothing for that chunk.
                super.write(source, byteCount);
                // The length is looked up lazily. If the wrapped body reports 0 it is queried
                // again on each write. If it reports -1 (unknown), the done flag never becomes
                // true.
                if (contentLength == 0) {
                    contentLength = contentLength();
                }
                bytesWritten += byteCount;
                if (progressListener != null) {
                    progressListener.update(uploadFile, bytesWritten, contentLength, bytesWritten == contentLength);
                }
            }
        };
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Without the final flush, bytes still held in this buffer would not pass through the
        // counting sink, and the last progress update would be missed.
        BufferedSink bufferedSink = Okio.buffer(sink(sink));
        requestBody.writeTo(bufferedSink);
        bufferedSink.flush();
    }
}
