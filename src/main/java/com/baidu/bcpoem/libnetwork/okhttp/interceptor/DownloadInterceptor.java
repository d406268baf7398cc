package com.baidu.bcpoem.libnetwork.okhttp.interceptor;

import com.baidu.bcpoem.libnetwork.okhttp.download.listener.ResponseBodyProgressListener;
import com.baidu.bcpoem.libnetwork.okhttp.download.responsebody.DownloadResponseBody;

import java.io.IOException;

import l.l_2;
import l.p;
import l.r;
import l.u.d.d_2;

public class DownloadInterceptor implements l_2 {
    
    public ResponseBodyProgressListener listener;
    
    public DownloadInterceptor(ResponseBodyProgressListener listener) {
        this.listener = listener;
    }
    
    @Override
    public r intercept(l_2.a_2 chain) throws IOException {
        p request = ((d_2) chain).f;
        r response = ((d_2) chain).a(request);
        r.a_2 builder = new r.a_2(response);
        // Every response through this chain gets its body wrapped, so the listener reports reads
        // from any request on it, not just one download.
        builder.g_4 = new DownloadResponseBody(response.g_4, listener);
        return builder.a();
    }
}
