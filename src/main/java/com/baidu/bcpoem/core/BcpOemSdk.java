/*
 * Entry point that wires up the SDK. init fills the global settings in AppBuildConfig and
 * SingletonHolder from built-in BuildConfig values and a BcpOemConfig, runs one-off startup steps,
 * starts the network layer and a background job, and only then creates the singleton returned by
 * getInstance. Instance methods then start authentication through AuthHelper and record privacy
 * consent. Several steps read SingletonHolder.application, so init must set it before calling
 * them.
 */
package com.baidu.bcpoem.core;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.andview.refreshview.utils.LogUtils;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.AppHostUtil;
import com.baidu.bcpoem.basic.LibModuleIniter;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.http.NetworkInitor;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.global.CrashHandler;
import com.baidu.bcpoem.basic.helper.anr.ANRLogHelper;
import com.baidu.bcpoem.basic.helper.anr.OemComponentInfo;
import com.baidu.bcpoem.core.auth.AuthHelper;
import com.baidu.bcpoem.core.config.CustomConfig;
import com.baidu.bcpoem.core.device.service.ClipboardService;
import com.baidu.bcpoem.libcommon.RFThreadPool;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.commonutil.SDCardUtil;
import com.baidu.bcpoem.libcommon.sys.PhoneMessageUtil;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.PermissionUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.facebook.common.internal.Suppliers;
import com.github.anrwatchdog.ANRError;
import com.leonxtp.libblockmonitor.ANRManager;

import app.anr.monitor.AnrListener;
import app.common.util.check.ValidationUtil;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.UUID;

/**
 * OEM Sdk 入口
 *
 */
public final class BcpOemSdk {

    /**
     * Stays null until the last statement of init, so getInstance throws while init is still
     * running or if init failed partway.
     */
    public static BcpOemSdk instance;

    /**
     * Set after the first initPrivacy attempt, whether or not reading the CUID succeeded, so that
     * method runs at most once per process.
     */
    public static boolean isInitPrivacy;

    public interface BcpOemCallback {
        void onError(int code, String msg);

        void onSuccess();
    }

