/*
 * Drives phone binding for BindPhoneActivity. bindPhoneNum checks the input held in the activity
 * and passes it to BindPhoneModel. The success, error-code and failure handlers stop the progress
 * started there and show a message. Success also records the number as both the bound phone and
 * the username, then closes the activity with RESULT_OK.
 */
package com.baidu.bcpoem.core.user.biz.bindphone.bindphone;

import android.app.Activity;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.global.UserGlobalDataHolder;
import com.baidu.bcpoem.core.user.activity.BindPhoneActivity;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import com.alibaba.fastjson.JSONObject;

/**
 * Bind a mobile phone number.
 */

public class BindPhonePresenter extends BaseActBizPresenter<BindPhoneActivity, BindPhoneModel> {

    @Override
    public BindPhoneModel getBizModel() {
        return new BindPhoneModel();
    }

    public void initView() {
    }

    /**
     *  Bind a mobile phone number.
     */
    public void bindPhoneNum(){
        // Nothing is checked or sent once the host activity is gone.
        if(false == LifeCycleChecker.isActivitySurvival(mHostActivity)){
            return;
        }
        BindPhoneActivity activity = this.mHostActivity;
        if ("".equals(activity.mVerificationCode) || activity.mVerificationCode.length() == 0) {
            ToastHelper.show("请输入验证码");
            return;
        }
        // Progress starts only after validation passes; each result handler below calls
        // stopProgress to end it.
        mHostActivity.startLoad("保存");
        BindPhoneModel bindPhoneModel = mModel;
        if(bindPhoneModel != null){
            bindPhoneModel.bindPhoneNum(activity.mPhoneNum,activity.mVerificationCode, activity.mPassword);
        }
    }

    /**
     * Bind the mobile phone business to perform successful processing.
     * @param params
     */
    public void bindPhoneSuccess(final JSONObject params) {
        mHostActivity.stopProgress();
        GlobalUtil.needRefreshPersonalInfo = true;
        // The number is stored in memory and under both the userBindPhone and username keys, so
        // later reads of either see the new number.
        UserGlobalDataHolder.instance().setUserBindPhone(mHostActivity.mPhoneNum);
        CCSPUtil.put(mHostActivity, "userBindPhone", mHostActivity.mPhoneNum);
        CCSPUtil.put(mHostActivity, "username", mHostActivity.mPhoneNum);
        // The toast text is the resultInfo field of params.
        ToastHelper.show(params.getString("resultInfo"));
        mHostActivity.setResult(Activity.RESULT_OK);
        mHostActivity.finish();
    }

    /**
     * Bind cell phone number error handling
     * @param params
     */
    public void bindPhoneErrorCode(final JSONObject params) {
        mHostActivity.stopProgress();
        // Unlike success, the activity stays open so the user can try again.
        ToastHelper.show(params.getString("resultInfo"));
    }

    /**
     * Binding account error handling
     */
    public void bindPhoneFail(final String msg) {
        mHostActivity.stopProgress();
        ToastHelper.show(msg);
    }
}
