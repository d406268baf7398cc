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
        AppBuildConfig.sjHost = backend.url();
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
        // The database instances of an earlier test's app point at that test's files.
        com.baidu.bcpoem.basic.data.db.room.database.RFDatabase.sInstance = null;
        com.baidu.bcpoem.libnetwork.okhttp.download.db.dao.DownloadDaoImpl.sInstance = null;
        // So do the folders FileProvider keeps for each authority.
        java.lang.reflect.Field folders = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        ((java.util.Map<?, ?>) folders.get(null)).clear();
        // The user has granted what the app asks for at start (phone state, storage).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StandInBackend backend = StandInBackend.start(StandInBackend.configuredPort("src/main/res/xml/custom_config.xml"));
        // Robolectric records the services the app starts; they are run here as the system would.
        android.content.Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends android.app.Service> type = Class.forName(service.getComponent().getClassName())
                    .asSubclass(android.app.Service.class);
            org.robolectric.Robolectric.buildService(type, service).create().startCommand(0, 1);
        }
        awaitAppBackgroundWork();
        // Retrofit instances are cached per host with the client of the app that built them; an
        // earlier test's app would otherwise answer for this one.
        com.baidu.bcpoem.libnetwork.retrofit.service.ServiceProvider.instance().retrofitProvider.retrofitCache.evictAll();
        DataManager.sInstance = null;
        forgetLastClick();
        return backend;
    }

    /** Lets the main looper run what is due, and a moment pass, as on a device (frames, timers). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
    }

    /** Runs the main looper, as idle does, until the condition holds or ten seconds have passed. */
    public static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
    }

    /** Measures and lays the view out on a 1080x1920 screen, as a frame would. */
    public static void layOut(android.view.View view) {
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Whether a shown text view under the view has the text. */
    public static boolean shows(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText()) && view.isShown()) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Runs the main looper until the app starts another screen, or gives up (null). */
    public static android.content.Intent awaitNextActivity() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(25);
        }
        return null;
    }

    /** Logs in on the log-in screen as the user would; answers the screen that opens after it. */
    public static android.content.Intent logIn(String phone, String password) throws InterruptedException {
        com.baidu.client.activity.LoginActivity login = org.robolectric.Robolectric.buildActivity(
                com.baidu.client.activity.LoginActivity.class,
                com.baidu.client.activity.LoginActivity.getStartIntent(RuntimeEnvironment.getApplication(), false, "-1", "welcome"))
                .setup().get();
        idle();
        ((android.widget.EditText) login.findViewById(com.yishun.ysj.R.id.username)).setText(phone);
        ((android.widget.EditText) login.findViewById(com.yishun.ysj.R.id.password)).setText(password);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        login.findViewById(com.yishun.ysj.R.id.login).performClick();
        return awaitNextActivity();
    }

    /**
     * Taps the view with the id in the dialog (or other fragment) that shows it, anywhere in the
     * screen's fragments; false when none does.
     */
    public static boolean clickInFragments(androidx.fragment.app.FragmentActivity activity, int id) {
        android.view.View view = findInDialogs(activity.getSupportFragmentManager(), id);
        if (view != null) {
            view.performClick();
        }
        return view != null;
    }

    /** Waits, as idle does, until a dialog open on the screen holds the view with the id; null if none does. */
    public static android.view.View awaitInDialogs(androidx.fragment.app.FragmentManager manager, int id) {
        android.view.View view = null;
        for (int i = 0; i < 100 && view == null; i++) {
            idle();
            view = findInDialogs(manager, id);
        }
        return view;
    }

    /** The view with the id in a dialog open on the screen, or null. */
    public static android.view.View findInDialogs(androidx.fragment.app.FragmentManager manager, int id) {
        for (androidx.fragment.app.Fragment fragment : manager.getFragments()) {
            android.view.View view = fragment.getView() == null ? null : fragment.getView().findViewById(id);
            if (view != null && fragment instanceof androidx.fragment.app.DialogFragment && fragment.isAdded()) {
                return view;
            }
            android.view.View inChild = fragment.isAdded() ? findInDialogs(fragment.getChildFragmentManager(), id) : null;
            if (inChild != null) {
                return inChild;
            }
        }
        return null;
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
     * Forgets the last accepted click. ClickUtil and ClickChecker keep it across tests, while
     * Robolectric starts each test's clock afresh; ButterKnife's bound clicks wait, in a static
     * flag, for a main-looper task that a finished test never runs.
     */
    public static void forgetLastClick() {
        try {
            java.lang.reflect.Field field = com.baidu.bcpoem.libcommon.commonutil.ClickUtil.class.getDeclaredField("lastClickTime");
            field.setAccessible(true);
            field.setLong(null, 0L);
            java.lang.reflect.Field bound = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            bound.setAccessible(true);
            bound.setBoolean(null, true);
            com.baidu.bcpoem.base.utils.ClickChecker.instance().cachedViewClicks.evictAll();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void stop(StandInBackend backend) {
        forgetLastClick();
        backend.stop();
        DataManager.sInstance = null;
        // The upload page's picks live in a singleton that the page's end clears; tests may leave a page open.
        com.baidu.bcpoem.core.device.DeviceDataHolder.instance().setUploadCount(0);
        com.baidu.bcpoem.core.device.DeviceDataHolder.instance().setUploadSize(0);
        com.baidu.bcpoem.core.device.DeviceDataHolder.instance().clearUploadFileEntity();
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

    /**
     * Test code alone: what the pay service would tell the backend about an order, its payment
     * result and status, and the pads it was carried out on.
     */
    public static void settleOrder(StandInBackend backend, String orderId, String paymentResult, String orderStatus, String... instanceCodes) {
        java.util.Map<String, Object> order = backend.orders.get(orderId);
        order.put("paymentResult", paymentResult);
        order.put("orderStatus", orderStatus);
        java.util.List<java.util.Map<String, Object>> items = new java.util.ArrayList<>();
        for (String code : instanceCodes) {
            java.util.Map<String, Object> item = new java.util.LinkedHashMap<>();
            item.put("instanceCode", code);
            item.put("bizStatus", "SUCCESS");
            items.add(item);
        }
        order.put("itemVoList", items);
    }
}
