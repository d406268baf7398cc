/*
 * Builds the app's OkHttp client and hands it, with the default host, to NetworkManager.
 * initNetwork chains the global-parameter interceptor, the token-refresh interceptor and, in debug
 * builds, a body logger. It then sets timeouts, pooling and a TLS socket factory backed by the
 * platform's default trust store. The parameter interceptor is kept in a static field so the
 * setter methods can later add GET, POST or header values to its maps. Those setters do nothing
 * until initNetwork or getParamsInterceptor has run.
 */
package com.baidu.bcpoem.basic.data.http;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.http.interceptor.GlobalApiParamInterceptor;
import com.baidu.bcpoem.basic.data.http.interceptor.RefreshTokenInterceptor;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.global.HttpBusinessConfig;
import com.baidu.bcpoem.basic.global.HttpConfig;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.PhoneMessageUtil;
import com.baidu.bcpoem.libnetwork.NetworkManager;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 网络 client初始化   就是okhttpclient 的初始化
 *
 */
public class NetworkInitor {

    /**
     * 全局参数拦截器 ，初始化时候传入  可以从这里获取这个拦截器 使用
     */
    public static GlobalApiParamInterceptor paramsInterceptor;

    /**
     * 初始化网络
     *
     * @param context
     * @param isDebug
     */
    public static void initNetwork(Context context, boolean isDebug) {

        OkHttpClient.Builder clientBuild = new OkHttpClient.Builder();
        //全局参数拦截器
        paramsInterceptor = getParamsInterceptor();
        // OkHttp runs application interceptors in the order they are added, so global parameters
        // are attached first and the debug logger, added last, sees requests that already carry
        // them.
        clientBuild.addInterceptor(paramsInterceptor);

        //token过期刷新处理
        clientBuild.addInterceptor(getRefreshInterceptor());

        // 配置网络参数
        clientBuild.connectTimeout(7000L, TimeUnit.MILLISECONDS);
        clientBuild.readTimeout(10000L, TimeUnit.MILLISECONDS);
        clientBuild.writeTimeout(10000L, TimeUnit.MILLISECONDS);
        // 连接池
        clientBuild.connectionPool(new ConnectionPool(5, 1L, TimeUnit.MINUTES));
        // Lets OkHttp retry a request on another connection or route after a connection-level
        // failure instead of failing at once.
        clientBuild.retryOnConnectionFailure(true);

        // 日志拦截器 调试模式开启日志
        if (isDebug) {
            // BODY level logs full headers and bodies of every call, which is why the logger is
            // added only when isDebug is true.
            HttpLoggingInterceptor loggingInterceptor = getLoggerInterceptor();
            clientBuild.addInterceptor(loggingInterceptor);
        }

        // 扩展网络请求client
        addSslSocketFactory(clientBuild);

        // The client is built here and passed to NetworkManager with the context, the default base
        // URL and the logging flag, so anything added to clientBuild after this point never
        // reaches the client in use.
        new NetworkManager.Config()
                .appContext(context)
                .baseUrl(AppBuildConfig.hostAddress)// 添加默认url
                .logEnabled(isDebug)
                .okClient(clientBuild.build())// 配置 cleint
                .build();

    }

    /**
     * 扩展网络请求配置
     */
    public static void addSslSocketFactory(OkHttpClient.Builder clientBuild) {
        // The same trust manager goes into the SSLContext and into OkHttp's two-argument
        // sslSocketFactory call, so both check server certificates against the one set of
        // system-trusted authorities.
        X509TrustManager trustManager = getDefaultTrustManager();
        SSLSocketFactory sslSocketFactory;
        try {
            // The context is initialised with no key managers, so no client certificate is
            // offered, and a null SecureRandom, so the provider picks its default source.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // Checked security failures are rethrown unchecked, so initNetwork fails outright
            // instead of building a client without these TLS settings.
            throw new IllegalStateException(e);
        }
        if (sslSocketFactory == null) {
            throw new NullPointerException("sslSocketFactory == null");
        }
        clientBuild.sslSocketFactory(sslSocketFactory, trustManager);
    }

    private static X509TrustManager getDefaultTrustManager() {
        try {
            // A null KeyStore makes the factory load the system default trust store; the loop
            // returns the first X509TrustManager among those it creates.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        // Reached only when the factory produced no X509TrustManager at all.
        throw new IllegalStateException("No X509TrustManager available");
    }

    /**
     * 日志拦截器
     *
     * @return
     */
    public static HttpLoggingInterceptor getLoggerInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            private static final String TAG = "OkHttp_Logger";

            @Override
            public void log(String message) {
                // Each log line goes to Rlog at debug level under the OkHttp_Logger tag.
                Rlog.d(TAG, message);
            }
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }

