package com.baidu.bcpoem.basic.data.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.AccessTokenBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.interceptor.GlobalApiParamInterceptor;
import com.baidu.bcpoem.libcommon.commonutil.SPUtils;
import com.baidu.bcpoem.libcommon.commonutil.StringHelper;
import com.baidu.bcpoem.libnetwork.response.HttpResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.TreeMap;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app's requests as NetworkInitor sets them up at start: the token refresh on code 11100018
 * and the global parameters with their signature.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataManagerHttpTest {
    private MockWebServer server;
    private MockWebServer unionServer;

    @Before
    public void start() throws Exception {
        server = new MockWebServer();
        server.start();
        unionServer = new MockWebServer();
        unionServer.start();
        Application app = RuntimeEnvironment.getApplication();
        SingletonHolder.application = app;
        AppBuildConfig.hostAddress = server.url("").toString().replaceAll("/$", "");
        AppBuildConfig.sjHost = unionServer.url("").toString().replaceAll("/$", "");
        AppBuildConfig.statisticsHost = AppBuildConfig.hostAddress;
        AccessTokenBean token = new AccessTokenBean();
        token.setAccessToken("old");
        token.setRefreshToken("r1");
        SPUtils.saveBeanToPrefences(app, "mci_access_token", token);
        NetworkInitor.initNetwork(app, false);
        DataManager.sInstance = null;
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
        unionServer.shutdown();
        DataManager.sInstance = null;
    }

    private static <T> T await(Observable<T> observable) {
        TestObserver<T> observer = observable.test();
        for (int i = 0; i < 200 && observer.valueCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                observer.await(25, java.util.concurrent.TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        observer.assertValueCount(1);
        return observer.values().get(0);
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheRequestReplayed() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":11100018,\"msg\":\"expired\"}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"accessToken\":\"new\",\"refreshToken\":\"r2\"}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"userID\":7}}"));

        HttpResult<String> result = await(DataManager.instance().getUserInfo());

        assertTrue(result.getResponse().contains("\"userID\":7"));
        RecordedRequest first = server.takeRequest();
        assertEquals("Bearer old", first.getHeader("MCI-ACCESS-TOKEN"));
        RecordedRequest refresh = server.takeRequest();
        assertEquals("/client-api/user/refresh-token", refresh.getPath());
        assertTrue(refresh.getBody().readUtf8().contains("\"refreshToken\":\"r1\""));
        assertEquals("Bearer new", server.takeRequest().getHeader("MCI-ACCESS-TOKEN"));
        AccessTokenBean stored = (AccessTokenBean) SPUtils.getBeanFromPrefences(SingletonHolder.application, "mci_access_token");
        assertEquals("new", stored.getAccessToken());
    }

    @Test
    public void unionRequestsCarryTheGlobalParametersAndTheirSignature() throws Exception {
        unionServer.enqueue(new MockResponse().setBody("{\"resultCode\":0}"));

        await(DataManager.instance().add39Group("g1"));

        RecordedRequest request = unionServer.takeRequest();
        HttpUrl url = request.getRequestUrl();
        assertEquals("android_pro", url.queryParameter("os"));
        TreeMap<String, String> signed = new TreeMap<>();
        for (String name : url.queryParameterNames()) {
            if (!"cliSign".equals(name)) {
                signed.put(name, url.queryParameter(name));
            }
        }
        for (String pair : request.getBody().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            signed.put(java.net.URLDecoder.decode(kv[0], "UTF-8"), java.net.URLDecoder.decode(kv[1], "UTF-8"));
        }
        assertEquals("g1", signed.get("groupName"));
        StringBuilder text = new StringBuilder();
        for (java.util.Map.Entry<String, String> e : signed.entrySet()) {
            text.append('&').append(e.getKey()).append('=').append(e.getValue());
        }
        String expected = StringHelper.stringToMD5(text.substring(1) + GlobalApiParamInterceptor.SIGN_KEY).substring(8, 24);
        assertEquals(expected, url.queryParameter("cliSign"));
    }
}
