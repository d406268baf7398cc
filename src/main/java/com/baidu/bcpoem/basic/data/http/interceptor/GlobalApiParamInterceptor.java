/*
 * Adds app-wide headers, query parameters and form fields to outgoing OkHttp requests and, unless
 * the URL is excluded, appends a cliSign query parameter computed from the request's parameters.
 * intercept runs the steps in a fixed order: headers, then form body, then URL query. The last two
 * copy their pairs into one pooled TreeMap, which getSignature turns into a key-ordered string and
 * hashes with SIGN_KEY. The constructor is private, so the global pairs, header lines and
 * exclusion sets are filled only through the nested Builder and then read on each request.
 */
package com.baidu.bcpoem.basic.data.http.interceptor;

import android.text.TextUtils;

import com.baidu.bcpoem.basic.data.http.helper.TreeMapPool;
import com.baidu.bcpoem.libcommon.commonutil.StringHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

import okhttp3.HttpUrl;

public class GlobalApiParamInterceptor implements Interceptor {

    /**
     * Appended to the sorted parameter string before it is hashed in getSignature.
     */
    public static final String SIGN_KEY = "YOUR_SIGN_KEY";

    /**
     * Each entry replaces any same-named header already on the request.
     */
    public Map<String, String> headerParamsMap = new ConcurrentHashMap();
    public List<String> headerLinesList = new ArrayList();
    public Map<String, String> getQueryParamsMap = new ConcurrentHashMap();
    public Map<String, String> postQueryParamsMap = new ConcurrentHashMap();
    public Map<String, String> bodyParamsMap = new ConcurrentHashMap();
    /**
     * Full URL strings matched exactly; a match skips global query and form injection and cliSign,
     * though headers are still added.
     */
    public Set<String> ignoredUrls = new HashSet<String>();
    /**
     * Prefixes of the full URL text with the same effect as ignoredUrls; the text starts with the
     * scheme, so entries must include it to match.
     */
    public Set<String> ignoredHosts = new HashSet<String>();

    /**
     * A non-excluded URL containing any of these fragments gets every global query pair except
     * os=android_pro.
     */
    public static final String SPECIAL_URL1 = "fingerpaydl/gateway.html";
    public static final String SPECIAL_URL2 = "fingerpay/gateway.html";
    public static final String SPECIAL_URL3 = "fingerpay/flow/gateway.html";
    public static final String SPECIAL_URL4 = "fingerpay/gatewayV2.html";
    public static final String SPECIAL_URL5 = "hsz/pay/post/gateway";

    private GlobalApiParamInterceptor() {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();

        Request.Builder requestBuilder = request.newBuilder();
        injectHeaders(request, requestBuilder);
        // Pooled map filled by the next two calls; its key order fixes the signed string, and it
        // goes back to the pool once the signature is taken.
        TreeMap<String,String> readonlyTreeMap = TreeMapPool.instance().retrieveTreeMap();
        // Runs before injectUrl, so a URL pair with a form field's name overwrites that field in
        // the map.
        injectBody(request, requestBuilder, readonlyTreeMap);
        // Example: URL ?os=x with global os=y becomes ?os=x&os=y, but the map keeps only os=y, so
        // only y is signed.
        HttpUrl.Builder urlBuilder = injectUrl(request, readonlyTreeMap);
        String urlString = request.url().toString();
        if (ignoredUrls.contains(urlString) || isContainIgnoreHost(urlString)) {
            // 不需要签名
        } else {
            // Added after the map was filled, so cliSign is never part of the signed data.
            urlBuilder.addQueryParameter("cliSign", getSignature(readonlyTreeMap));
        }
        requestBuilder.url(urlBuilder.build());
        TreeMapPool.instance().revertTreeMap(readonlyTreeMap);
        return realChain.proceed(requestBuilder.build());
    }

