/*
 * Sends each request on first, then reads the whole response body. For an HTTP 200 whose JSON code
 * equals accessTokenRefresh, it calls the refresh endpoint and replays the request with a new
 * MCI-ACCESS-TOKEN header. Reading the body consumes it, so every path that returns the original
 * response rebuilds it with a fresh body made from the saved string. Responses to URLs starting
 * with an ignoredHosts entry are returned unread, and that set is filled only through the nested
 * Builder.
 */
package com.baidu.bcpoem.basic.data.http.interceptor;

import android.text.TextUtils;

import com.baidu.bcpoem.base.network.BaseResponse;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.AccessTokenBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.libcommon.commonutil.SPUtils;
import com.baidu.bcpoem.libnetwork.NetworkManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.RealInterceptorChain;

public class RefreshTokenInterceptor implements Interceptor {

    /**
     * Compared with the code field of the parsed response body; the other two codes are checked
     * only on the refresh endpoint's reply.
     */
    public final int accessTokenRefresh = 11100018;
    public final int accessTokenInvalid = 11100016;
    public final int accessTokenExpire = 11100017;

    public Set<String> ignoredHosts = new HashSet<String>();

    private RefreshTokenInterceptor() {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();
        // Taken before proceeding so the ignore test uses the request's URL.
        String beforeContent = request.url().toString();
        realChain = (RealInterceptorChain) chain;
        Response response = realChain.proceed(request);
        if (isContainIgnoreHost(beforeContent)) {
            return response;
        }
        // string() consumes the body, so from here the response can only be returned with a new
        // body built from content.
        MediaType contentType = response.body().contentType();
        String content = response.body().string();
        // Only 200 responses are parsed; other statuses pass through with their body copied back.
        if (response.code() == 200) {
            if (isTokenExpired(content)) {
                // The token header the request carried is passed on, so a token changed by another
                // call can be detected.
                return refreshTokenRetry(chain, response, contentType, content, request.header("MCI-ACCESS-TOKEN"));
            }
        }
        Response.Builder builder = response.newBuilder();
        builder.body(ResponseBody.create(contentType, content));
        return builder.build();
    }

