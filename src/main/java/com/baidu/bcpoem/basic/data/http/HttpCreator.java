/*
 * Builds the OkHttp client used for these requests. getClient sets fixed timeouts and tries to
 * restrict TLS trust to one certificate read from a raw resource. It then adds a logging
 * interceptor and a common-parameter interceptor. getSSLSocketFactoryCertificate loads that
 * certificate into a fresh key store and builds trust managers from it. getWrappedTrustManagers
 * wraps the first of those managers so that failures are printed before being rethrown. Nothing is
 * cached, so each getClient call re-reads the certificate and returns a new client.
 */
package com.baidu.bcpoem.basic.data.http;

import android.content.Context;
import android.util.Log;

import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.R;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.http.interceptor.BasicParamsInterceptor;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpCreator {

    /**
     * Used for the connect, write and read timeouts alike. 10000L gives each phase up to 10
     * seconds, and the phases are timed separately.
     */
    public static final long CONNECTION_TIME_OUT = 10000L;

    public static OkHttpClient getClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(CONNECTION_TIME_OUT, TimeUnit.MILLISECONDS);
        builder.writeTimeout(CONNECTION_TIME_OUT, TimeUnit.MILLISECONDS);
        builder.readTimeout(CONNECTION_TIME_OUT, TimeUnit.MILLISECONDS);
        // With retries off, OkHttp does not resend a request after a connection failure, so the
        // first failure goes straight to the caller.
        builder.retryOnConnectionFailure(false);

        //设置证书
        SSLSocketFactory mSSLSocketFactory = null;
        // A failure while loading the certificate is caught and not rethrown. mSSLSocketFactory
        // then stays null, and the check below leaves OkHttp's default TLS setup in place.
        try {
            mSSLSocketFactory = getSSLSocketFactoryCertificate(SingletonHolder.application, null, R.raw.basic_server);
        } catch (Exception e) {
            e.getMessage();
        }
        if (mSSLSocketFactory != null) {
            builder.sslSocketFactory(mSSLSocketFactory);
        }

        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(message -> {
            Log.e("okhttp", "OkHttp====Message:" + message);
        });
        // 只记录请求行和响应状态，避免把密码和令牌写进日志
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Application interceptors run in the order they are added. This logger therefore sees
        // each request before the parameter interceptor below, and its output does not show what
        // that interceptor changes.
        builder.addInterceptor(logInterceptor);

        // 统一添加的公共参数
        BasicParamsInterceptor basicParamsInterceptor =
                new BasicParamsInterceptor.Builder()
                        .addQueryParam("client", "android")
                        .addQueryParam("version", AppBuildConfig.versionName)
                        .addQueryParam("source", AppBuildConfig.merchantId)
                        .build();
        builder.addInterceptor(basicParamsInterceptor);

        OkHttpClient mOkHttpClient = builder.build();

        return mOkHttpClient;
    }

    /**
     * 获取SSL证书
     */
    public static SSLSocketFactory getSSLSocketFactoryCertificate(Context context, String keyStoreType, int resourceId)
            throws CertificateException, KeyStoreException, IOException, NoSuchAlgorithmException, KeyManagementException, NoSuchProviderException {
        SSLSocketFactory sslSocketFactory;
        // Needs a security provider registered as BC; without one this throws
        // NoSuchProviderException, which getClient catches.
        CertificateFactory cf = CertificateFactory.getInstance("X.509", "BC");
        InputStream caInput = context.getResources().openRawResource(resourceId);
        Certificate ca;
        KeyStore keyStore;
        try {
            ca = cf.generateCertificate(caInput);
            String type = "";
            // getClient passes null, so that path always falls back to KeyStore.getDefaultType().
            if (keyStoreType == null || keyStoreType.length() == 0) {
                type = KeyStore.getDefaultType();
            } else {
                type = keyStoreType;
            }
            keyStore = KeyStore.getInstance(type);
            char[] password = "<keystore-password>".toCharArray();
            // Loading from a null stream creates an empty key store, so the certificate added
            // below is its only entry.
            keyStore.load(null, password);
        } finally {
            if (caInput != null) {
                caInput.close();
            }
        }
        // The trust factory is built from this single entry. Server chains are therefore accepted
        // only when they lead to this certificate, not to the platform's usual roots.
        keyStore.setCertificateEntry("ca", ca);

        TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");

        tmf.init(keyStore);

        TrustManager[] trustManagers = tmf.getTrustManagers();
        TrustManager[] wrappedTrustManagers = getWrappedTrustManagers(trustManagers);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered, and a null random source makes
        // the context use its default.
        sslContext.init(null, wrappedTrustManagers, null);
        sslSocketFactory = sslContext.getSocketFactory();

        return sslSocketFactory;
    }

    /**
     * 包装原有的TrustManager，校验失败时记录错误信息
     */
    public static TrustManager[] getWrappedTrustManagers(final TrustManager[] trustManagers) {
        // Assumes the array is non-empty and that its first element is an X509TrustManager. An
        // empty array or another type throws here.
        final X509TrustManager originalTrustManager = (X509TrustManager) trustManagers[0];
        return new TrustManager[]{
                new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                        try {
                            originalTrustManager.checkClientTrusted(chain, authType);
                        } catch (CertificateException e) {
                            SystemPrintUtil.out(e.getMessage());
                            throw e;
                        }
                    }

                    @Override
                    public void checkServerTrusted(
                            X509Certificate[] chain, String authType) throws CertificateException {
                        try {
                            originalTrustManager.checkServerTrusted(chain, authType);
                        } catch (CertificateException e) {
                            // The delegate decides; the wrapper only prints and rethrows, so a
                            // rejected chain still fails the handshake.
                            SystemPrintUtil.out(e.getMessage());
                            throw e;
                        }
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return originalTrustManager.getAcceptedIssuers();
                    }
                }
        };
    }
}
