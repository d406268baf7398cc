package com.baidu.bcpoem.libnetwork.okhttp;

import com.baidu.bcpoem.libnetwork.NetworkManager;
import com.baidu.bcpoem.libnetwork.okhttp.cookie.PersistentCookieJar;
import com.baidu.bcpoem.libnetwork.okhttp.cookie.cache.SetCookieCache;
import com.baidu.bcpoem.libnetwork.okhttp.cookie.persistence.SharedPrefsCookiePersistor;
import com.baidu.bcpoem.libnetwork.okhttp.download.listener.ResponseBodyProgressListener;
import com.baidu.bcpoem.libnetwork.okhttp.interceptor.DownloadInterceptor;
import com.baidu.bcpoem.libnetwork.okhttp.interceptor.RfRetryAndFollowUpInterceptor;

import java.util.concurrent.TimeUnit;

import l.g_2;
import l.n_2;

/**
 * Provides the okhttp clients used by the library.
 */
public class OkClientProvider {

    /**
     * Values are milliseconds. 10 * 1000 gives 10 s to connect, and 90 * 1000 gives 90 s for each
     * read or write.
     */
    public static final int DOWNLOAD_CONNECTION_TIMEOUT = 10 * 1000;
    public static final int DOWNLOAD_READ_TIMEOUT = 90 * 1000;
    public static final int DOWNLOAD_WRITE_TIMEOUT = 90 * 1000;
    public static final int UPLOAD_CONNECTION_TIMEOUT = 10 * 1000;
    public static final int UPLOAD_READ_TIMEOUT = 90 * 1000;
    public static final int UPLOAD_WRITE_TIMEOUT = 90 * 1000;
    public static n_2 sClient;

    /**
     * Created lazily on first use. initClient later replaces sClient, so a client obtained before
     * that call is not the one returned afterwards.
     */
    public static n_2 defaultClient() {
        if (sClient == null) {
            sClient = new n_2(getClientBuilder());
        }
        return sClient;
    }

    public static n_2.b getClientBuilder() {
        n_2.b builder;
        // With no sClient yet, a new builder gets the retry interceptor. Otherwise the builder
        // starts from the current client.
        if (sClient == null) {
            builder = new n_2.b();
            // no redirects, no ssl redirects
            builder.v = false;
            builder.u = false;
            builder.e.add(new RfRetryAndFollowUpInterceptor());
        } else {
            builder = new n_2.b(sClient);
        }
        return builder;
    }

    public static n_2 cloneDefaultClient() {
        return new n_2(new n_2.b(defaultClient()));
    }

    /**
     * Creates a client from a copy of the default client with upload timeouts
     * and retry on connection failure.
     */
    public static n_2 uploadClient() {
        // Starts from the default client by way of cloneDefaultClient, unlike downloadClient, then
        // overrides all three timeouts with the upload values.
        n_2.b builder = new n_2.b(cloneDefaultClient());
        builder.b(UPLOAD_CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.d(UPLOAD_READ_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.e(UPLOAD_WRITE_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.w = true;
        return new n_2(builder);
    }

    public static n_2 downloadClient(ResponseBodyProgressListener listener) {
        DownloadInterceptor interceptor = new DownloadInterceptor(listener);
        // An empty builder, not derived from sClient, so the cookie jar set by initClient and the
        // retry interceptor from getClientBuilder are not part of this client. The progress
        // interceptor is the only one added.
        n_2.b builder = new n_2.b();
        builder.b(DOWNLOAD_CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.d(DOWNLOAD_READ_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.e(DOWNLOAD_WRITE_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.f.add(interceptor);
        return new n_2(builder);
    }

    public static void initClient(n_2 client) {
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(),/* 内存储存 Cookie*/
                new SharedPrefsCookiePersistor(NetworkManager.getInstance().getContext()));//上下文用于SharedPreferences存储Cookie
        // Built from the caller's client, so the stored client carries the persistent cookie jar:
        // an in-memory cache backed by SharedPreferences.
        n_2.b builder = new n_2.b(client);
        builder.i = cookieJar;
        sClient = new n_2(builder);

        // 最大并发请求数设为 5，并按新上限调度等待中的请求
        g_2 dispatcher = sClient.a;
        // Locking on the dispatcher makes the limit change and the rescheduling call one step for
        // other code using that monitor.
        synchronized (dispatcher) {
            dispatcher.b = 5;
            dispatcher.c();
        }
    }
}
