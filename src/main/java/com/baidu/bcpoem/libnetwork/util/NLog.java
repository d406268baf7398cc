package com.baidu.bcpoem.libnetwork.util;

import android.util.Log;

import com.baidu.bcpoem.libnetwork.NetworkManager;

/**
 * The network module's log; it writes only while NetworkManager's logging is on
 * (NetworkManager.Config.logEnabled).
 */
public class NLog {
    public static void e(String tag, String msg) {
        if (NetworkManager.getInstance().isLogging()) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
