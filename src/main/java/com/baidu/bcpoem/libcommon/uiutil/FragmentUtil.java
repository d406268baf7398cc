package com.baidu.bcpoem.libcommon.uiutil;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Shows dialogs and places fragments.
 */
public class FragmentUtil {
    public static void openDialog(Fragment host, BaseDialog dialog, Bundle options) {
        if (LifeCycleChecker.isFragmentSurvival(host)) {
            openDialog(host.getChildFragmentManager(), dialog, options);
        }
    }

    public static void openDialog(FragmentActivity host, BaseDialog dialog, Bundle options) {
        if (LifeCycleChecker.isActivitySurvival(host)) {
            openDialog(host.getSupportFragmentManager(), dialog, options);
        }
    }

    public static void openDialog(FragmentManager manager, BaseDialog dialog, Bundle options) {
        if (dialog == null || dialog.isAdded()) {
            return;
        }
        if (options != null) {
            dialog.setArguments(options);
        }
        manager.beginTransaction().add(dialog, dialog.getClass().getSimpleName()).commitAllowingStateLoss();
    }

    public static void setupActivityFragment(FragmentActivity activity, int containerId, Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }
}
