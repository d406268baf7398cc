/*
 * Reacts to the broadcast sent when system dialogs close, and uses its "reason" extra to tell a
 * Home key press from recent-apps, lock and assist. Only the Home case changes state: it raises
 * two GlobalUtil flags and stores the time of the Home press through SPUtils. Every other reason
 * is only logged.
 */
package com.baidu.bcpoem.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.commonutil.SPUtils;


public class HomeWatcherReceiver extends BroadcastReceiver {
    public static final String LOG_TAG = "HomeReceiver";
    public static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    public static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    public static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    public static final String SYSTEM_DIALOG_REASON_LOCK = "lock";
    public static final String SYSTEM_DIALOG_REASON_ASSIST = "assist";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Rlog.d(LOG_TAG, "onReceive: action: " + action);
        // A null action or any other action is ignored. The reason may be null, which matches none
        // of the constants below and so is only logged.
        if (action != null && action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            Rlog.d(LOG_TAG, "reason: " + reason);
            if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
                Rlog.d(LOG_TAG, "homekey");
                GlobalUtil.needRefreshPad = true;
                GlobalUtil.needPressHome=true;
                //按下HOME
                Rlog.e("ActivityLifecycleCallbacks", "   按下HOME");
                //没有缓存用户按压home的时间
                long spUserDownHomeTime = (long) SPUtils.get(context, "user_down_home_key_time", 0L);
                // Zero means no time is stored, so only the first press is recorded; while a
                // non-zero time stays stored, later presses do not overwrite it.
                if (spUserDownHomeTime == 0) {
                    SPUtils.put(context, "user_down_home_key_time", System.currentTimeMillis());
                }

            } else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
                // 长按HOME或者activity切换
                Rlog.d(LOG_TAG, "long press home key or activity switch");
            } else if (SYSTEM_DIALOG_REASON_LOCK.equals(reason)) {
                // 锁屏
                Rlog.d(LOG_TAG, "lock");
            } else if (SYSTEM_DIALOG_REASON_ASSIST.equals(reason)) {
                Rlog.d(LOG_TAG, "assist");
            }
        }
    }
}
