package com.baidu.bcpoem.libcommon.commonutil;

import android.app.Activity;
import android.util.DisplayMetrics;

/** Screen measures in pixels. */
public class DpiHelper {

    /** Puts the whole screen's width and height (system bars included) into out[0] and out[1]. */
    public static void getScreenDimension(Activity activity, int[] out) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        out[0] = metrics.widthPixels;
        out[1] = metrics.heightPixels;
    }
}
