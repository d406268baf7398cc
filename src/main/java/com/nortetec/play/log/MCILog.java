package com.nortetec.play.log;

import android.util.Log;

/**
 * The player's log, by module number (the tag is "MCI-" and the module).
 */
public final class MCILog {
    private static final String TAG = "MCI-";

    public static void d(int module, String msg) {
        Log.d(TAG + module, msg);
    }

    public static void i(int module, String msg) {
        Log.i(TAG + module, msg);
    }

    public static void e(int module, String msg) {
        Log.e(TAG + module, msg);
    }
}
