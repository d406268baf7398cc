/*
 * Presenter that runs the splash-screen startup when initSplash is called; the host must be a
 * SplashActivity. It starts the version check and ad loading, and compares the stored versionName
 * preference with the build's to decide whether to reset the network base URL. It builds a
 * SplashHelper that holds a SplashPermissionState. For each permission already granted, it reads
 * the device identifier, marks storage as passed, or starts storage and location work on the
 * thread pool. It then schedules the jump on the ads container and loads the auto-login data.
 * onResume passes the activity and permission flag to BuriedPointUtils and may query the stored
 * user from the database.
 */
package app.account.presenter;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.NetworkInitor;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.global.GlobalDataHolder;
import com.baidu.bcpoem.basic.global.HttpConfig;
import com.baidu.bcpoem.basic.helper.BuriedPointUtils;
import com.baidu.bcpoem.basic.helper.PermissionMgr;
import com.baidu.bcpoem.libcommon.RFThreadPool;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.PhoneMessageUtil;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.client.activity.SplashActivity;

import app.login.biz.SplashBizModel;
import app.client.login.splash.SplashHelper;
import app.client.login.splash.SplashLocationTask;
import app.client.login.splash.SplashPermissionState;

public class SplashPresenter extends BaseActBizPresenter {
    public boolean sameVersion;
    public SplashHelper splashHelper;

    public void initSplash(boolean checkVersion) {
        ((SplashActivity) mHostActivity).checkVersionGetAds(checkVersion);

        String versionName = (String) CCSPUtil.get(mHostActivity, "versionName", "");
        //如果是第一次安装或版本变化
        sameVersion = (AppBuildConfig.versionName.equals(versionName));
        if (!sameVersion) {
            //配置自己的域名
            NetworkInitor.setBaseUrl(mHostActivity, AppBuildConfig.hostAddress);
        }

        splashHelper = new SplashHelper((SplashActivity) mHostActivity);
        SplashActivity act = splashHelper.activity;

        SplashPermissionState sps = new SplashPermissionState(act);
        splashHelper.permissionState = sps;

        //权限设置
        if (PermissionMgr.checkReadPhoneStatePermission(act)) {
            // Both Exception and Error are caught, so failing to read the phone identifier only
            // prints a message and does not stop the startup; HttpConfig.device is then left
            // unchanged.
            try {
                PhoneMessageUtil.install(sps.activity);
                String imei = PhoneMessageUtil.getPhoneImei(SingletonHolder.application);
                HttpConfig.device = imei;
            } catch (Exception e) {
                SystemPrintUtil.out(e.getMessage());
            } catch (Error e) {
                SystemPrintUtil.out(e.getMessage());
            }
        }
        if (PermissionMgr.checkWRPermission(act)) {
            sps.permissionPass = true;

            if (PermissionMgr.checkWRPermission(sps.activity)) {
                RFThreadPool.runInPool(sps::onStoragePermissionGranted);
            }

            Rlog.d("StartApp", "SplashActivity_getPermission_permissionPass = true;");
        }

        if (PermissionMgr.checkLocationPermission(act)) {
            RFThreadPool.runInPool(new SplashLocationTask(sps));
        }

        SingletonHolder.initHost();

        GlobalDataHolder.instance().setNeedShowScreenAd(true);

        final Activity activity = mHostActivity;
        View adsContainer = ((SplashActivity) mHostActivity).adsContainer;
        // The jump is posted to the container's queue, so it runs on the main thread after
        // initSplash has returned. Without an activity or container, nothing is posted.
        if (activity != null && adsContainer != null) {
            adsContainer.post(() -> SplashHelper.doJump(activity));
        }

        ((SplashActivity) mHostActivity).initAutoLoginData();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Rlog.d("ClipboardService", "startClipboardService");
        }
    }

    @Override
    public BaseActBizModel getBizModel() {
        return new SplashBizModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (splashHelper != null) {
            SplashPermissionState sps = splashHelper.permissionState;
            if (splashHelper.activity != null) {
                splashHelper.activity = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (splashHelper != null) {
            BuriedPointUtils.getInstance().putActivity(mHostActivity, splashHelper.permissionState != null ? splashHelper.permissionState.permissionPass : false);

            // The database lookup runs only while the activity is alive and the stored versionName
            // is still empty.
            if (LifeCycleChecker.isActivitySurvival(splashHelper.activity)
                    && TextUtils.isEmpty((String) CCSPUtil.get(splashHelper.activity, "versionName", ""))) {
                Rlog.d("RFDatabase", "splash access db!");
                DataManager.instance().dbFetcher().queryUserInfoFromDatabase(splashHelper.activity);
            }
        }
    }
}
