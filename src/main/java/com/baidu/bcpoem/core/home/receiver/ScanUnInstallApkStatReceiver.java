/*
 * Turns a broadcast carrying the "recordApkPaths" extra into an "uninstallScanError" statistics
 * event, with the paths under "filepath". Broadcasts with a missing or empty extra are ignored.
 */
package com.baidu.bcpoem.core.home.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

import com.alibaba.fastjson.JSONObject;

public class ScanUnInstallApkStatReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        String recordApkPaths = intent.getStringExtra("recordApkPaths");
        if (!TextUtils.isEmpty(recordApkPaths)) {
            // The value is logged and reported exactly as received, with no splitting into
            // separate paths.
            Rlog.d("ReaderUnInstallApk", "对未安装APK扫描奔溃上报 -- " + recordApkPaths);
            JSONObject statParams = new JSONObject();
            statParams.put("filepath", recordApkPaths);
            StatisticsHelper.statisticsStatInfo("uninstallScanError", statParams);
        }
    }
}
