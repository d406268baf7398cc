/*
 * Implements the factory-reset action of the pad management panel. onFunctionCall screens the
 * selected pad, then opens a confirmation dialog whose OK button hands the pad to RecoveryModel.
 * RecoveryModel picks one of two server calls by the pad's union type, keeps the subscription for
 * later disposal, and reads a status field from the first entry of the reply. Results come back to
 * the outer class, which shows a toast. Every callback first checks that the function is still
 * attached and its host alive.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.managepanel.functions;

import android.text.TextUtils;

import com.alibaba.fastjson.util.TypeUtils;
import com.baidu.bcpoem.base.uibase.dialog.BasicDialog;
import com.baidu.bcpoem.basic.bean.ErrorBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.RxDialogSubscribe;
import com.baidu.bcpoem.basic.dialog.CommonTimingDialog;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.biz.padgrid.managepanel.functions.abs.BaseFuncModel;
import com.baidu.bcpoem.core.device.biz.padgrid.managepanel.functions.abs.BaseManageFunc;
import com.baidu.bcpoem.core.device.helper.PadManageListener;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.FragmentUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class FuncRecovery extends BaseManageFunc<FuncRecovery.RecoveryModel> {

    /**
     * Holds the latest confirmation dialog; it is replaced on every call and read by the OK-click
     * handler when the request is sent.
     */
    public CommonTimingDialog mDefaultSettingDialog;

    public FuncRecovery(PadManageListener padManageListener) {
        super(padManageListener);
        setModel(new RecoveryModel(this));
    }

    @Override
    public void onFunctionCall(PadBean mCurrentPad) {
        // Each guard below returns without any message, so a tap on an ineligible pad does
        // nothing: a null pad, maintenance status 1, pad status 0, an enable status other than
        // "1", or isFack equal to 1.
        if (mCurrentPad == null)
            return;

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
        // 仅在挂载状态为空或为 2 时可恢复出厂
        if (mCurrentPad.getMountStatus() != null && mCurrentPad.getMountStatus() != 2) {
            return;
        }

        mDefaultSettingDialog = new CommonTimingDialog();
        // The handler reads the field at click time and passes that dialog to the request
        // subscriber, together with the pad captured from this call.
        mDefaultSettingDialog.setOkClickeListener(() -> {
            mBizModel.resetDevice(mDefaultSettingDialog, mCurrentPad);
        });
        // The dialog is only opened while the host fragment is added; otherwise the call ends with
        // nothing shown.
        if (mDefaultSettingDialog.isVisible() || !mHostFragment.isAdded())
            return;
        FragmentUtil.openDialog(mHostFragment, mDefaultSettingDialog,
                mDefaultSettingDialog.getArgumentsBundle("恢复出厂",
                        mHostFragment.getResources().getString(R.string.device_will_reset_pad),
                        "恢复出厂", "取消", 5L));
        BasicDialog.setDialogShow(true);
    }

    /**
     * 恢复出厂mode层
     */
    public static class RecoveryModel extends BaseFuncModel<FuncRecovery> {

        public RecoveryModel(FuncRecovery manageFuc) {
            super(manageFuc);
        }

        /**
         * Sends the reset for a union-type-1 pad by its pad id. Success needs
         * response.response[0].rebootStatus to be 0. For example,
         * {"response":[{"rebootStatus":0}]} reaches resetDeviceSuccess, while a rebootStatus of 1
         * or a missing array goes to resetDeviceErrorCode.
         */
        public void reset39Device(BaseDialog baseDialog, PadBean padBean) {
            addSubscribe(DataManager.instance().batch39OpResetPad(padBean.getPadId())
                    .subscribeWith(new RxDialogSubscribe(baseDialog) {
                        @Override
                        public void onErrorCode(JSONObject response) {
                            // Skipped once onDestroy has nulled mManageFuc or the host is gone, so
                            // no toast appears after the panel is torn down.
                            if (mManageFuc != null && mManageFuc.isHostSurvival()) {
                                mManageFuc.resetDeviceErrorCode(response);
                            }
                        }

                        @Override
                        public void onFail(ErrorBean errorBean) {
                            if (mManageFuc != null && mManageFuc.isHostSurvival()) {
                                mManageFuc.resetDeviceFail(errorBean.getErrorMsg());
                            }
                        }

                        @Override
                        public void onSuccess(JSONObject response) {
                            if (mManageFuc != null && mManageFuc.isHostSurvival()) {
                                //响应体中 rebootStatus"： "0是成功 其他失败
                                if (response.getJSONArray("response") != null
                                        && response.getJSONArray("response").getJSONObject(0) != null
                                        && TypeUtils.castToInt(response.getJSONArray("response").getJSONObject(0).get("rebootStatus")) == 0) {
                                    mManageFuc.resetDeviceSuccess(response, padBean.getInstanceCode());
                                } else {
                                    mManageFuc.resetDeviceErrorCode(response);
                                }
                            }
                        }
                    }));
        }

        /**
         * Entry point from the dialog. It ignores a null pad or a destroyed function, sends union
         * type 1 to the batch call, and sends any other value to the OEM call.
         */
        public void resetDevice(BaseDialog baseDialog, PadBean padBean) {
            if (mManageFuc == null || padBean == null) {
                return;
            }
            if (padBean.getUnionType() == 1) {
                reset39Device(baseDialog, padBean);
            } else {
                resetOemDevice(baseDialog, padBean);
            }

        }

        /**
         * Wraps the single pad id in a list because this endpoint takes pad codes as a list.
         * Success needs data[0].resetStatus equal to 0; any other value, or no data array, is
         * reported as an error code.
         */
        public void resetOemDevice(BaseDialog baseDialog, PadBean padBean) {
            List<String> padCodes = new ArrayList<String>();
            padCodes.add(padBean.getPadId());
            addSubscribe((Disposable) DataManager.instance().resetDevice(padCodes)
                    .subscribeWith(new RxDialogSubscribe(baseDialog) {
                        @Override
                        public void onErrorCode(JSONObject statParams) {
                            if (mManageFuc == null || !mManageFuc.isHostSurvival())
                                return;
                            mManageFuc.resetDeviceErrorCode(statParams);
                        }

                        @Override
                        public void onFail(ErrorBean errorBean) {
                            if (mManageFuc == null || !mManageFuc.isHostSurvival())
                                return;
                            mManageFuc.resetDeviceFail(errorBean.getErrorMsg());
                        }

                        @Override
                        public void onSuccess(JSONObject statParams) {
                            if (mManageFuc == null || !mManageFuc.isHostSurvival())
                                return;
                            //响应体中 resetStatus"： "0是成功 其他失败
                            if (statParams.getJSONArray("data") != null
                                    && statParams.getJSONArray("data").getJSONObject(0) != null
                                    && TypeUtils.castToInt(statParams.getJSONArray("data").getJSONObject(0).get("resetStatus")) == 0) {
                                mManageFuc.resetDeviceSuccess(statParams, padBean.getInstanceCode());
                            } else {
                                mManageFuc.resetDeviceErrorCode(statParams);
                            }
                        }
                    }));
        }
    }

    /**
     * The errorCode argument receives the pad's instance code, which begins the long toast; the
     * response is not read.
     */
    private void resetDeviceSuccess(JSONObject statParams, String errorCode) {
        ToastHelper.showLong(errorCode + "将在一分钟内完成恢复出厂，期间无法控制云手机");
    }

    /**
     * Server error codes and request failures both end in the same short toast, which shows
     * neither the response nor the message.
     */
    private void resetDeviceErrorCode(JSONObject statParams) {
        ToastHelper.show("恢复出厂失败!");
    }

    private void resetDeviceFail(String msg) {
        ToastHelper.show("恢复出厂失败!");
    }
}
