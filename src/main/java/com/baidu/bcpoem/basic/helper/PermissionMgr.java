/*
 * Checks and requests Android runtime permissions and reports the outcome through a
 * PermissionCallback. The static checks always reach Context.checkSelfPermission, since
 * isMarshmallow returns true. Each instance holds one callback. checkAndGetWRPermission requests
 * both storage permissions through RxPermissions and calls permissionGranted when they are
 * granted. When they are denied, it shows a non-cancelable message dialog whose button reports
 * permissionRefuse. Both outcomes name WRITE_EXTERNAL_STORAGE as the permission, even though two
 * were requested.
 */
package com.baidu.bcpoem.basic.helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import com.baidu.bcpoem.base.uibase.dialog.config.MessageDialogConfig;
import com.baidu.bcpoem.base.uibase.dialog.helper.DialogHelper;
import com.baidu.bcpoem.base.uibase.dialog.helper.DialogStyleUtils;
import com.baidu.bcpoem.base.uibase.dialog.template.MessageTemplate;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class PermissionMgr {

    public static boolean isMarshmallow() {
        // Hard-wired to true, so the first operand in checkPermission is always false and every
        // check goes to isGranted.
        return true;
    }

    @TargetApi(23)
    public static boolean isGranted(Context context, String permission) {
        // A null context counts as not granted instead of throwing.
        if (context == null)
            return false;
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @TargetApi(23)
    public static boolean isRevoked(FragmentActivity activity, String permission) {
        // A null activity returns false, meaning "not revoked by policy".
        if (activity == null)
            return false;
        return activity.getPackageManager()
                .isPermissionRevokedByPolicy(permission, activity.getPackageName());
    }

    public static boolean checkPermission(Context content, String permission) {
        return !isMarshmallow() || isGranted(content, permission);
    }

    public static boolean checkLocationPermission(Context context) {
        // Either location permission is enough; coarse is checked only when fine is missing.
        boolean b = checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) || checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        Rlog.d("checkPermission", "checkLocationPermission:" + b);
        return b;
    }

    public static boolean checkWRPermission(Context context) {
        // Holding just one of the write or read storage permissions is enough to return true.
        boolean b = checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) || checkPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        Rlog.d("checkWRPermission", "checkPermission:" + b);
        return b;
    }

    public static boolean checkReadPhoneStatePermission(Context context) {
        boolean b = checkPermission(context, Manifest.permission.READ_PHONE_STATE);
        Rlog.d("checkPermission", "checkReadPhoneStatePermission:" + b);
        return b;
    }

    /**
     * This field is public and mutable, and it is read only when an outcome arrives. A null
     * callback simply drops the result.
     */
    public PermissionCallback permissionCallback;

    public PermissionMgr(PermissionCallback permissionCallBack) {
        this.permissionCallback = permissionCallBack;
    }

    /**
     * A new instance is created on every call; nothing is cached or shared between callers.
     */
    public static PermissionMgr getInstance(PermissionCallback permissionCallback) {
        return new PermissionMgr(permissionCallback);
    }

    /**
     * Permission demand callback interface
     */
    public interface PermissionCallback {
        void permissionGranted(String per);

        void permissionRefuse(String per);
    }

    /**
     * Check WRITE_EXTERNAL_STORAGE & READ_EXTERNAL_STORAGE
     *
     */
    @SuppressLint("CheckResult")
    public void checkAndGetWRPermission(final FragmentActivity context, String tips) {
        /* Configure permission request information */
        final String[] perWRArr = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        try {
            // RxPermissions emits a single boolean that is true only when every requested
            // permission is granted. If either storage permission is denied, the dialog path runs.
            new RxPermissions(context).request(perWRArr)
                .subscribe(granted -> {
                    if (!granted) {
                        openNoPermissionDialog(context, tips, perWRArr[0]);
                    } else {
                        /* Already have permission and continue */
                        if (null != permissionCallback) {
                            // Reports the write permission as the granted one, although the read
                            // permission was requested too.
                            permissionCallback.permissionGranted(perWRArr[0]);
                        }
                    }
                });
        } catch (Exception | Error e) {
            // Anything thrown while starting the request, Errors included, is printed and reported
            // to the callback as a refusal.
            SystemPrintUtil.out(e.getMessage());
            if (null != permissionCallback) {
                permissionCallback.permissionRefuse(perWRArr[0]);
            }
        }
    }


    /**
     * MsgDialog prompts
     */
    private void openNoPermissionDialog(final FragmentActivity context, String tips,
                                        final String permission) {
        try {
            // setCancelable(false) makes the single button the only way to close the dialog, so
            // back presses or outside taps cannot skip the refusal callback.
            MessageDialogConfig messageDialogConfig = new MessageDialogConfig()
                    .setContent(tips).setBtnText1("我知道了").setCancelable(false);
            DialogHelper dialogHelper = new DialogHelper<>(
                    DialogStyleUtils.getNoTitleSingleBtnStyleMessageDialog(context,
                            messageDialogConfig), new MessageTemplate())
                    .setListener1((BaseDialog dialog, View v) -> {
                        dialog.dismiss();
                        if (null != permissionCallback) {
                            // The refusal is reported only after the user acknowledges the tip,
                            // not at the moment the denial arrives.
                            permissionCallback.permissionRefuse(permission);
                        }
                    });
            dialogHelper.show(context);
        } catch (Exception e) {
            // If building or showing the dialog fails, permissionRefuse is reported right away.
            e.printStackTrace();
            if (null != permissionCallback) {
                permissionCallback.permissionRefuse(permission);
            }
        }
    }


}
