/*
 * Reboots one pad from the management panel. onFunctionCall applies the same usability checks used
 * for opening a pad, then shows a reboot confirmation dialog. Pressing reboot makes the nested
 * model send the request to the 39 or OEM endpoint by the pad's union type. The request is bound
 * to the dialog through RxDialogSubscribe. The result comes back as one of three callbacks
 * (success, fail or error code), and each ends in a toast on the function.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.managepanel.functions;

import android.text.TextUtils;

import com.alibaba.fastjson.util.TypeUtils;
import com.baidu.bcpoem.basic.bean.ErrorBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.RxDialogSubscribe;
import com.baidu.bcpoem.core.device.biz.padgrid.managepanel.functions.abs.BaseFuncModel;
import com.baidu.bcpoem.core.device.biz.padgrid.managepanel.functions.abs.BaseManageFunc;
import com.baidu.bcpoem.core.device.dialog.DevRebootDialog;
import com.baidu.bcpoem.core.device.helper.PadManageListener;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.FragmentUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class FuncReboot extends BaseManageFunc<FuncReboot.RebootModel>{

    /**
     * A new dialog is created on every call and kept here so the reboot click can hand it to the
     * request.
     */
    public DevRebootDialog mRebootDialog;

    public FuncReboot(PadManageListener padManageListener) {
        super(padManageListener);
        setModel(new RebootModel(this));
    }

    /**
     * Shows a long toast saying the pad will finish rebooting within a minute. Callers pass the
     * pad's instance code as padName.
     */
    private void rebootDeviceSuccess(JSONObject response, String padName) {
        ToastHelper.showLong(padName + "将在一分钟内完成重启，期间无法控制云手机");
    }

    /**
     * The error text is not shown. Failures and error codes both show the same short toast.
     */
    private void rebootDeviceFail(String obj) {
        ToastHelper.show("重启失败!");
    }

    private void rebootDeviceErrorCode(JSONObject response) {
        ToastHelper.show("重启失败!");
    }

    /**
     * Returns if there is no host fragment. The pad checks match those for opening a pad: no
     * maintenance, nonzero pad status, enable status "1", isFack not 1, and a mount status that is
     * null or 2.
     */
    @Override
    public void onFunctionCall(PadBean padBean) {
        if (mHostFragment == null){
            return;
        }
        if(padBean == null){
            return;
        }
        if(1 == padBean.getMaintStatus()){
            return;
        }
        if(padBean.getPadStatus() == 0){
            return;
        }
        if(!TextUtils.equals(padBean.getEnableStatus(),"1")){
            return;
        }
        if(padBean.getIsFack() == 1){
            return;
        }
        if(padBean.getMountStatus() != null && padBean.getMountStatus() != 2 ){
            return;
        }
        mRebootDialog = new DevRebootDialog();
        mRebootDialog.setOnFunctionClickedListener(new DevRebootDialog.OnFunctionClickedListener() {
            @Override
            public void onRebootClicked() {
                if(mBizModel != null){
                    // Starts the reboot with both counters at 0, passing the dialog so the request
                    // is tied to it.
                    mBizModel.rebootDevice(mRebootDialog,padBean,0,0);
                }
            }

            @Override
            public void onCustomServiceClicked() {

            }
        });
        // Opens the dialog only if it is not already visible and the host fragment is attached.
        if (!mRebootDialog.isVisible() && mHostFragment.isAdded()) {
            FragmentUtil.openDialog(mHostFragment, mRebootDialog, null);
        }

    }

    public static class RebootModel extends BaseFuncModel<FuncReboot> {

        public RebootModel(FuncReboot padManageFuce) {
            super(padManageFuce);
        }

        /**
         * Returns without a function or pad. A union type of 1 uses the 39 endpoint, and any other
         * value uses the OEM endpoint.
         */
        public void rebootDevice(BaseDialog baseDialog,PadBean padBean, int retryCount, int totalRetryCount) {
            if(mManageFuc == null || padBean == null){
                return;
            }
            if(padBean.getUnionType() == 1){
                reboot39Device(baseDialog,padBean,retryCount,totalRetryCount);
            }else{
                rebootOemDevice(baseDialog,padBean,retryCount,totalRetryCount);
            }
        }

        public void reboot39Device(BaseDialog baseDialog,PadBean padBean, int retryCount, int totalRetryCount) {
            if(mManageFuc == null){
                return;
            }
            // The 39 endpoint identifies the pad by pad id, while the OEM endpoint uses a list
            // holding its instance code.
            addSubscribe(DataManager.instance().batch39OpRebootPad(padBean.getPadId())
                    .subscribeWith(new RxDialogSubscribe(baseDialog) {

                        @Override
                        public void onSuccess(JSONObject response) {
                            if(mManageFuc == null || !mManageFuc.isHostSurvival()){
                                return;
                            }
                            // Counts as success only when the "response" array's first object has
                            // a rebootStatus that converts to 0. For example, rebootStatus "0"
                            // passes, while 1 is reported as an error code.
                            if (null != response.getJSONArray("response")
                                    && null != response.getJSONArray("response")
                                    .getJSONObject(0)
                                    && TypeUtils.castToInt(response
                                    .getJSONArray("response")
                                    .getJSONObject(0)
                                    .get("rebootStatus")) == 0
                            ) {
                               mManageFuc.rebootDeviceSuccess(response, padBean.instanceCode);
                            } else {
                                mManageFuc.rebootDeviceErrorCode(response);
                            }
                        }

                        @Override
                        public void onFail(ErrorBean errorBean) {
                            // As in every callback here, the result is dropped if the function is
                            // gone or its host is no longer alive.
                            if(mManageFuc == null || !mManageFuc.isHostSurvival()){
                                return;
                            }
                            mManageFuc.rebootDeviceFail(errorBean.getErrorMsg());
                        }

                        @Override
                        public void onErrorCode(JSONObject response) {
                            if(mManageFuc == null || !mManageFuc.isHostSurvival()){
                                return;
                            }
                            mManageFuc.rebootDeviceErrorCode(response);
                        }
                    }));


        }

        public void rebootOemDevice(BaseDialog baseDialog,PadBean padBean, int retryCount, int totalRetryCount) {
            if(mManageFuc == null){
                return;
            }
            // The OEM request takes a list of instance codes, and here it holds just this pad's.
            List<String> dataList = new ArrayList<>();
            dataList.add(padBean.instanceCode);
            addSubscribe(DataManager.instance().rebootDevice(dataList).subscribeWith(new RxDialogSubscribe(baseDialog) {

                @Override
                public void onSuccess(JSONObject response) {
                    if(mManageFuc == null || !mManageFuc.isHostSurvival()){
                        return;
                    }
                    // The same check as the 39 path, but read from the "data" array. A
                    // rebootStatus of 0 in its first object counts as success.
                    if (null != response.getJSONArray("data")
                            && null != response.getJSONArray("data")
                            .getJSONObject(0)
                            && TypeUtils.castToInt(response
                            .getJSONArray("data")
                            .getJSONObject(0)
                            .get("rebootStatus")) == 0
                    ) {
                        mManageFuc.rebootDeviceSuccess(response, padBean.instanceCode);
                    } else {
                        mManageFuc.rebootDeviceErrorCode(response);
                    }
                }

                @Override
                public void onFail(ErrorBean errorBean) {
                    if(mManageFuc == null || !mManageFuc.isHostSurvival()){
                        return;
                    }
                    mManageFuc.rebootDeviceFail(errorBean.getErrorMsg());
                }

                @Override
                public void onErrorCode(JSONObject response) {
                    if(mManageFuc == null || !mManageFuc.isHostSurvival()){
                        return;
                    }
                    mManageFuc.rebootDeviceErrorCode(response);
                }
            }));

        }
    }
}
