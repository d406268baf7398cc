/*
 * The Builder collects form key-value pairs and posts them, with the query map and headers,
 * through the Retrofit service for its base URL and optional OkHttp client. The string response is
 * wrapped into an HttpResult of the requested type, with subscription on the io scheduler and
 * delivery on the Android main thread.
 */
package com.baidu.bcpoem.libnetwork.request;

import android.text.TextUtils;

import com.baidu.bcpoem.libnetwork.response.HttpResult;
import com.baidu.bcpoem.libnetwork.response.ResponseUtil;
import com.baidu.bcpoem.libnetwork.retrofit.service.ServiceProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

/**
 * @ClassName: PostKeyValueRequest
 * @Description: java类作用描述 post 表单格式数据 声请 入口类
 */
public class PostKeyValueRequest extends RetroRequest {



    public static class Builder extends RetroBuilder<Builder> {
        /**
         * Starts with capacity zero and grows on the first put. The map is public and can be
         * replaced or set to null.
         */
        public Map<String, String> paramMap = new HashMap<String, String>(0);
        public OkHttpClient okHttpClient;


        /**
         * The client is passed to ServiceProvider together with the base URL when execute runs.
         */
        public Builder okClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        /**
         * Names that are null or empty are ignored, a null value becomes an empty string, and a
         * repeated name replaces the earlier value.
         */
        public Builder param(String name, String value) {
            if (TextUtils.isEmpty(name)) {
                return this;
            }
            initBodyMap();
            this.paramMap.put(name, value == null ? "" : value);
            return this;
        }


        /**
         * Entries with empty keys are skipped and null values become empty strings. A null map
         * argument throws.
         */
        public Builder paramMap(Map<String, String> value) {

            initBodyMap();
            Set<Map.Entry<String, String>> enSet = value.entrySet();
            for (Map.Entry<String, String> en : enSet) {
                if (TextUtils.isEmpty(en.getKey())) {
                    continue;
                }
                this.paramMap.put(en.getKey(), en.getValue() == null ? "" : en.getValue());

            }
            return this;
        }

        public Observable<HttpResult<String>> execute() {
            // Without a target type, the body is kept as a String.
            return execute(String.class);
        }

        public  <T> Observable<HttpResult<T>> execute(Type theType) {
            Observable<HttpResult<T>> observable =
                    ServiceProvider.instance().getRetroService(this.baseUrl, okHttpClient)
                            .postKeyValue(url, queryMap, headers, paramMap)
                            .onErrorReturn(new Function<Throwable, String>() {
                                // A failed request becomes a normal item. The throwable's text is
                                // the body, and the throwable is kept in reqThrowable for the map
                                // step, so subscribers never get onError from the request.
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
                                    String fullUrl = baseUrl + url;
                                    // Unlike GET, the form parameters are passed to wrapResponse
                                    // with the URL, query and headers.
                                    return ResponseUtil.wrapResponse(fullUrl, queryMap, headers, paramMap, reqThrowable, s, theType);
                                }
                            })
                            .subscribeOn(Schedulers.io());



            // Results are always delivered on the Android main thread. This builder does not
            // consult observeOnMain.
            return observable.observeOn(AndroidSchedulers.mainThread());
        }


        /**
         * Used by both parameter setters because the public map may have been set to null.
         */
        private void initBodyMap() {
            if (paramMap == null) {
                paramMap = new HashMap<>();
            }
        }



    }


}
