package com.baidu.bcpoem.libcommon.uiutil;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

/**
 * Helpers for dialog fragments.
 */
public class DialogUtil {
    /**
     * Drops the listeners a dialog holds, so that a destroyed fragment is not kept alive through
     * them by a message still queued for the dialog.
     */
    public static void preventDialogMemLeak(DialogFragment fragment) {
        Dialog dialog = fragment.getDialog();
        if (dialog != null) {
            dialog.setOnDismissListener((DialogInterface.OnDismissListener) null);
            dialog.setOnCancelListener((DialogInterface.OnCancelListener) null);
            dialog.setOnShowListener(null);
        }
    }
}
