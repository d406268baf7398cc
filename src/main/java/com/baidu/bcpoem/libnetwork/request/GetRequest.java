/*
 * The Builder sends a GET through the Retrofit service for its base URL and optional OkHttp
 * client. It turns the raw string body into an HttpResult of the requested type, subscribing on
 * the io scheduler and delivering on the Android main thread.
 */
package com.baidu.bcpoem.libnetwork.request;

import com.baidu.bcpoem.libnetwork.response.HttpResult;
import com.baidu.bcpoem.libnetwork.response.ResponseUtil;
import com.baidu.bcpoem.libnetwork.retrofit.service.ServiceProvider;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;

import okhttp3.OkHttpClient;

/**
 * @ClassName: GetRequest
 */
public class GetRequest extends RetroRequest {


    public static class Builder extends RetroBuilder<Builder> {

        public OkHttpClient okHttpClient;


        public Builder okClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }


        public Observable<HttpResult<String>> execute() {
            // Without a target type, the body is kept as a String.
            return execute(String.class);
        }


        public <T> Observable<HttpResult<T>> execute(Type theType) {
            return ServiceProvider.instance().getRetroService(this.baseUrl, okHttpClient).get(url, headers, queryMap)
                    .onErrorReturn(new Function<Throwable, String>() {
                        @Override
                        public String apply(Throwable throwable) throws Exception {
                            if (throwable == null) {
                                return "Unknown throwable onErrorReturn";
                            }
                            reqThrowable = throwable;

                            return throwable.toString();
                        }
                    })
                    .map(new Function<String, HttpResult<T>>() {
                        @Override
                        public HttpResult<T> apply(String s) throws Exception {
                            // The URL recorded in the result is a plain concatenation of base URL
                            // and path. GET has no form body, so null is passed for the
                            // parameters.
                            String fullUrl = baseUrl + url;
                            return ResponseUtil.wrapResponse(fullUrl, queryMap, headers, null, reqThrowable, s, theType);
                        }
                    })
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        }

    }

}
