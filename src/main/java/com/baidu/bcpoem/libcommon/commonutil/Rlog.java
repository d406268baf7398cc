package com.baidu.bcpoem.libcommon.commonutil;

import android.util.Log;

/**
 * The app's log: writes to logcat only while the log switch is on (BcpOemSdk.debug turns it on).
 */
public class Rlog {
    private static boolean logSwitch = false;

    public static void setLogSwitch(boolean on) {
        logSwitch = on;
    }

    public static boolean isLogSwitch() {
        return logSwitch;
    }

    public static void d(String tag, String msg) {
        if (logSwitch) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (logSwitch) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (logSwitch) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (logSwitch) Log.e(tag, String.valueOf(msg));
    }

    public static void ex(String tag, Throwable e) {
        if (logSwitch) Log.e(tag, String.valueOf(e), e);
    }
}
