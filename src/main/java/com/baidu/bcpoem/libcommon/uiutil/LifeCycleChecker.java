package com.baidu.bcpoem.libcommon.uiutil;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Tells whether a screen is still alive, so callbacks that arrive late can skip a finished one.
 */
public class LifeCycleChecker {
    public static boolean isActivitySurvival(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isFragmentSurvival(Fragment fragment) {
        return fragment != null && fragment.isAdded() && !fragment.isDetached()
                && fragment.getActivity() != null && isActivitySurvival(fragment.getActivity());
    }
}
