package com.baidu.bcpoem.libnetwork.retrofit;

import android.text.TextUtils;
import android.util.LruCache;

import com.baidu.bcpoem.libnetwork.okhttp.OkClientProvider;
import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;
import com.baidu.bcpoem.libnetwork.retrofit.converter.StringConverterFactory;
import com.baidu.bcpoem.libnetwork.util.NLog;
import com.baidu.bcpoem.libnetwork.util.URLUtil;

import java.util.List;

import l.n_2;

import o.c_2;
import o.e_2;
import o.o_2;
import o.q;
import o.r.a.h_2;

/**
 * Builds o_2 instances per base URL. Only getRetrofit(String) caches them; the other factory
 * methods build a new instance on every call.
 */
public class RetrofitProvider {

    /**
     * Holds at most 3 base URLs. The least recently used one is evicted and rebuilt on its next
     * use.
     */
    public LruCache<String/* baseUrl */, o_2> retrofitCache = new LruCache<>(3);

    public String defaultBaseUrl;

    /**
     * 实例化一个指定baseUrl的Retrofit对象.
     * @param baseUrl baseUrl
     * @see #customBaseUrlRetrofit(String, n_2)
     * @return Retrofit对象
     */
    public static o_2 customBaseUrlRetrofit(String baseUrl) {
        return customBaseUrlRetrofit(baseUrl, null);
    }

    /**
     * 创建指定baseUrl的Retrofit对象.
     * @param baseUrl baseUrl
     * @param okHttpClient 配置好的OkHttpClient, 为null时使用默认的OkHttpClient
     * @return Retrofit对象
     */
    public static o_2 customBaseUrlRetrofit(String baseUrl, n_2 okHttpClient) {
        if (okHttpClient == null) {
            okHttpClient = OkClientProvider.defaultClient();
        }
        o_2.b builder = new o_2.b();
        q.b(okHttpClient, "client == null");
        q.b(okHttpClient, "factory == null");
        builder.b = okHttpClient;
        StringConverterFactory converterFactory = StringConverterFactory.create();
        List<e_2.a_2> converterFactories = builder.d;
        q.b(converterFactory, "factory == null");
        converterFactories.add(converterFactory);
        h_2 callAdapterFactory = new h_2(null, false);
        List<c_2.a_2> callAdapterFactories = builder.e;
        q.b(callAdapterFactory, "factory == null");
        callAdapterFactories.add(callAdapterFactory);
        builder.a(baseUrl);
        o_2 retrofit = builder.b();
        return retrofit;
    }

    public o_2 downloadRetrofit(DownloadInfo downloadInfo) {
        String downloadBaseUrl = URLUtil.getBaseUrl(downloadInfo.getFileUrl());
        // A download URL with no extractable base, or with the default base, gets the cached
        // default instance. That instance uses the default client, not downloadClient, so the
        // progress listener is not attached there.
        if (TextUtils.isEmpty(downloadBaseUrl) || downloadBaseUrl.equals(defaultBaseUrl)) {
            return getRetrofit(defaultBaseUrl);
        }
        // Any other host gets a new, uncached instance whose client carries this download's
        // progress listener.
        o_2.b builder = new o_2.b();
        n_2 okHttpClient = OkClientProvider.downloadClient(downloadInfo.getProgressListenerWrapper());
        q.b(okHttpClient, "client == null");
        q.b(okHttpClient, "factory == null");
        builder.b = okHttpClient;
        StringConverterFactory converterFactory = StringConverterFactory.create();
        List<e_2.a_2> converterFactories = builder.d;
        q.b(converterFactory, "factory == null");
        converterFactories.add(converterFactory);
        h_2 callAdapterFactory = new h_2(null, false);
        List<c_2.a_2> callAdapterFactories = builder.e;
        q.b(callAdapterFactory, "factory == null");
        callAdapterFactories.add(callAdapterFactory);
        builder.a(downloadBaseUrl);
        o_2 retrofit = builder.b();
        return retrofit;
    }

    public String getDefaultBaseUrl() {
        return defaultBaseUrl;
    }

    public o_2 getRetrofit() {
        return getRetrofit(null);
    }

    public o_2 getRetrofit(String baseUrl) {
        // A null or empty baseUrl becomes defaultBaseUrl, which also serves as the cache key.
        // setDefaultBaseUrl must run first, because LruCache rejects a null key.
        baseUrl = TextUtils.isEmpty(baseUrl) ? defaultBaseUrl : baseUrl;
        o_2 retrofit = retrofitCache.get(baseUrl);
        if (retrofit != null) {
            return retrofit;
        }
        retrofit = customBaseUrlRetrofit(baseUrl);
        retrofitCache.put(baseUrl, retrofit);
        return retrofit;
    }

    /**
     * A custom client is never cached, so each call builds a new instance.
     */
    public o_2 getRetrofit(String baseUrl, n_2 client) {
        NLog.e("RetrofitProvider", "custom client, baseUrl =" + baseUrl);
        baseUrl = TextUtils.isEmpty(baseUrl) ? defaultBaseUrl : baseUrl;
        o_2 retrofit;
        retrofit = customBaseUrlRetrofit(baseUrl, client);
        return retrofit;
    }

    public void setDefaultBaseUrl(String defaultBaseUrl) {
        this.defaultBaseUrl = defaultBaseUrl;
    }

    /**
     * Uses the upload client, and every call builds a new uncached instance.
     */
    public o_2 uploadRetrofit(String baseUrl) {
        baseUrl = TextUtils.isEmpty(baseUrl) ? defaultBaseUrl : baseUrl;
        n_2 okHttpClient = OkClientProvider.uploadClient();
        return customBaseUrlRetrofit(baseUrl, okHttpClient);
    }

}
