package com.lzf.easyfloat.utils;

/*
 * Stand-in for EasyFloat's display helper (a Kotlin object, hence INSTANCE), which no registry
 * serves.
 */

import android.content.Context;

public final class DisplayUtils {
    public static final DisplayUtils INSTANCE = new DisplayUtils();

    private DisplayUtils() {
    }

    /** The screen's height without the navigation bar, the room a float window may move in. */
    public int rejectedNavHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
