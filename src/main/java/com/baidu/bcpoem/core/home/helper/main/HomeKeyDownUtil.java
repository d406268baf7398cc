/*
 * Implements press-back-twice-to-exit. A first back press shows a toast and records the time; a
 * second press within 1500 ms clears the "Crash" preference, finishes the activity, logs the close
 * and signs the user out.
 */
package com.baidu.bcpoem.core.home.helper.main;

import android.app.Activity;
import android.view.KeyEvent;

import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.auth.AuthHelper;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

public class HomeKeyDownUtil {

    /**
     * Static, so the last prompting press time in milliseconds is shared by every activity that
     * calls onKeyDown.
     */
    public static long exitTime = 0;

    public static void finishHome(Activity activity) {
        if (activity == null) {
            return;
        }
        CCSPUtil.put(activity, "Crash", "");
        activity.finish();
        StatisticsHelper.statisticsStatInfo("oem_phone_close", null);
        AuthHelper.getInstance().loginOut();
    }

    public static boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Example: a press at 10000 ms shows the toast; a press at 11200 ms (difference 1200)
            // exits; a press at 11600 ms instead (difference 1600) shows the toast again and
            // resets the time.
            if (System.currentTimeMillis() - exitTime > 1500) {
                ToastHelper.show("再按一次退出我的云手机");
                exitTime = System.currentTimeMillis();
            } else {
                finishHome(activity);
            }
        }
        // Always false, whether or not the press was handled.
        return false;
    }
}
