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

    public static StandInBackend start() throws Exception {
        StandInBackend backend = StandInBackend.start(0);
        Application app = RuntimeEnvironment.getApplication();
        SingletonHolder.application = app;
        AppBuildConfig.hostAddress = backend.url();
        AppBuildConfig.payHost = backend.url();
        AppBuildConfig.statisticsHost = backend.url();
        AppBuildConfig.sjHost = backend.url() + "/union";
        NetworkInitor.initNetwork(app, false);
        DataManager.sInstance = null;
        return backend;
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
