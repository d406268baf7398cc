/*
 * Interceptor that swaps each response's body for a DownloadResponseBody, so the shared listener
 * receives progress as the caller reads the body.
 */
package com.baidu.bcpoem.libnetwork.okhttp.interceptor;

import com.baidu.bcpoem.libnetwork.okhttp.download.listener.ResponseBodyProgressListener;
import com.baidu.bcpoem.libnetwork.okhttp.download.responsebody.DownloadResponseBody;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public class DownloadInterceptor implements Interceptor {
    
    public ResponseBodyProgressListener listener;
    
    public DownloadInterceptor(ResponseBodyProgressListener listener) {
        this.listener = listener;
    }
    
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = ((RealInterceptorChain) chain).request();
        Response response = ((RealInterceptorChain) chain).proceed(request);
        // newBuilder keeps status and headers; only the body is replaced, and progress fires only
        // while that body is consumed.
        Response.Builder builder = response.newBuilder();
        builder.body(new DownloadResponseBody(response.body(), listener));
        return builder.build();
    }
}