    private boolean isContainIgnoreHost(String url) {
        for (String host : ignoredHosts) {
            if (url.startsWith(host)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only POST bodies with a content type are considered, and the switch sees just the subtype,
     * so x-www-form-urlencoded is the case that changes anything.
     */
    private void injectBody(Request request, Request.Builder requestBuilder, TreeMap<String, String> readonlyTreeMap) {
        if (!"POST".equals(request.method()))
            return;

        if (request.body() == null)
            return;
        RequestBody requestBody = request.body();
        MediaType contentType = requestBody.contentType();
        if (contentType == null)
            return;
        if (contentType.subtype() == null)
            return;
        String mediaType = contentType.subtype();
        switch (mediaType) {
            case "x-www-form-urlencoded":
                injectFormBody(request, requestBuilder, readonlyTreeMap);
                break;
            case "multipart/form-data":
                break;
            case "application/json":
                break;
        }
    }

    /**
     * The body is cast to FormBody; each existing field is copied into both the new body and the
     * signature map, then global fields follow unless the URL is excluded.
     */
    private void injectFormBody(Request request, Request.Builder requestBuilder, TreeMap<String, String> readonlyTreeMap) {
        FormBody formBody = (FormBody) request.body();
        if (formBody == null && bodyParamsMap.size() == 0)
            return;
        // FormBody.Builder form-encodes each name and value as it is added.
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (formBody != null) {
            for (int i = 0; i < formBody.size(); i++) {
                // name(i) and value(i) return decoded text, which the builder encodes again.
                readonlyTreeMap.put(formBody.name(i), formBody.value(i));
                formBuilder.add(formBody.name(i), formBody.value(i));
            }
        }
        String urlString = request.url().toString();
        if (ignoredUrls.contains(urlString) || isContainIgnoreHost(urlString)) {
            // 不需要注入
        } else {
            // A duplicate name appears twice in the body, but the map keeps the global value.
            for (Map.Entry<String, String> entry : bodyParamsMap.entrySet()) {
                readonlyTreeMap.put(entry.getKey(), entry.getValue());
                formBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        // The body is rebuilt with existing fields first, then global ones.
        requestBuilder.method(request.method(), formBuilder.build());
    }

    private HttpUrl.Builder injectUrl(Request request, TreeMap<String, String> readonlyTreeMap) {
        HttpUrl httpUrl = request.url();
        // Each query pair of the URL goes into the signature map. For example, ?a=1&b=2 gives a=1
        // and b=2.
        for (int i = 0; i < httpUrl.querySize(); i++) {
            readonlyTreeMap.put(httpUrl.queryParameterName(i), httpUrl.queryParameterValue(i));
        }
        Map<String, String> queryParamsMap;
        boolean skipPlatformLimit = false;
        String urlString = request.url().toString();
        if (urlString.contains(SPECIAL_URL1) || urlString.contains(SPECIAL_URL2) || urlString.contains(SPECIAL_URL3) || urlString.contains(SPECIAL_URL4) || urlString.contains(SPECIAL_URL5)) {
            skipPlatformLimit = true;
        }
        String method = request.method();
        if ("POST".equals(method)) {
            queryParamsMap = postQueryParamsMap;
        } else {
            queryParamsMap = getQueryParamsMap;
        }
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        if (ignoredUrls.contains(urlString) || isContainIgnoreHost(urlString)) {
            // 不需要注入
        } else {
            for (Map.Entry<String, String> entry : queryParamsMap.entrySet()) {
                // Skips only the exact pair os=android_pro; an os pair with another value is still
                // added.
                if (skipPlatformLimit && "os".equals(entry.getKey()) && "android_pro".equals(entry.getValue())) {
                    continue;
                }
                // addQueryParameter appends, so an existing pair of the same name stays in the
                // URL.
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                readonlyTreeMap.put(entry.getKey(), entry.getValue());
            }
        }
        return urlBuilder;
    }

    private void injectHeaders(Request request, Request.Builder requestBuilder) {
        Headers.Builder headersBuilder = request.headers().newBuilder();
        // headers
        for (Map.Entry<String, String> entry : headerParamsMap.entrySet()) {
            // removeAll first, so the global value replaces a caller's header instead of joining
            // it.
            headersBuilder.removeAll(entry.getKey());
            headersBuilder.add(entry.getKey(), entry.getValue());
        }
        // header lines
        for (String header : headerLinesList) {
            headersBuilder.add(header);
        }

        // Connection: close is appended after this, on top of the rebuilt headers.
        requestBuilder.headers(headersBuilder.build());

        // 单次请求后断开连接
        requestBuilder.addHeader("Connection", "close");
    }

    /**
     * Joins the pairs as k1=v1&k2=v2 in ascending key order, appends SIGN_KEY, hashes with
     * StringHelper.stringToMD5 and keeps characters 8 to 23. Example: {b=2, a=1} gives "a=1&b=2"
     * before the key. An empty map yields "", which is still sent as cliSign.
     */
    private String getSignature(TreeMap<String, String> readonlyTreeMap) {
        // 使用 StringBuilder
        StringBuilder sb = new StringBuilder("");
        for (Map.Entry<String, String> entry : readonlyTreeMap.entrySet()) {
            String value = entry.getValue();
            if (entry.getKey() == null) {
                continue;
            }
            // A null value is signed as ""; put on an existing key changes no structure, so the
            // iteration continues.
            if (entry.getValue() == null) {
                value = "";
                readonlyTreeMap.put(entry.getKey(), "");
            }
            sb.append("&").append(entry.getKey()).append("=").append(value);
        }
        if (sb.length() > 0) {
            String signStr = sb.substring(1, sb.length());
            signStr = StringHelper.stringToMD5(signStr + SIGN_KEY);
            signStr = signStr.substring(8, 24);
            return signStr;
        }
        return "";
    }

    public Map<String, String> getHeaderParamsMap() {
        // Recreates the map if the public field was set to null.
        if (headerParamsMap == null) {
            headerParamsMap = new ConcurrentHashMap<>();
        }
        return headerParamsMap;
    }

    public Map<String, String> getPostQueryParamsMap() {
        return postQueryParamsMap;
    }

    public Map<String, String> getQueryParamsMap() {
        return getQueryParamsMap;
    }

    /**
     * build returns the same instance the setters fill, so later calls on the Builder still change
     * it.
     */
    public static class Builder {

        public GlobalApiParamInterceptor interceptor;

        public Builder() {
            interceptor = new GlobalApiParamInterceptor();
        }

        public Builder addHeader(String key, String value) {
            if (TextUtils.isEmpty(key)) {
                return this;
            }
            // Empty or null keys are ignored and null values stored as "", as ConcurrentHashMap
            // rejects nulls; the other key/value add methods follow the same rule.
            interceptor.headerParamsMap.put(key, value == null ? "" : value);
            return this;
        }

        public Builder addHeaderLine(String headerLine) {
            if (TextUtils.isEmpty(headerLine)) {
                return this;
            }
            interceptor.headerLinesList.add(headerLine);
            return this;
        }

        public Builder addPostQueryParam(String key, String value) {
            if (TextUtils.isEmpty(key)) {
                return this;
            }
            interceptor.postQueryParamsMap.put(key, value == null ? "" : value);
            return this;
        }

        public Builder addGetQueryParam(String key, String value) {
            if (TextUtils.isEmpty(key)) {
                return this;
            }
            interceptor.getQueryParamsMap.put(key, value == null ? "" : value);
            return this;
        }

        public Builder addFormBodyParam(String key, String value) {
            if (TextUtils.isEmpty(key)) {
                return this;
            }
            interceptor.bodyParamsMap.put(key, value == null ? "" : value);
            return this;
        }

        public Builder addIgnoreGlobalParamUrl(String url) {
            if (TextUtils.isEmpty(url)) {
                return this;
            }
            interceptor.ignoredUrls.add(url);
            return this;
        }

        public Builder addIgnoreGlobalParamHost(String host) {
            if (TextUtils.isEmpty(host)) {
                return this;
            }
            interceptor.ignoredHosts.add(host);
            return this;
        }

        public GlobalApiParamInterceptor build() {
            return interceptor;
        }

    }
}
