package com.baidu.bcpoem.libcommon.commonutil;

/**
 * Drops a click that follows the last accepted one too closely.
 */
public class ClickUtil {
    private static final long DEFAULT_INTERVAL = 800;
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(DEFAULT_INTERVAL);
    }

    public static synchronized boolean isFastDoubleClick(long interval) {
        long now = android.os.SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
