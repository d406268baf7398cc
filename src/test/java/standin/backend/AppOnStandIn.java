package standin.backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.NetworkInitor;
import com.baidu.bcpoem.libnetwork.response.HttpResult;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

/**
 * Test helper: the app's network pointed at a stand-in backend on a free port, and a wait for one
 * answer that keeps the main looper running.
 */
public final class AppOnStandIn {

    /**
     * RxAndroid keeps the main thread's Handler from the first test that used it; Robolectric gives
     * each test a new main Looper, so results would be posted to a Looper that no longer runs.
     */
    public static void useThisTestsMainLooper() {
        io.reactivex.android.plugins.RxAndroidPlugins.setMainThreadSchedulerHandler(
                scheduler -> io.reactivex.android.schedulers.AndroidSchedulers.from(Looper.getMainLooper()));
    }

    public static StandInBackend start() throws Exception {
        useThisTestsMainLooper();
        StandInBackend backend = StandInBackend.start(0);
        Application app = RuntimeEnvironment.getApplication();
        SingletonHolder.application = app;
        AppBuildConfig.hostAddress = backend.url();
        AppBuildConfig.payHost = backend.url();
        AppBuildConfig.statisticsHost = backend.url();
        AppBuildConfig.sjHost = backend.url() + "/union";
        NetworkInitor.initNetwork(app, false);
        DataManager.sInstance = null;
        forgetLastClick();
        return backend;
    }

    /**
     * The stand-in on the port the app's own setting names (res/xml/custom_config.xml), for tests
     * that run the whole app: its start reads that setting on a background thread, so the host is
     * not redirected.
     */
    public static StandInBackend startForApp() throws Exception {
        useThisTestsMainLooper();
        StandInBackend backend = StandInBackend.start(StandInBackend.configuredPort("src/main/res/xml/custom_config.xml"));
        awaitAppBackgroundWork();
        // Retrofit instances are cached per host with the client of the app that built them; an
        // earlier test's app would otherwise answer for this one.
        com.baidu.bcpoem.libnetwork.retrofit.service.ServiceProvider.instance().retrofitProvider.retrofitCache.evictAll();
        DataManager.sInstance = null;
        forgetLastClick();
        return backend;
    }

    /** Waits until the app's start has finished its background work (settings, network). */
    public static void awaitAppBackgroundWork() throws Exception {
        java.lang.reflect.Field field = com.baidu.bcpoem.libcommon.RFThreadPool.class.getDeclaredField("POOL");
        field.setAccessible(true);
        java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) field.get(null);
        for (int i = 0; i < 400 && pool.getActiveCount() > 0; i++) {
            Thread.sleep(10);
        }
    }

    /**
     * Forgets the last accepted click. ClickUtil keeps it in a static field across tests, while
     * Robolectric starts each test's clock afresh.
     */
    public static void forgetLastClick() {
        try {
            java.lang.reflect.Field field = com.baidu.bcpoem.libcommon.commonutil.ClickUtil.class.getDeclaredField("lastClickTime");
            field.setAccessible(true);
            field.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void stop(StandInBackend backend) {
        backend.stop();
        DataManager.sInstance = null;
    }

    public static JSONObject await(Observable<HttpResult<String>> observable) {
        TestObserver<HttpResult<String>> observer = observable.test();
        for (int i = 0; i < 200 && observer.valueCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                observer.await(25, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        observer.assertValueCount(1);
        return JSON.parseObject(observer.values().get(0).getResponse());
    }
}