    // 关闭p版弹窗限制
    @SuppressLint({"PrivateApi", "DiscouragedPrivateApi"})
    public static void closeAndroidPDialog() {
        // This block only looks up the PackageParser$Package(String) constructor and makes it
        // accessible; a lookup failure is printed and the second block still runs.
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            // Setting mHiddenApiWarningShown to true on the current ActivityThread makes the
            // platform treat its hidden-API warning as already shown. If the class, method or
            // field is absent, the exception is only printed.
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**
     * 配置debug的日志
     */
    public static void debug(boolean isSwitch) {
        // Only true changes state; passing false leaves AppBuildConfig.debug and the log switch as
        // they were.
        if (isSwitch) {
            AppBuildConfig.debug = true;
            AppBuildConfig.sSwitchHostAddress = 0;
            Rlog.setLogSwitch(true);
        }
        Rlog.d("BaiduOemSdk", "当前SDK版本号" + AppBuildConfig.versionName);
    }

    public static BcpOemSdk getInstance() {
        if (instance == null)
            throw new IllegalArgumentException("未初始化BaiduOemSdk，请先调用BaiduOemSdk.init()进行初始化操作");
        return instance;
    }

    public String getVersion() {
        return AppBuildConfig.versionName;
    }

    /**
     * oem-sdk开始
     */
    public void bcpOemStart(Context context, String username, String password, String clientId, String
            platformCode, String versionCode, BcpOemCallback bcpOemCallback) {
        // Passes every argument unchanged to AuthHelper.authOem, adding no checks of its own.
        AuthHelper.getInstance().authOem(context, username, password, clientId, platformCode, versionCode,
                bcpOemCallback);
    }

    /**
     * init
     */
    public static void init(Context context, BcpOemConfig bcpOemConfig) {
        // 初始化版本信息
        initVersion();
        // 配置debug的日志
        debug(bcpOemConfig.debugMode);
        // 关闭项目内部的Log
        LogUtils.enableLog(BuildConfig.DEBUG);
        // 设置Application到SingletonHolder中
        SingletonHolder.application = (Application) context.getApplicationContext();
        // 设置ApplicationId
        AppBuildConfig.applicationId = context.getPackageName();
        // 商户id
        AppBuildConfig.merchantId = bcpOemConfig.merchantId;
        // 统计上报Host
        AppBuildConfig.statisticsHost = BuildConfig.STATISTICS_HOST;
        // 域名Host
        AppBuildConfig.hostAddress = BuildConfig.HOST_ADDRESS;
         // SJ域名Host
        AppBuildConfig.sjHost = BuildConfig.SJ_HOST_ADDRESS;
        // 支付域名Host
        AppBuildConfig.payHost = BuildConfig.PAY_HOST;
        // 初始化配置信
        initBuildConfigs(SingletonHolder.application);
        // 初始化数据Holder
        initGlobalData(SingletonHolder.application);
        // 隐私政策初始化
        SingletonHolder.agreePrivacy = bcpOemConfig.agreePrivacy;
        // Privacy-dependent setup runs here only when the config gave consent; otherwise it waits
        // for agreePrivacy(true). By this point merchantId has been copied from the config even
        // when empty, unlike build(), which skips empty values.
        if (SingletonHolder.agreePrivacy) {
            initPrivacy(context);
        }
        // 一些标准的Sdk初始化
        onSdkStartup(SingletonHolder.application);
        // 初始化网络
        NetworkInitor.initNetwork(context, AppBuildConfig.debug);
        // 初始化背景工作
        initBackground(SingletonHolder.application);
        // 初始化Sdk
        instance = new BcpOemSdk();
    }

    /**
     * 初始化 versionName
     */
    public static void initVersion() {
        // Copies the built-in version values into the shared config. getVersion and debug read
        // versionName from there, so init calls this first.
        AppBuildConfig.versionCode = BuildConfig.VERSION_CODE;
        AppBuildConfig.versionName = BuildConfig.VERSION_NAME;
    }

    /**
     * 初始化配置信息
     */
    public static void initBuildConfigs(Context context) {
        AppHostUtil.setHost(context);
    }

    /**
     * 初始化背景工作
     */
    public static void initBackground(Application context) {
        // Everything inside runs on a pool thread, so init returns before the custom config is
        // read or supportPurchase is set, and code reading them right after init may see old
        // values. The purchase flag key includes the merchant id (merchant "5" reads
        // key_support_purchase5), and a missing key gives false.
        RFThreadPool.runInPool(() -> {
            // 读取本地CustomcConfig的文件，初始化到内存中
            CustomConfig.readLocalCustomConfig(context);
            // If the API or statistics host now differs from its built-in value because an earlier
            // step replaced it, the network layer is initialised a second time to pick up the new
            // host.
            if ((!TextUtils.equals(BuildConfig.HOST_ADDRESS, AppBuildConfig.hostAddress)) ||
                    (!TextUtils.equals(BuildConfig.STATISTICS_HOST, AppBuildConfig.statisticsHost))) {
                NetworkInitor.initNetwork(context, AppBuildConfig.debug);
            }
            // 从服务器拉取CustomConfig的地址，保存到本地文件
            CustomConfig.checkServerCustomConfig(context);
            // 读取是否支持购买
            AppBuildConfig.supportPurchase = (Boolean) CCSPUtil.get(context, "key_support_purchase" + AppBuildConfig.merchantId,
                    false);
        });
    }

    /**
     * 一些标准的Sdk初始化
     */
    public static void onSdkStartup(Application context) {
        // Each step has its own try, so a step that throws, for example initFresco, does not
        // skip the database, clipboard and block monitor setup.
        try {
            ToastHelper.init(context);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        try {
            CrashHandler.getInstance().init();
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }

        try {
            initFresco(context);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        try {
            LibModuleIniter.initDataBase(context);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        // This call has no try here because closeAndroidPDialog catches its own exceptions.
        closeAndroidPDialog();
        try {
            // 剪贴板服务只在Build.VERSION_CODES.Q以下启动
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                BcpOemSdk.initClipboard(context);
            }
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }

        try {
            initBlockMonitor(context);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**
     * 初始化 ANR 监控
     */
    public static void initBlockMonitor(Application application) {
        // 日志开关根据 AppBuildConfig.debug
        ANRManager.instance().appContext(application.getApplicationContext())
                .loggingEnabled(AppBuildConfig.debug)
                .tempANRLogSaveDir(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + SDCardUtil.rootPath + "log/anr/")
                .normalANRTimeout(5000)
                .serviceANRTimeout(20000).services(OemComponentInfo.SERVICES)
                .receiverANRTimeout(20000).receivers(OemComponentInfo.RECEIVERS)
                .callback(new AnrListener() {
                    // Called by ANRManager when a stall passes its timeout: 5000 ms for normal
                    // blocks, 20000 ms for the listed services and receivers.
                    @Override
                    public void onAppNotResponding(int type, String path, ANRError ex) {
                        // Type 1 delivers the path of a saved log file, which is uploaded as a
                        // file; every other type delivers an ANRError, which is reported as an
                        // error object.
                        if (type == 1) {
                            Rlog.e("ANRManager", "type=" + type + ", path=" + path);
                            ANRLogHelper.instance().reportLogFile(path);
                        } else {
                            Rlog.e("ANRManager", "type=" + type + ", error=" + ValidationUtil.toErrorString(ex));
                            ANRLogHelper.instance().reportANRError(ex);
                        }
                    }
                }).start();

        //在应用启动10秒后上报日志
        ANRLogHelper.instance().init(application).reportLogsOnStartupDelayed(10 * 1000L);
    }

    /**
     * 隐私政策初始化
     */
    public static void initPrivacy(Context context) {
        // Returns at once on every call after the first, so later consent does not refresh utdId.
        if (isInitPrivacy) {
            return;
        }
        try {
            String uid = PhoneMessageUtil.getUniqueCUID(context);
            AppBuildConfig.utdId = uid;
        } catch (Exception e) {
            // A failure leaves utdId unset, but the flag below is still set, so no retry happens.
            e.printStackTrace();
        }
        isInitPrivacy = true;
    }

    /**
     * 用户接受隐私政策操作
     */
    public void agreePrivacy(boolean isAgreePrivacy) {
        // Consent is stored either way, but only true triggers initPrivacy; false does not undo
        // work already done.
        SingletonHolder.agreePrivacy = isAgreePrivacy;
        if (isAgreePrivacy) {
            initPrivacy(SingletonHolder.application);
        }
    }

    /**
     * 初始化全局数据Holder
     */
    public static void initGlobalData(Application context) {
        // 设备参数的数据
        int pixelsWidth = context.getResources().getDisplayMetrics().widthPixels;
        int pixelsHeight = context.getResources().getDisplayMetrics().heightPixels;
        // Storing the smaller side as width and the larger as height makes the values independent
        // of orientation, e.g. a 2400x1080 landscape reading stores width 1080 and height 2400.
        CCSPUtil.put(context, "app_startup_screen_width", Math.min(pixelsWidth, pixelsHeight));
        CCSPUtil.put(context, "app_startup_screen_height", Math.max(pixelsWidth, pixelsHeight));
        // 初始化UUID
        String uuId = (String) CCSPUtil.get(SingletonHolder.application, "uuid_code", "");
        // The lookup goes through SingletonHolder.application rather than the argument, so that
        // field must be set first. A UUID is generated only when none is stored, so it stays the
        // same across launches until stored data is cleared.
        if (TextUtils.isEmpty(uuId)) {
            CCSPUtil.put(SingletonHolder.application, "uuid_code", UUID.randomUUID().toString());
        }
    }

    /**
     * 初始化剪贴板
     */
    public static void initClipboard(Context context) {
        // This method itself does not check the platform level; onSdkStartup calls it only below
        // Q.
        Intent it = new Intent(context, ClipboardService.class);
        context.startService(it);
    }

    /**
     * 初始化 Fresco
     */
    public static void initFresco(Application application) {
        ImagePipelineConfig config;
        // The permission check also uses SingletonHolder.application. With read/write access, the
        // disk cache goes into an images folder under SDCardUtil.rootPath on external storage;
        // without it, Fresco keeps its default disk cache.
        if (PermissionUtil.canReadWriteSDCard(SingletonHolder.application)) {
            DiskCacheConfig.Builder builder = DiskCacheConfig.newBuilder(application);
            builder.setBaseDirectoryName("images");
            final File rootPath = Environment.getExternalStorageDirectory();
            builder.setBaseDirectoryPathSupplier(Suppliers.of(new File(rootPath, SDCardUtil.rootPath)));
            DiskCacheConfig diskConfig = builder.build();
            ImagePipelineConfig.Builder newBuilder = ImagePipelineConfig.newBuilder(application);
            // Both branches enable downsampling and decode to RGB_565, which uses 2 bytes per
            // pixel instead of 4 for ARGB_8888, e.g. a 1000x1000 image takes about 2 MB instead of
            // 4 MB.
            newBuilder.setDownsampleEnabled(true);
            newBuilder.setBitmapsConfig(Bitmap.Config.RGB_565);
            newBuilder.setMainDiskCacheConfig(diskConfig);
            config = newBuilder.build();
        } else {
            ImagePipelineConfig.Builder newBuilder = ImagePipelineConfig.newBuilder(application);
            newBuilder.setDownsampleEnabled(true);
            newBuilder.setBitmapsConfig(Bitmap.Config.RGB_565);
            config = newBuilder.build();
        }
        com.facebook.drawee.backends.pipeline.Fresco.initialize(application, config);
    }
}
