package com.redfinger.libvideorecord;

import android.util.Log;

/**
 * The camera recorder's log; nothing is written until isLogging is set.
 */
public final class VRLog {
    public static boolean isLogging = false;

    public static void d(String tag, String msg) {
        if (isLogging) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable e) {
        if (isLogging) {
            Log.e(tag, msg, e);
        }
    }
}