    /**
     * Prefix test on the whole URL text, which starts with the scheme.
     */
    private boolean isContainIgnoreHost(String url) {
        for (String host : ignoredHosts) {
            if (url.startsWith(host)) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private boolean isTokenExpired(String content) {
        try {
            Type type = new TypeToken<BaseResponse<Object>>() {
            }.getType();
            Gson gson = new Gson();
            BaseResponse<Object> baseResponse = gson.fromJson(content, type);
            if (baseResponse != null && baseResponse.getCode() == accessTokenRefresh) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Posts the stored token bean as JSON to the refresh endpoint, then replays the original
     * request from chain. The replay's response is returned as it is, with no further expiry
     * check, so one call refreshes at most once. Without a replay, the original response comes
     * back with its body.
     */
    public Response refreshTokenRetry(Interceptor.Chain chain, Response original, MediaType contentType, String content, String authorization) throws IOException {
        Response response = null;
        try {
            // The refresh call uses a client from NetworkManager rather than chain.
            OkHttpClient okHttpClient = NetworkManager.getInstance().cloneDefaultClient();
            // The stored token bean, serialized by Gson, is the refresh request's body.
            AccessTokenBean accessTokenBean = (AccessTokenBean) SPUtils.getBeanFromPrefences(SingletonHolder.application, "mci_access_token");
            Gson tokenGson = new Gson();
            String json = tokenGson.toJson(accessTokenBean);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
            Request.Builder requestBuilder = new Request.Builder();
            String urlString = AppBuildConfig.hostAddress
                    + "/client-api/user/refresh-token";
            requestBuilder.url(urlString);
            requestBuilder.removeHeader("MCI-ACCESS-TOKEN");
            requestBuilder.method("POST", requestBody);

            Request request = requestBuilder.build();
            Call okHttpCall = okHttpClient.newCall(request);
            // Blocking call; an IOException here reaches the caller through the rethrow below.
            response = okHttpCall.execute();
            // string() reads the body fully and closes it, whatever the status.
            String refreshContent = response.body().string();
            if (response.code() == 200) {
                Type type = new TypeToken<BaseResponse<AccessTokenBean>>() {
                }.getType();
                Gson gson = new Gson();
                BaseResponse<AccessTokenBean> baseResponse = gson.fromJson(refreshContent, type);
                // Success needs non-null data; the new token is saved through DataManager before
                // the replay.
                if (baseResponse != null && baseResponse.getData() != null) {
                    DataManager.instance().setToken(SingletonHolder.application, baseResponse.getData());
                    RealInterceptorChain realChain = (RealInterceptorChain) chain;
                    // Starts from the request this interceptor received and replaces every
                    // MCI-ACCESS-TOKEN header with "Bearer " plus the new token.
                    request = realChain.request();
                    Headers headers = request.headers();
                    if (headers != null) {
                        Headers.Builder headersBuilder = headers.newBuilder();
                        String headerKey = "MCI-ACCESS-TOKEN";
                        headersBuilder.removeAll(headerKey);
                        headersBuilder.add(headerKey, "Bearer " + baseResponse.getData().getAccessToken());
                        Request.Builder newRequestBuilder = request.newBuilder();
                        newRequestBuilder.headers(headersBuilder.build());
                        request = newRequestBuilder.build();
                        realChain = (RealInterceptorChain) chain;
                        return realChain.proceed(request);
                    }
                } else if (baseResponse != null && ((baseResponse.getCode() == accessTokenInvalid) ||
                        (baseResponse.getCode() == accessTokenExpire))) {

                    // 本地保存的token已被其他请求刷新时，用新token重试
                    AccessTokenBean tokenBean = (AccessTokenBean) SPUtils.getBeanFromPrefences(
                            SingletonHolder.application, "mci_access_token");

                    // A stored token that differs from the one this request sent means another
                    // call already refreshed it, so the request is replayed with the stored one.
                    // Example: sent "Bearer A", store holds B, replay carries "Bearer B". If they
                    // match, the original response is returned.
                    if (!TextUtils.equals(authorization, "Bearer " + tokenBean.getAccessToken())) {
                        RealInterceptorChain realChain = (RealInterceptorChain) chain;
                        request = realChain.request();
                        Headers headers = request.headers();
                        if (headers != null) {
                            Headers.Builder headersBuilder = headers.newBuilder();
                            String headerKey = "MCI-ACCESS-TOKEN";
                            headersBuilder.removeAll(headerKey);
                            headersBuilder.add(headerKey, "Bearer " + tokenBean.getAccessToken());
                            Request.Builder newRequestBuilder = request.newBuilder();
                            newRequestBuilder.headers(headersBuilder.build());
                            request = newRequestBuilder.build();
                            realChain = (RealInterceptorChain) chain;
                            return realChain.proceed(request);
                        }
                    }
                }
            }
        } catch (IOException e) {
            // Only I/O failures propagate; any other exception, such as a parse failure, falls
            // through to the original response.
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no replay happened: a non-200 refresh, missing data with another code, an
        // unchanged token, or a non-I/O exception.
        Response.Builder builder = original.newBuilder();
        builder.body(ResponseBody.create(contentType, content));
        return builder.build();
    }

    /**
     * The only way to create an instance; build returns the same object, so hosts added later
     * still apply.
     */
    public static class Builder {

        public RefreshTokenInterceptor interceptor;

        public Builder() {
            interceptor = new RefreshTokenInterceptor();
        }

        /**
         * Empty or null hosts are ignored.
         */
        public Builder addIgnoreRefreshHost(String host) {
            if (TextUtils.isEmpty(host)) {
                return this;
            }
            interceptor.ignoredHosts.add(host);
            return this;
        }

        public RefreshTokenInterceptor build() {
            return interceptor;
        }

    }
}
