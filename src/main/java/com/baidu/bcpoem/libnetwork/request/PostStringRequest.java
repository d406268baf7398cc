/*
 * The Builder posts a JSON string body with the query map and headers through the Retrofit service
 * for its base URL. The string response is wrapped into an HttpResult of the requested type, with
 * subscription on the io scheduler and delivery on the Android main thread.
 */
package com.baidu.bcpoem.libnetwork.request;

import com.baidu.bcpoem.libnetwork.response.HttpResult;
import com.baidu.bcpoem.libnetwork.response.ResponseUtil;
import com.baidu.bcpoem.libnetwork.retrofit.service.ServiceProvider;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @ClassName: PostStringRequest
 * @Description: java类作用描述 POST reqBody 请求体 数据
 */
public class PostStringRequest extends RetroRequest
{


    public static class Builder extends RetroBuilder<Builder>
    {
        public RequestBody requestBody;



        public Builder stringBody(String json)
        {
            // The body is created at once with media type application/json. Until this is called,
            // requestBody stays null.
            this.requestBody = RequestBody.create(MediaType.parse("application/json"), json);
            return this;
        }


        public Observable<HttpResult<String>> execute()
        {
            // Without a target type, the body is kept as a String.
            return execute(String.class);
        }


        public <T> Observable<HttpResult<T>> execute(Type conventType)
        {

            Observable<HttpResult<T>> observable =
            ServiceProvider.instance().getRetroService(this.baseUrl).postString(url, queryMap, headers, requestBody)
                    .onErrorReturn(new Function<Throwable, String>()
                    {
                        @Override
                        public String apply(Throwable throwable) throws Exception
                        {
                            // A failed request becomes a normal item. The throwable's text is the
                            // body, and the throwable is kept in reqThrowable so that map can
                            // report it inside the HttpResult.
                            if (throwable == null)
                            {
                                return "Unknown throwable onErrorReturn";
                            }
                            reqThrowable = throwable;
                            return throwable.toString();
                        }
                    })
                    .map(new Function<String, HttpResult<T>>()
                    {
                        @Override
                        public HttpResult<T> apply(String s) throws Exception
                        {
                            String fullUrl = baseUrl + url;
                            // No form parameters exist here, so null is passed for them. The URL
                            // in the result is base URL plus path.
                            return ResponseUtil.wrapResponse(fullUrl, queryMap, headers, null, reqThrowable, s, conventType);
                        }
                    })
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io());

            return observable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        }

    }

}
