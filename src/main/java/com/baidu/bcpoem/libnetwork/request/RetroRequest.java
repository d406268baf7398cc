/*
 * Holds the parts of one HTTP request (URL, base URL, query parameters, headers, main-thread
 * delivery flag, reply bean type) in public mutable fields, plus an abstract builder that gathers
 * the same values through chained calls. The builder normalises query input. When url(...) runs
 * with no base URL set yet, the builder takes the default from the ServiceProvider singleton;
 * calling baseUrl(...) before or after still overrides it.
 */
package com.baidu.bcpoem.libnetwork.request;

import android.text.TextUtils;

import com.baidu.bcpoem.libnetwork.retrofit.service.ServiceProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RetroRequest {

    /**
     * 该次请求的URL地址.
     */
    public String url;

    /**
     * 请求URL地址中的域名.
     */
    public String baseUrl;

    /**
     * 请求时拼接在URL上的参数集合.
     */
    public Map<String, String> queryMap = new HashMap<>();

    /**
     * 请求时的Header.
     */
    public Map<String, String> headers = new HashMap<>();

    /**
     * 是否在主线程中回调返回结果 - 默认为true.
     */
    public boolean observeOnMain = true;

    /**
     * 请求最终返回的Java Bean的类型.
     */
    public Class<?> responseType;

    public String getBaseUrl() {
        return baseUrl;
    }

    public Map<String, String> getQueryMap() {
        return queryMap;
    }

    public Class<?> getResponseType() {
        return responseType;
    }

    public String getUrl() {
        return url;
    }

    public boolean isObserveOnMain() {
        return observeOnMain;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setObserveOnMain(boolean observeOnMain) {
        this.observeOnMain = observeOnMain;
    }

    public void setQueryMap(Map<String, String> queryMap) {
        this.queryMap = queryMap;
    }

    public void setResponseType(Class<?> responseType) {
        this.responseType = responseType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * B is the concrete subclass, so each setter returns this cast to B (an unchecked cast) and
     * subclass methods stay chainable.
     */
    public static abstract class RetroBuilder<B extends RetroBuilder> {
        public String url;
        public String baseUrl;
        public Map<String, String> queryMap = new HashMap<>();
        public Map<String, String> headers = new HashMap<>();
        public boolean observeOnMain = true;
        public Throwable reqThrowable;

        public B baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return (B) this;
        }

        public B header(String key, String value) {
            headers.put(key, value);
            return (B) this;
        }

        /**
         * Recreates the map if it was set to null, so the put calls that follow have a map to
         * write into.
         */
        public void initQueryMap() {
            if (null == queryMap) {
                queryMap = new HashMap<>();
            }
        }

        public B observeOnMain(boolean observeOnMain) {
            this.observeOnMain = observeOnMain;
            return (B) this;
        }

        /**
         * Null or empty keys are skipped; a null value is stored as "", so query("page", null)
         * records page="".
         */
        public B query(String key, String value) {
            if (TextUtils.isEmpty(key)) return (B) this;
            initQueryMap();
            if (value == null) value = "";
            queryMap.put(key, value);
            return (B) this;
        }

        /**
         * Merges into the existing map instead of replacing it, using query()'s rules: {"":"1",
         * "a":null} adds only a="". Existing keys are overwritten.
         */
        public B queryMap(Map<String, String> queryMap) {
            initQueryMap();
            Set<Map.Entry<String, String>> entrySet = queryMap.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                if (TextUtils.isEmpty(entry.getKey())) continue;
                if (entry.getValue() == null) {
                    this.queryMap.put(entry.getKey(), "");
                } else {
                    this.queryMap.put(entry.getKey(), entry.getValue());
                }
            }
            return (B) this;
        }

        /**
         * The default base URL is filled in only when none is set, so a later baseUrl(...) still
         * wins.
         */
        public B url(String url) {
            this.url = url;
            if (baseUrl == null) {
                baseUrl = ServiceProvider.instance().getDefaultBaseUrl();
            }
            return (B) this;
        }
    }

}
