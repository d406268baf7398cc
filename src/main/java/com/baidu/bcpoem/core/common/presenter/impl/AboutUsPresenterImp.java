/*
 * Asks the server for the latest version info. When getIsNewClient is 1 it shows a no-update
 * toast. Otherwise it builds an UpdateInfo and hands it to the shared AppVersionManager,
 * registering a download-done callback. That callback reports the download's time, speed, size and
 * result as a statistics event. A logout response sends the user to the logout flow, and error
 * codes are shown as toasts.
 */
package com.baidu.bcpoem.core.common.presenter.impl;

import android.app.Activity;

import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.VersionBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.common.presenter.AboutUsPresenter;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.core.version.AppVersionManager;
import com.baidu.bcpoem.core.version.bean.UpdateInfo;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.commonutil.TimeUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;

import java.text.DecimalFormat;

public class AboutUsPresenterImp extends AboutUsPresenter {
    @Override
    public void checkVersion(Activity activity, String apkType) {
        // apkType is only logged; the request does not use it.
        Rlog.d("ApkCondition", "apkType:" + apkType);
        addSubscribe(DataManager.instance().checkVersion()
                .subscribeWith(new ObjectObserver<VersionBean>("checkVersion", VersionBean.class) {
                    @Override
                    public void onLoginOut(String msg) {
                        GlobalJumpUtil.loginOut(mContext);
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        ToastHelper.show(msg);
                    }

                    @Override
                    public void onSuccess(VersionBean versionBean) {
                        // Every successful response stores "0" under validNewClient before the
                        // result is checked.
                        CCSPUtil.put(SingletonHolder.application, "validNewClient", "0");
                        // Read here so that the download report carries the version that was
                        // running when the update began.
                        String currentVersion = AppBuildConfig.versionName;
                        Rlog.d("upClient", "currentVersion:" + currentVersion);
                        if (versionBean.getIsNewClient() == 1) {
                            ToastHelper.show(mContext.getResources().getString(R.string.common_not_update));
                        } else {
                            DecimalFormat decimalFormat = new DecimalFormat("0.00");
                            // The size string is parsed as a long, divided by 1024 and formatted
                            // to two decimals, so "2048" gives "2.00MB". A null or non-numeric
                            // value makes parseLong throw.
                            String fileSize = decimalFormat.format(Long.parseLong(versionBean.getFileSize()) / 1024D) + "MB";
                            UpdateInfo updateInfo = new UpdateInfo();
                            updateInfo.setUpdateLevel(versionBean.getUpdateMust());
                            updateInfo.setDownloadUrl(versionBean.getUpdateUrl());
                            updateInfo.setPackageSize(fileSize);
                            updateInfo.setUpdateContent(versionBean.getVersionDesc());
                            // The version name shown in the update comes from the bean's
                            // versionCode field.
                            updateInfo.setVersionName(versionBean.getVersionCode());
                            // mContext is cast to FragmentActivity, so this path requires the
                            // presenter's context to be one; the activity parameter is not the one
                            // used.
                            AppVersionManager.getInstance().checkAppVersion((FragmentActivity) mContext, updateInfo);
                            // AppVersionManager is a singleton, so these calls clear the quit
                            // listener and replace any download-done listener set earlier by
                            // another caller.
                            AppVersionManager.getInstance().setOnQuitDownloadListener(null);
                            AppVersionManager.getInstance().setOnDownloadDoneListener((startTime, endTime, downloadSize, bCompleted, failedCause) -> {
                                reportDownloadResult(currentVersion, startTime, endTime, downloadSize, bCompleted, failedCause);
                            });
                        }
                    }
                }));
    }

    /**
     * Times are in milliseconds. Example: start 0, end 4000 and size 2048000 give 4.0s and
     * 2048000/1024/4 = 500.0 kb/s. The size field uses integer division, so 2048000 gives 2000kb
     * and 1500 gives 1kb.
     */
    private static void reportDownloadResult(String currentVersion, long startTime, long endTime, long downloadSize, boolean bCompleted, String failedCause) {
        float timeConsuming = (endTime - startTime) / 1000F;
        float netWorkSpeed = downloadSize / 1024F / timeConsuming;
        // bCompleted selects one of two fixed result strings for the report.
        String downResult = bCompleted ? "成功" : "失败";
        JSONObject params = new JSONObject();
        String startTimeStr = TimeUtil.longToDateTime(startTime);
        params.put("downloadStartTime", startTimeStr);
        params.put("timeConsuming", timeConsuming + "s");
        params.put("currentVersion", currentVersion);
        params.put("netWorkSpeed", netWorkSpeed + "kb/s");
        params.put("downloadSize", downloadSize / 1024 + "kb");
        params.put("downloadResult", downResult);
        params.put("failureCause", failedCause);
        Rlog.d("AppVersionManager", "DownloadDone " + " downloadLog:" + params);
        // Sent under the event name downloadInfo with all the fields collected above.
        StatisticsHelper.statisticsStatInfo("downloadInfo", params);
    }
}
