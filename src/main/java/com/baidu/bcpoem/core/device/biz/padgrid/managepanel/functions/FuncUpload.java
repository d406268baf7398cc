/*
 * Upload action of the management panel. It requests file read/write permission through
 * PermissionMgr and, once permission is granted, opens UploadManageActivity for the pad if the pad
 * passes the same eligibility checks as a factory reset. A refusal does nothing here; the
 * explanatory message is handed to PermissionMgr.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.managepanel.functions;

import android.text.TextUtils;

import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.helper.PermissionMgr;
import com.baidu.bcpoem.core.device.activity.UploadManageActivity;
import com.baidu.bcpoem.core.device.biz.padgrid.managepanel.functions.abs.BaseManageFunc;
import com.baidu.bcpoem.core.device.helper.PadManageListener;

public class FuncUpload extends BaseManageFunc {

    public FuncUpload(PadManageListener padManageListener) {
        super(padManageListener);
    }

    @Override
    public void onFunctionCall(PadBean mCurrentPad) {
        // Without a host fragment there is no activity to request the permission from.
        if (mHostFragment == null)
            return;
        // The permission status is read before the request; its negation is passed to the start
        // intent.
        boolean wrStatus = PermissionMgr.checkWRPermission(mContext);
        PermissionMgr.getInstance(
                new PermissionMgr.PermissionCallback() {
                    @Override
                    public void permissionGranted(String permission) {
                        // The pad checks run only after permission is granted, and each failed
                        // check returns silently.
                        if (mCurrentPad == null) return;
                        if (1 == mCurrentPad.getMaintStatus()) {
                            return;
                        }

                        if (mCurrentPad.getPadStatus() == 0) {
                            return;
                        }

                        if (!TextUtils.equals(mCurrentPad.getEnableStatus(), "1")) {
                            return;
                        }
                        if (mCurrentPad.getIsFack() == 1) {
                            return;
                        }
                        // 仅在挂载状态为空或为 2 时可上传
                        if (mCurrentPad.getMountStatus() != null && mCurrentPad.getMountStatus() != 2) {
                            return;
                        }

                        // Checked again inside the callback because onDestroy clears this field.
                        if (mHostFragment == null)
                            return;
                        mHostFragment.launchActivity(UploadManageActivity.getStartIntent(mContext, mCurrentPad, !wrStatus));
                    }

                    @Override
                    public void permissionRefuse(String refusePermission) {

                    }
                })
                .checkAndGetWRPermission(mHostFragment.getActivity(), "您没有开启文件读取权限，无法使用文件上传功能。请到系统设置-应用程序-权限下授权。");
    }
}
