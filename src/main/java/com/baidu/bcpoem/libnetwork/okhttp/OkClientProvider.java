/*
 * Holds the shared OkHttp client in the static sClient and derives the library's other clients
 * from it. If initClient has not installed a client, defaultClient lazily builds one with
 * redirects off and a retry interceptor. initClient replaces sClient with a copy of the caller's
 * client plus a persistent cookie jar, and caps the dispatcher at five concurrent requests. Clones
 * and the upload client inherit that setup; the download client is built from scratch.
 */
package com.baidu.bcpoem.libnetwork.okhttp;

import com.baidu.bcpoem.libnetwork.NetworkManager;
import com.baidu.bcpoem.libnetwork.okhttp.cookie.PersistentCookieJar;
import com.baidu.bcpoem.libnetwork.okhttp.cookie.cache.SetCookieCache;
import com.baidu.bcpoem.libnetwork.okhttp.cookie.persistence.SharedPrefsCookiePersistor;
import com.baidu.bcpoem.libnetwork.okhttp.download.listener.ResponseBodyProgressListener;
import com.baidu.bcpoem.libnetwork.okhttp.interceptor.DownloadInterceptor;
import com.baidu.bcpoem.libnetwork.okhttp.interceptor.RfRetryAndFollowUpInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Provides the okhttp clients used by the library.
 */
public class OkClientProvider {

    /**
     * Timeouts are in milliseconds, matching the TimeUnit.MILLISECONDS used at each call site: 10
     * * 1000 is 10 seconds to connect, and 90 * 1000 is 90 seconds per read or write.
     */
    public static final int DOWNLOAD_CONNECTION_TIMEOUT = 10 * 1000;
    public static final int DOWNLOAD_READ_TIMEOUT = 90 * 1000;
    public static final int DOWNLOAD_WRITE_TIMEOUT = 90 * 1000;
    public static final int UPLOAD_CONNECTION_TIMEOUT = 10 * 1000;
    public static final int UPLOAD_READ_TIMEOUT = 90 * 1000;
    public static final int UPLOAD_WRITE_TIMEOUT = 90 * 1000;
    /**
     * Null until defaultClient or initClient assigns it; once it is set, getClientBuilder copies
     * it instead of starting fresh.
     */
    public static OkHttpClient sClient;

    public static OkHttpClient defaultClient() {
        if (sClient == null) {
            sClient = getClientBuilder().build();
        }
        return sClient;
    }

    /**
     * Before any client exists, starts a fresh builder with plain and SSL redirects disabled and
     * RfRetryAndFollowUpInterceptor added. Afterwards it copies sClient, so whatever initClient
     * installed, cookie jar included, carries over instead.
     */
    public static OkHttpClient.Builder getClientBuilder() {
        OkHttpClient.Builder builder;
        if (sClient == null) {
            builder = new OkHttpClient.Builder();
            // no redirects, no ssl redirects
            builder.followRedirects(false);
            builder.followSslRedirects(false);
            builder.addInterceptor(new RfRetryAndFollowUpInterceptor());
        } else {
            builder = sClient.newBuilder();
        }
        return builder;
    }

    public static OkHttpClient cloneDefaultClient() {
        // Returns a separate client whose settings can be changed without touching sClient, while
        // OkHttp still shares the connection pool and dispatcher between them.
        return defaultClient().newBuilder().build();
    }

    /**
     * Creates a client from a copy of the default client with upload timeouts
     * and retry on connection failure.
     */
    public static OkHttpClient uploadClient() {
        // Starts from a clone, so the default client's cookie jar and interceptors also apply to
        // uploads; only the timeouts and the retry flag are overridden.
        OkHttpClient.Builder builder = cloneDefaultClient().newBuilder();
        builder.connectTimeout(UPLOAD_CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.readTimeout(UPLOAD_READ_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.writeTimeout(UPLOAD_WRITE_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.retryOnConnectionFailure(true);
        return builder.build();
    }

    public static OkHttpClient downloadClient(ResponseBodyProgressListener listener) {
        DownloadInterceptor interceptor = new DownloadInterceptor(listener);
        // A fresh builder, not a copy of sClient: downloads get none of the default client's
        // cookie jar, interceptors or dispatcher limit, only these timeouts and the progress
        // interceptor.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DOWNLOAD_CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.readTimeout(DOWNLOAD_READ_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.writeTimeout(DOWNLOAD_WRITE_TIMEOUT, TimeUnit.MILLISECONDS);
        // Added as a network interceptor, so DownloadInterceptor sees each response as it comes
        // off the network and can report progress to the listener.
        builder.addNetworkInterceptor(interceptor);
        return builder.build();
    }

    /**
     * Throws if client is null or if the NetworkManager context has not been set, which is why
     * Config.build sets the context first.
     */
    public static void initClient(OkHttpClient client) {
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(),/* 内存储存 Cookie*/
                new SharedPrefsCookiePersistor(NetworkManager.getInstance().getContext()));//上下文用于SharedPreferences存储Cookie
        OkHttpClient.Builder builder = client.newBuilder();
        builder.cookieJar(cookieJar);
        // The caller's redirect and interceptor settings are kept as given; the defaults from
        // getClientBuilder are not applied to this client.
        sClient = builder.build();

        // 最大并发请求数设为 5，并按新上限调度等待中的请求
        Dispatcher dispatcher = sClient.dispatcher();
        // setMaxRequests also schedules waiting calls under the new limit; locking on the
        // dispatcher makes that one step for other code using that monitor.
        synchronized (dispatcher) {
            dispatcher.setMaxRequests(5);
        }
    }
}
