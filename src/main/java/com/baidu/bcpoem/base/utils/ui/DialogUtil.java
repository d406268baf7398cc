/*
 * Shows BaseDialog fragments and checks whether one is showing. The dialog's simple class name is
 * the fragment-manager tag, so isDialogShowed finds dialogs opened by either openDialog overload.
 * Each method returns early when LifeCycleChecker reports the activity or fragment as not
 * surviving.
 */
package com.baidu.bcpoem.base.utils.ui;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.baidu.bcpoem.base.utils.FileLogger;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;

public class DialogUtil {

    public static boolean isDialogShowed(FragmentActivity activity, DialogFragment dialogFragment) {
        if (!LifeCycleChecker.isActivitySurvival(activity)) {
            return false;
        }
        try {
            // Only a fragment under the dialog's simple class name counts, so any instance of that
            // dialog class makes this true.
            if (dialogFragment != null && activity.getSupportFragmentManager().findFragmentByTag(dialogFragment.getClass().getSimpleName()) != null) {
                return true;
            }
        } catch (Exception e) {
            // Any exception is printed and logged to file, and the method falls through to false.
            SystemPrintUtil.out(e.getMessage());
            FileLogger.log2File(e.getMessage() + "", "设备控制.log");
        }
        return false;
    }

    /**
     * @param bundle 传给BaseDialog参数，可为空
     */
    public static void openDialog(final FragmentActivity activity, final BaseDialog dialogFragment, Bundle bundle) {
        if (!LifeCycleChecker.isActivitySurvival(activity)) {
            return;
        }
        if (bundle != null) {
            dialogFragment.setArguments(bundle);
        }
        // Unlike the Fragment overload, no isAdded or isVisible check runs before showing.
        dialogFragment.show(activity.getSupportFragmentManager(), dialogFragment.getClass().getSimpleName());
    }


    /**
     * 本方法防止dialogFragment重复弹出
     *
     * @param bundle 传给BaseDialog参数，可为空
     */
    public static void openDialog(Fragment fragment, BaseDialog baseDialog, Bundle bundle) {
        if (!LifeCycleChecker.isFragmentSurvival(fragment)) {
            return;
        }
        if (bundle != null) {
            if (fragment.isVisible()) {
                // The bundle and the target (request code -1) are applied only while the host is
                // visible and the dialog is detached. Otherwise the dialog can still be shown
                // below, but without them.
                if (!baseDialog.isVisible() && !baseDialog.isAdded() && !baseDialog.isRemoving()) {
                    baseDialog.setArguments(bundle);
                    baseDialog.setTargetFragment(fragment, -1);
                }
            }
        }
        if (!baseDialog.isAdded() && !baseDialog.isVisible() && !baseDialog.isRemoving()) {
            // The not-added, not-visible and not-removing guard keeps repeated calls from showing
            // the same instance twice.
            baseDialog.show(fragment.getFragmentManager(), baseDialog.getClass().getSimpleName());
        }
    }
}
