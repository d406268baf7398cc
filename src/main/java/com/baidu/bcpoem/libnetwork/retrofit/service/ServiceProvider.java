/*
 * Process-wide entry point that hands out RetrofitService proxies, delegating to one
 * RetrofitProvider for Retrofit instances and the default base URL. setDefaultBaseUrl must run
 * before any service is requested with an empty base URL. Each service call creates a new proxy
 * from the chosen Retrofit.
 */
package com.baidu.bcpoem.libnetwork.retrofit.service;

import android.text.TextUtils;

import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;
import com.baidu.bcpoem.libnetwork.retrofit.RetrofitProvider;

import okhttp3.OkHttpClient;

public class ServiceProvider {

    public volatile static ServiceProvider sInstance;

    public RetrofitProvider retrofitProvider = new RetrofitProvider();

    /**
     * Double-checked lazy creation: the volatile field plus a second null check under the lock on
     * RetrofitProvider.class keep two threads from both creating an instance.
     */
    public static ServiceProvider instance() {
        if (sInstance == null) {
            synchronized (RetrofitProvider.class) {
                if (sInstance == null) {
                    sInstance = new ServiceProvider();
                }
            }
        }
        return sInstance;
    }

    private RetrofitService defaultService() {
        RetrofitService retrofitService = retrofitProvider.getRetrofit()
                .create(RetrofitService.class);
        return retrofitService;
    }

    public RetrofitService downloadService(DownloadInfo downloadInfo) {
        RetrofitService retrofitService = retrofitProvider.downloadRetrofit(downloadInfo)
                .create(RetrofitService.class);
        return retrofitService;
    }

    public String getDefaultBaseUrl() {
        return retrofitProvider.getDefaultBaseUrl();
    }

    public RetrofitService getRetroService(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) {
            return defaultService();
        }
        return retrofitProvider.getRetrofit(baseUrl)
                .create(RetrofitService.class);
    }

    /**
     * Falls back to the cached default only when both arguments are absent. A client with an empty
     * base URL still gets a new, uncached Retrofit on the default base URL.
     */
    public RetrofitService getRetroService(String baseUrl, OkHttpClient client) {
        if (TextUtils.isEmpty(baseUrl) && client == null) {
            return defaultService();
        }
        return retrofitProvider.getRetrofit(baseUrl, client)
                .create(RetrofitService.class);
    }

    public void setDefaultBaseUrl(String defaultBaseUrl) {
        retrofitProvider.setDefaultBaseUrl(defaultBaseUrl);
    }

    public RetrofitService uploadService(String baseUrl) {
        RetrofitService retrofitService = retrofitProvider.uploadRetrofit(baseUrl)
                .create(RetrofitService.class);
        return retrofitService;
    }

}
