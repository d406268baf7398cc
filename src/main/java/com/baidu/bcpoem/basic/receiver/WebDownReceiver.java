/*
 * Installs an APK when a download manager broadcast carries a download id that was registered
 * beforehand. setDownInfo records id-to-path pairs in a static map. onReceive looks up the
 * broadcast's id, hands the path to ApkUtils.installApk, then drops the entry.
 */
package com.baidu.bcpoem.basic.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.bcpoem.basic.helper.ApkUtils;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;

import java.util.HashMap;
import java.util.Map;

public class WebDownReceiver extends BroadcastReceiver {
    /**
     * Static, so registrations last only as long as the process, and any id never registered is
     * ignored.
     */
    public static Map<Long, String> sDownApkIdList = new HashMap<>();

    public static void setDownInfo(long id, String path) {
        sDownApkIdList.put(id, path);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        // A broadcast without the extra yields -1, which matches only if -1 itself was registered.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (!sDownApkIdList.containsKey(id)) {
            return;
        }
        try {
            ApkUtils.installApk(sDownApkIdList.get(id), context);
            Rlog.d("web_down", sDownApkIdList.get(id));
            // Removal happens only after installApk returns; if it throws, the entry stays and a
            // later broadcast for the same id tries again.
            sDownApkIdList.remove(id);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        String action = intent.getAction();
        if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
            Rlog.d("web_down", "取消");
        }
    }
}
