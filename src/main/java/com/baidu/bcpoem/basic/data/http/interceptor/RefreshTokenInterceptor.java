package com.baidu.bcpoem.basic.data.http.interceptor;

import android.text.TextUtils;

import com.baidu.bcpoem.base.network.BaseResponse;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.AccessTokenBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.libcommon.commonutil.SPUtils;
import com.baidu.bcpoem.libnetwork.NetworkManager;

import g.j.b.j_2;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import l.k_2;
import l.l_2;
import l.m_2;
import l.n_2;
import l.o_2;
import l.p;
import l.q;
import l.r;
import l.s;
import l.u.d.d_2;

/**
 * Retries a request once with a new access token when a 200 response carries code 11100018.
 */
public class RefreshTokenInterceptor implements l_2 {

    /**
     * Code 11100018 in the original response starts a refresh. Code 11100016 or 11100017 from the
     * refresh call leads to a retry with the token already stored.
     */
    public final int accessTokenRefresh = 11100018;
    public final int accessTokenInvalid = 11100016;
    public final int accessTokenExpire = 11100017;

    public Set<String> ignoredHosts = new HashSet<String>();

    private RefreshTokenInterceptor() {
    }

    @Override
    public r intercept(l_2.a_2 chain) throws IOException {
        d_2 realChain = (d_2) chain;
        p request = realChain.f;
        String beforeContent = request.a.i;
        realChain = (d_2) chain;
        r response = realChain.b(request, realChain.b, realChain.c, realChain.d);
        // The request is always sent first. An ignored host, matched as a prefix of the original
        // URL, only skips the code check.
        if (isContainIgnoreHost(beforeContent)) {
            return response;
        }
        m_2 contentType = response.g_4.contentType();
        // The body is read into content for the code check, so each path returns a response
        // rebuilt around that text with the original content type.
        String content = response.g_4.string();
        if (response.c == 200) {
            if (isTokenExpired(content)) {
                // The token header the failed request carried is passed along. A later step uses
                // it to tell whether another request has already stored a newer token.
                return refreshTokenRetry(chain, contentType, content, request.c.a("MCI-ACCESS-TOKEN"));
            }
        }
        r.a_2 builder = new r.a_2(response);
        builder.g_4 = s.create(contentType, content);
        return builder.a();
    }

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
            Type type = new g.j.b.b0.a_2<BaseResponse<Object>>() {
            }.getType();
            j_2 gson = new j_2();
            BaseResponse<Object> baseResponse = gson.c(content, type);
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
     * check, so one call refreshes at most once.
     */
    public r refreshTokenRetry(l_2.a_2 chain, m_2 contentType, String content, String authorization) {
        r response = null;
        try {
            n_2 okHttpClient = NetworkManager.getInstance().cloneDefaultClient();
            AccessTokenBean accessTokenBean = (AccessTokenBean) SPUtils.getBeanFromPrefences(SingletonHolder.application, "mci_access_token");
            j_2 tokenGson = new j_2();
            String json = tokenGson.g(accessTokenBean);
            q requestBody = q.create(m_2.b("application/json"), json);
            p.a_2 requestBuilder = new p.a_2();
            String urlString = AppBuildConfig.hostAddress
                    + "/client-api/user/refresh-token";
            requestBuilder.e(urlString);
            requestBuilder.c.e("MCI-ACCESS-TOKEN");
            requestBuilder.d("POST", requestBody);

            p request = requestBuilder.a();
            o_2 okHttpCall = (o_2) okHttpClient.a(request);
            response = okHttpCall.a();
            content = response.g_4.string();
            if (response.c == 200) {
                Type type = new g.j.b.b0.a_2<BaseResponse<AccessTokenBean>>() {
                }.getType();
                j_2 gson = new j_2();
                BaseResponse<AccessTokenBean> baseResponse = gson.c(content, type);
                if (baseResponse != null && baseResponse.getData() != null) {
                    // The new token is saved before the replay so that later requests read it.
                    DataManager.instance().setToken(SingletonHolder.application, baseResponse.getData());
                    d_2 realChain = (d_2) chain;
                    request = realChain.f;
                    k_2 headers = request.c;
                    if (headers != null) {
                        k_2.a_2 headersBuilder = headers.c();
                        String headerKey = "MCI-ACCESS-TOKEN";
                        headersBuilder.e(headerKey);
                        headersBuilder.b(headerKey, "Bearer " + baseResponse.getData().getAccessToken());
                        p.a_2 newRequestBuilder = new p.a_2(request);
                        String[] headerArr = (String[]) headersBuilder.a.toArray(new String[headersBuilder.a.size()]);
                        k_2.a_2 newHeadersBuilder = new k_2.a_2();
                        Collections.addAll(newHeadersBuilder.a, headerArr);
                        newRequestBuilder.c = newHeadersBuilder;
                        request = newRequestBuilder.a();
                        realChain = (d_2) chain;
                        return realChain.b(request, realChain.b, realChain.c, realChain.d);
                    }
                } else if (baseResponse != null && ((baseResponse.getCode() == accessTokenInvalid) ||
                        (baseResponse.getCode() == accessTokenExpire))) {

                    // 本地保存的token已被其他请求刷新时，用新token重试
                    AccessTokenBean tokenBean = (AccessTokenBean) SPUtils.getBeanFromPrefences(
                            SingletonHolder.application, "mci_access_token");

                    // If the stored token differs from the one that was sent, another request has
                    // refreshed it in the meantime. The original request is then replayed with the
                    // stored token instead of refreshing again.
                    if (!TextUtils.equals(authorization, "Bearer " + tokenBean.getAccessToken())) {
                        d_2 realChain = (d_2) chain;
                        request = realChain.f;
                        k_2 headers = request.c;
                        if (headers != null) {
                            k_2.a_2 headersBuilder = headers.c();
                            String headerKey = "MCI-ACCESS-TOKEN";
                            headersBuilder.e(headerKey);
                            headersBuilder.b(headerKey, "Bearer " + tokenBean.getAccessToken());
                            p.a_2 newRequestBuilder = new p.a_2(request);
                            String[] headerArr = (String[]) headersBuilder.a.toArray(new String[headersBuilder.a.size()]);
                            k_2.a_2 newHeadersBuilder = new k_2.a_2();
                            Collections.addAll(newHeadersBuilder.a, headerArr);
                            newRequestBuilder.c = newHeadersBuilder;
                            request = newRequestBuilder.a();
                            realChain = (d_2) chain;
                            return realChain.b(request, realChain.b, realChain.c, realChain.d);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        r.a_2 builder = new r.a_2(response);
        builder.g_4 = s.create(contentType, content);
        return builder.a();
    }

    /**
     * build returns the held instance, so hosts added through the Builder afterwards still apply.
     */
    public static class Builder {

        public RefreshTokenInterceptor interceptor;

        public Builder() {
            interceptor = new RefreshTokenInterceptor();
        }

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
