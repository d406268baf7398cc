/*
 * Shows a reboot confirmation dialog on the play screen and reacts to the result that RebootModel
 * reports. A click on the professional reboot row opens the dialog, and its OK button starts the
 * model request with the host's current pad. The model then calls back with success, an error code
 * or a failure. On success a long toast names the pad; for one pad type and grade the pad code is
 * also recorded in a shared list and the screen is closed.
 */
package com.baidu.bcpoem.core.device.biz.play.reboot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.bcpoem.base.uibase.dialog.BasicDialog;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.dialog.CommonDialog;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import com.alibaba.fastjson.JSONObject;

public class RebootPresenter extends BaseFragBizPresenter<SwPlayFragment, RebootModel> {

    /**
     * Created on first use and reused for later clicks.
     */
    public CommonDialog mRebootDialog;

    @Override
    public void onCreateView(LayoutInflater inflater, View rootView, Bundle savedInstanceState) {
        super.onCreateView(inflater, rootView, savedInstanceState);
        mHostFragment.mLLRebootProfessional.setOnClickListener(v -> rebootDevice());
    }

    /**
     * reboot a device
     * */
    public void rebootDevice() {
        if (mHostFragment.isSwitchLineDialogShowing()) {
            return;
        }
        if (mRebootDialog == null) {
            mRebootDialog = new CommonDialog();
        }
        // The listener is replaced on every call, and the pad bean is read when OK is pressed
        // rather than when the dialog opens. The listener passes itself to the model so it comes
        // back in the failure callback.
        mRebootDialog.setOkClickListener(new CommonDialog.OkClickListener() {
            @Override
            public void onOkClicked() {
                RebootPresenter.this.mModel.rebootDevice(this, mRebootDialog, mHostFragment.dataHolder().mPadBean);
            }
        });
        // The listener is set before this check, so a dialog that is already visible picks up the
        // fresh listener without being opened a second time.
        if (mRebootDialog.isVisible() || !mHostFragment.isAdded()) {
            return;
        }

        mHostFragment.openDialog(mHostFragment, mRebootDialog, mRebootDialog.getArgumentsBundle(
                "重启云手机",
                mHostFragment.getResources().getString(R.string.device_will_reboot_pad), "重启云手机", "取消"));

        BasicDialog.setDialogShow(true);

    }

    /**
     * Both failure paths show the same toast and ignore their arguments.
     */
    public void rebootDeviceFail(CommonDialog.OkClickListener okClickListener, String failMsg) {
        ToastHelper.show("重启失败");
    }

    public void rebootDeviceErrorCode(JSONObject objectStatParams) {
        ToastHelper.show("重启失败");
    }

    public void rebootDeviceSuccess(JSONObject objectStatParams) {
        // Only an IOS pad of grade GVIP is added to the shared list and closes the host; the toast
        // below is shown in every case.
        if ("IOS".equals(mHostFragment.dataHolder().mPadType)
                && "GVIP".equals(mHostFragment.dataHolder().mPadGrade)) {
            GlobalUtil.tempNeedShowMacRebootList.add("" + mHostFragment.dataHolder().mPadCode);
            mHostFragment.finish();
        }
        ToastHelper.showLong(mHostFragment.dataHolder().mPadCode + "将在一分钟内完成重启，期间无法控制云手机");
    }

    @Override
    public RebootModel getBizModel() {
        return new RebootModel();
    }
}
