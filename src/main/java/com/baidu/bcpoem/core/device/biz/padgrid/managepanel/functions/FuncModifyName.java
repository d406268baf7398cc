/*
 * Renames a pad from the management panel. onFunctionCall opens a name dialog prefilled with the
 * current name. Confirming hides the keyboard, closes the dialog and passes the new name to the
 * nested model. The model sends the request to the 39 or OEM endpoint by the pad's union type and
 * reports back to the function, which shows a toast and, on success, asks the listener to refresh
 * the pad list.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.managepanel.functions;

import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.core.device.biz.padgrid.managepanel.functions.abs.BaseFuncModel;
import com.baidu.bcpoem.core.device.biz.padgrid.managepanel.functions.abs.BaseManageFunc;
import com.baidu.bcpoem.core.device.dialog.ModifyNameDialog;
import com.baidu.bcpoem.core.device.helper.PadManageListener;
import com.baidu.bcpoem.libcommon.sys.InputMethodUtil;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.FragmentUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

/**
 * The nested ModifyNameModel is the model type, created in the constructor and reached through
 * mBizModel.
 */
public class FuncModifyName extends BaseManageFunc<FuncModifyName.ModifyNameModel> {

    public FuncModifyName(PadManageListener padManageListener) {
        super(padManageListener);
        setModel(new ModifyNameModel(this));
    }

    private void updatePadSuccess(){
        ToastHelper.show("更改云手机名称成功!");
        // Refreshing through the listener reloads the list so the new name is shown.
        mPadManageListener.padRefresh();

    }

    private void updatePadFail(){
        ToastHelper.show("更改云手机名称失败");
    }


    @Override
    public void onFunctionCall(PadBean padBean) {
        if (padBean == null){
            return;
        }
        final ModifyNameDialog modifyNameDialog = new ModifyNameDialog();
        // The lambda receives the text the user confirmed in the dialog.
        modifyNameDialog.setOkClickListener(newName -> {
            try {
                // A failure to hide the soft keyboard is only printed, so the rename still goes
                // ahead.
                InputMethodUtil.hideActivitySoftInput(mHostFragment.getActivity());
            } catch (Exception e) {
                SystemPrintUtil.out(e.getMessage());
            }
            modifyNameDialog.dismiss();
            mBizModel.updatePadName(newName,padBean);

        });
        // The arguments are the title, the current name as initial text, a hint and the message
        // used for an empty name; the last two are null.
        FragmentUtil.openDialog(mHostFragment, modifyNameDialog,
                modifyNameDialog.getArgumentsBundle("修改名称",
                        padBean.getPadName(), "请输入云手机名称",
                        "云手机名称不能为空", null, null));
    }

    public static class ModifyNameModel extends BaseFuncModel<FuncModifyName>{

        public ModifyNameModel(FuncModifyName padManageFuce) {
            super(padManageFuce);
        }

        /**
         * Does nothing without a function or pad. A union type of 1 uses the 39 endpoint, and any
         * other value uses the OEM endpoint.
         */
        public void updatePadName(String padName, PadBean padBean){
            if(mManageFuc == null || padBean == null){
                return;
            }
            if (padBean.getUnionType() == 1) {
                update39PadName(padName,padBean);
            }else{
                updateOemPadName(padName,padBean);
            }

        }

        public void update39PadName(String padName, PadBean padBean){

            // Both endpoints identify the pad by its instance code.
            addSubscribe(DataManager.instance().update39PadName(padName, padBean.getInstanceCode()).subscribeWith(
                    new ObjectObserver<Object>("updatePadName", Object.class) {
                        @Override
                        public void onSuccess(Object s) {
                            // Results that arrive after the host is gone are dropped, so no toast
                            // or refresh happens on a dead screen.
                            if(mManageFuc == null || !mManageFuc.isHostSurvival()){
                                return;
                            }
                            mManageFuc.updatePadSuccess();
                        }

                        @Override
                        public void onErrorCode(String message) {
                            if(mManageFuc == null || !mManageFuc.isHostSurvival()){
                                return;
                            }
                            mManageFuc.updatePadFail();
                        }
                    }
            ));
        }

        public void updateOemPadName(String padName, PadBean padBean){

            addSubscribe(DataManager.instance().updatePadName(padName, padBean.getInstanceCode()).subscribeWith(
                    new ObjectObserver<Object>("updatePadName", Object.class) {
                        @Override
                        public void onSuccess(Object s) {
                            if(mManageFuc == null || !mManageFuc.isHostSurvival()){
                                return;
                            }
                            mManageFuc.updatePadSuccess();
                        }

                        @Override
                        public void onErrorCode(String message) {
                            if(mManageFuc == null || !mManageFuc.isHostSurvival()){
                                return;
                            }
                            mManageFuc.updatePadFail();
                        }
                    }
            ));
        }
    }
}
