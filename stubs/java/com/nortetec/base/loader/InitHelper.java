package com.nortetec.base.loader;

/*
 * Stand-in for the loader that fetches the player's native library from the maker's cloud. No
 * such library or cloud exists here, so every load reports 10005 (library not loaded).
 */

import android.content.Context;

import com.nortetec.base.PlayInitListener;

public class InitHelper {
    public void init(String appKey, String appKeySecret, String channel, boolean disableAutoUpgrade, boolean needKeepConf,
                     int initMode, Context context, PlayInitListener listener) {
        if (listener != null) {
            listener.initCallBack(10005, "errCode：-12, info: native player library is not available");
        }
    }

    public void cleanup() {
    }
}
