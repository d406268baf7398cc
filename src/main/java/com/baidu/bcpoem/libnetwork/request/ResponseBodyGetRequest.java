/*
 * The Builder issues a GET and returns the raw OkHttp ResponseBody without HttpResult wrapping or
 * error conversion, so failures reach the subscriber's onError. It subscribes on io and delivers
 * on the Android main thread.
 */
package com.baidu.bcpoem.libnetwork.request;

import com.baidu.bcpoem.libnetwork.retrofit.service.ServiceProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class ResponseBodyGetRequest extends GetRequest {

    public static class Builder extends RetroBuilder<Builder> {


        public Observable<ResponseBody> execute() {
            return ServiceProvider.instance().getRetroService(baseUrl).getResponseBody(url, headers, queryMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

}
