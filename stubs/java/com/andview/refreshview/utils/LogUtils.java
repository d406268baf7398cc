// Stand-in for XRefreshView's LogUtils (the library is not served by the registry).
package com.andview.refreshview.utils;

import android.util.Log;

public class LogUtils {
    private static boolean enabled;

    public static void enableLog(boolean enable) {
        enabled = enable;
    }

    public static void d(String msg) {
        if (enabled) {
            Log.d("XRefreshView", msg);
        }
    }
}
