package com.baidu.armvm.webrtcsdk.log;

import android.util.Log;

/** The streaming code's log: tag "WebRtcSdk" when none is given. */
public class Rlog {
    private static final String TAG = "WebRtcSdk";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void ex(String tag, Throwable error) {
        Log.e(tag, String.valueOf(error), error);
    }
}
