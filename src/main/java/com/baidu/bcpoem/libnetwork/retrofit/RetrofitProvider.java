/*
 * Creates Retrofit instances that use the string converter and the RxJava 2 call adapter, picking
 * an OkHttp client per purpose: default, caller-supplied, upload, or a download client tied to a
 * progress listener. An empty base URL falls back to defaultBaseUrl, so that value must be set
 * before such calls.
 */
package com.baidu.bcpoem.libnetwork.retrofit;

import android.text.TextUtils;
import android.util.LruCache;

import com.baidu.bcpoem.libnetwork.okhttp.OkClientProvider;
import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;
import com.baidu.bcpoem.libnetwork.retrofit.converter.StringConverterFactory;
import com.baidu.bcpoem.libnetwork.util.NLog;
import com.baidu.bcpoem.libnetwork.util.URLUtil;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds Retrofit instances per base URL. Only getRetrofit(String) caches them; the other factory
 * methods build a new instance on every call.
 */
public class RetrofitProvider {

    /**
     * Holds at most three instances; requesting a fourth base URL evicts the least recently used
     * one, which is rebuilt on its next request.
     */
    public LruCache<String/* baseUrl */, Retrofit> retrofitCache = new LruCache<>(3);

    public String defaultBaseUrl;

    /**
     * 实例化一个指定baseUrl的Retrofit对象.
     * @param baseUrl baseUrl
     * @see #customBaseUrlRetrofit(String, OkHttpClient)
     * @return Retrofit对象
     */
    public static Retrofit customBaseUrlRetrofit(String baseUrl) {
        return customBaseUrlRetrofit(baseUrl, null);
    }

    /**
     * 创建指定baseUrl的Retrofit对象.
     * @param baseUrl baseUrl
     * @param okHttpClient 配置好的OkHttpClient, 为null时使用默认的OkHttpClient
     * @return Retrofit对象
     */
    public static Retrofit customBaseUrlRetrofit(String baseUrl, OkHttpClient okHttpClient) {
        if (okHttpClient == null) {
            okHttpClient = OkClientProvider.defaultClient();
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(okHttpClient);
        StringConverterFactory converterFactory = StringConverterFactory.create();
        builder.addConverterFactory(converterFactory);
        RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
        builder.addCallAdapterFactory(callAdapterFactory);
        builder.baseUrl(baseUrl);
        Retrofit retrofit = builder.build();
        return retrofit;
    }

    /**
     * When URLUtil yields an empty base URL or the default one, the cached default Retrofit with
     * its default client is returned. Any other host gets a new, uncached Retrofit on a client
     * built from the progress listener wrapper.
     */
    public Retrofit downloadRetrofit(DownloadInfo downloadInfo) {
        String downloadBaseUrl = URLUtil.getBaseUrl(downloadInfo.getFileUrl());
        if (TextUtils.isEmpty(downloadBaseUrl) || downloadBaseUrl.equals(defaultBaseUrl)) {
            return getRetrofit(defaultBaseUrl);
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        OkHttpClient okHttpClient = OkClientProvider.downloadClient(downloadInfo.getProgressListenerWrapper());
        builder.client(okHttpClient);
        StringConverterFactory converterFactory = StringConverterFactory.create();
        builder.addConverterFactory(converterFactory);
        RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
        builder.addCallAdapterFactory(callAdapterFactory);
        builder.baseUrl(downloadBaseUrl);
        Retrofit retrofit = builder.build();
        return retrofit;
    }

    public String getDefaultBaseUrl() {
        return defaultBaseUrl;
    }

    public Retrofit getRetrofit() {
        return getRetrofit(null);
    }

    /**
     * Empty or null input maps to defaultBaseUrl, so getRetrofit() and getRetrofit("") share one
     * entry. A cache miss builds an instance with the default client and stores the result.
     */
    public Retrofit getRetrofit(String baseUrl) {
        baseUrl = TextUtils.isEmpty(baseUrl) ? defaultBaseUrl : baseUrl;
        Retrofit retrofit = retrofitCache.get(baseUrl);
        if (retrofit != null) {
            return retrofit;
        }
        retrofit = customBaseUrlRetrofit(baseUrl);
        retrofitCache.put(baseUrl, retrofit);
        return retrofit;
    }

    /**
     * Not cached, since a base-URL key would ignore the client; each call builds a new instance,
     * and a null client becomes the default one.
     */
    public Retrofit getRetrofit(String baseUrl, OkHttpClient client) {
        NLog.e("RetrofitProvider", "custom client, baseUrl =" + baseUrl);
        baseUrl = TextUtils.isEmpty(baseUrl) ? defaultBaseUrl : baseUrl;
        Retrofit retrofit;
        retrofit = customBaseUrlRetrofit(baseUrl, client);
        return retrofit;
    }

    public void setDefaultBaseUrl(String defaultBaseUrl) {
        this.defaultBaseUrl = defaultBaseUrl;
    }

    /**
     * Uncached: each call builds a new instance on the upload client.
     */
    public Retrofit uploadRetrofit(String baseUrl) {
        baseUrl = TextUtils.isEmpty(baseUrl) ? defaultBaseUrl : baseUrl;
        OkHttpClient okHttpClient = OkClientProvider.uploadClient();
        return customBaseUrlRetrofit(baseUrl, okHttpClient);
    }

}
