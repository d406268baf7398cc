package com.baidu.bcpoem.core.device;

import android.content.Context;

/**
 * The screen's size in pixels, for placing the play screen's float menu.
 */
public class AppUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
