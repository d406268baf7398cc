package com.baidu.bcpoem.libnetwork.okhttp.interceptor;

import com.baidu.bcpoem.libnetwork.util.NLog;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The default client turns OkHttp's own redirects off; this follows them here instead, at most
 * MAX_FOLLOW_UPS times. A 307 or 308 keeps the method and body, other redirects become GET.
 */
public class RfRetryAndFollowUpInterceptor implements Interceptor {
    public static final int MAX_FOLLOW_UPS = 20;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        for (int followUps = 0; followUps < MAX_FOLLOW_UPS && response.isRedirect(); followUps++) {
            String location = response.header("Location");
            HttpUrl url = location == null ? null : response.request().url().resolve(location);
            if (url == null) {
                return response;
            }
            int code = response.code();
            Request.Builder next = response.request().newBuilder().url(url);
            if (code != 307 && code != 308 && !"GET".equals(request.method()) && !"HEAD".equals(request.method())) {
                next.method("GET", null);
            }
            response.close();
            NLog.e("RfRetryAndFollowUp", "follow " + code + " to " + url);
            request = next.build();
            response = chain.proceed(request);
        }
        return response;
    }
}
