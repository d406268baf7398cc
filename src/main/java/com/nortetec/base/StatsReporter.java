package com.nortetec.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

/**
 * Play statistics switch and the screen orientation the stream asks for.
 */
public class StatsReporter {
    public static boolean enabled;
    public static boolean landscape;

    public static void setEnabled(boolean enabled) {
        StatsReporter.enabled = enabled;
    }

    public static void setLandscape(boolean landscape) {
        StatsReporter.landscape = landscape;
    }

    /** Rotation 1 or 3 (90 or 270 degrees) turns an activity to landscape, else portrait. */
    public static void applyOrientation(Context context, int rotation) {
        landscape = rotation == 1 || rotation == 3;
        if (context instanceof Activity) {
            ((Activity) context).setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