    /**
     * 全局参数拦截器
     *
     * @return
     */
    public static GlobalApiParamInterceptor getParamsInterceptor() {
        // device
        if (TextUtils.isEmpty(HttpConfig.device)) {
            // Device identifiers are cached in HttpConfig and looked up only while the cached
            // value is empty, so later calls reuse the first result, while an empty result is
            // looked up again on the next call.
            HttpConfig.device = PhoneMessageUtil.getPhoneImei(SingletonHolder.application);
        }
        // cuid
        if (TextUtils.isEmpty(HttpConfig.cuid)) {
            HttpConfig.cuid = PhoneMessageUtil.getUniqueCUID(SingletonHolder.application);
        }
        // mac地址
        if (TextUtils.isEmpty(HttpConfig.mac)) {
            HttpConfig.mac = PhoneMessageUtil.getPhoneMobileMAC(SingletonHolder.application);
        }
        if (TextUtils.isEmpty(HttpConfig.uuid)) {
            // uuid is read from shared preferences under "uuid_code" with an empty-string default,
            // so the parameter stays empty until something has been saved under that key.
            HttpConfig.uuid = (String) CCSPUtil.get(SingletonHolder.application, "uuid_code", "");
        }

        /**
         * 全局参数拦截器 初始化 包含查询参数post 和 get 区分
         */
        paramsInterceptor = new GlobalApiParamInterceptor
                .Builder()
                .addPostQueryParam("clientId", HttpBusinessConfig.CLIENT_ID)
                .addPostQueryParam("version", String.valueOf(AppBuildConfig.versionCode))
                .addPostQueryParam("v", AppBuildConfig.versionName)
                .addPostQueryParam("os", HttpBusinessConfig.CLIENT)
                .addPostQueryParam("client", HttpBusinessConfig.CLIENT)
                .addPostQueryParam("source", AppBuildConfig.applicationId)
                .addPostQueryParam("channelCode", AppBuildConfig.applicationId)
                .addPostQueryParam("sysVersion", HttpConfig.sysVersion)
                .addPostQueryParam("platform", HttpBusinessConfig.platform)
                // add ext
                .addPostQueryParam("device", HttpConfig.device)
                .addPostQueryParam("mac", HttpConfig.mac)
                .addPostQueryParam("times", HttpConfig.timers)
                .addPostQueryParam("cuid", HttpConfig.cuid)
                .addPostQueryParam("uuid", HttpConfig.uuid)
                .addPostQueryParam("activityVersion", HttpBusinessConfig.ACTICITY_VERSION)
                .addPostQueryParam("supportKvip", "true")
                .addPostQueryParam("supportMac", "true")

                //get 请求
                .addGetQueryParam("clientId", HttpBusinessConfig.CLIENT_ID)
                .addGetQueryParam("version", String.valueOf(AppBuildConfig.versionCode))
                .addGetQueryParam("platform", HttpBusinessConfig.platform)
                .addGetQueryParam("client", HttpBusinessConfig.CLIENT)
                .addGetQueryParam("source", AppBuildConfig.applicationId)
                .addGetQueryParam("channelCode", AppBuildConfig.applicationId)
                .addGetQueryParam("v", AppBuildConfig.versionName)
                .addGetQueryParam("os", HttpBusinessConfig.CLIENT)
                .addGetQueryParam("activityVersion", HttpBusinessConfig.ACTICITY_VERSION)
                .addGetQueryParam("uuid", HttpConfig.uuid)
                .addGetQueryParam("supportKvip", "true")
                .addGetQueryParam("supportMac", "true")

                .addIgnoreGlobalParamUrl(AppBuildConfig.statisticsHost + "//bd-collector/core/app/collect.html")
                .addIgnoreGlobalParamHost(AppBuildConfig.hostAddress)
                .build();
        // Each call replaces the static field, so the setter methods change whichever instance was
        // built last; the String values above are taken when the builder runs, so reassigning
        // HttpConfig fields afterwards does not alter requests.
        return paramsInterceptor;
    }

    /**
     * 刷新token拦截器 初始化
     */
    public static Interceptor getRefreshInterceptor() {
        // AppBuildConfig.sjHost is registered through addIgnoreRefreshHost, the only host given to
        // the refresh interceptor here.
        RefreshTokenInterceptor refreshTokenInterceptor = new RefreshTokenInterceptor.Builder()
                .addIgnoreRefreshHost(AppBuildConfig.sjHost)
                .build();
        return refreshTokenInterceptor;
    }

    /**
     * Adds or overwrites a GET query parameter in the live interceptor's map; the null check makes
     * calls made before initialisation silently ignored.
     */
    public static void setGetParamsInterceptor(String key, String value) {
        if (paramsInterceptor == null) {
            return;
        }
        paramsInterceptor.getQueryParamsMap().put(key, value);
    }

    /**
     * Same as the GET setter, but writes to the POST parameter map.
     */
    public static void setPostParamsInterceptor(String key, String value) {
        if (paramsInterceptor == null) {
            return;
        }
        paramsInterceptor.getPostQueryParamsMap().put(key, value);
    }

    public static void setGetHeaderParamsInterceptor(String key, String value) {
        if (paramsInterceptor == null) {
            return;
        }
        // Logs the header map size before the put, together with the value being set.
        Rlog.d("NetworkInitor-->", paramsInterceptor.getHeaderParamsMap().size() + "-setGetHeaderParamsInterceptor--" + value);
        paramsInterceptor.getHeaderParamsMap().put(key, value);
    }


    public static void clearHeaderToken(){
        if (paramsInterceptor == null) {
            return;
        }
        if(paramsInterceptor.getHeaderParamsMap() == null){
            return;
        }
        // Removes every header entry, not only a token, and leaves the GET and POST parameter maps
        // untouched.
        paramsInterceptor.getHeaderParamsMap().clear();
    }

    /**
     * 设置 baseUrl 开发测试预发的时候 动态切换  全局只需要调用这一个方法即可
     *
     * @param baseUrl
     */
    public static void setBaseUrl(Context context, String baseUrl) {
        // The URL is saved under "hostUrl" and then applied to NetworkManager's default base URL,
        // so the choice is both stored and used by the running manager.
        CCSPUtil.put(context, "hostUrl", baseUrl);
        NetworkManager.getInstance().setDefaultBaseUrl(baseUrl);
    }

}
