/*
 * Checks the phone number and password typed into the bind-phone screen and drives the model's
 * verification-code step. Each public entry point returns early if the host activity is no longer
 * alive. It copies trimmed field text into the activity and stops with a toast at the first failed
 * check. verifyCountDown ends by asking the model for the code style with a loading indicator,
 * while init makes the same request without one.
 */
package com.baidu.bcpoem.core.user.biz.bindphone.verifycode;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.user.activity.BindPhoneActivity;
import com.baidu.bcpoem.libcommon.commonutil.StringHelper;
import com.baidu.bcpoem.libcommon.uiutil.BaseTimeCountUtil;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

public class VerifyCodePresenter extends BaseActBizPresenter<BindPhoneActivity, VerifyCodeModel> {

    private void needValidCode() {
        if (!LifeCycleChecker.isActivitySurvival(mHostActivity)) {
            return;
        }
    }

    /**
     * Calls the model before showing the loader. With isLoad false, as from init, nothing visible
     * changes. A null model still lets the loader appear.
     */
    private void startVerifyCodeStyle(boolean isLoad) {
        if (!LifeCycleChecker.isActivitySurvival(mHostActivity)) {
            return;
        }
        if (mModel != null) {
            mModel.verifyCodeStyle(isLoad);
        }
        if (isLoad) {
            mHostActivity.startLoad("加载");
        }
    }


    /**
     * Countdown timer; onDestroy cancels it when set, so it cannot keep ticking after the screen
     * is destroyed.
     */
    public BaseTimeCountUtil time;


    @Override
    public VerifyCodeModel getBizModel() {
        return new VerifyCodeModel();
    }

    public void init() {
        startVerifyCodeStyle(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (time != null) {
            time.cancel();
        }
    }

    /**
     * 绑定手机
     */
    public void verify() {

        if (!LifeCycleChecker.isActivitySurvival(mHostActivity)) {
            return;
        }

        // Written back to the activity before any check, so the activity holds the trimmed text
        // even when the checks below reject it.
        mHostActivity.mPhoneNum = mHostActivity.mEtPhoneNum.getText().toString().trim();
        // Blank input after trimming gets its own prompt, so isMobileNO only ever receives a
        // non-empty string.
        if ("".equals(mHostActivity.mPhoneNum) || mHostActivity.mPhoneNum.length() == 0) {
            ToastHelper.show("请输入手机号码");
            return;
        }
        if (!StringHelper.isMobileNO(mHostActivity.mPhoneNum)) {
            ToastHelper.show(mHostActivity.getResources().getString(R.string.user_check_phone_number));
            return;
        }

        // Read only after the phone number has passed, so a bad number returns without touching
        // mPassword.
        mHostActivity.mPassword = mHostActivity.mEtPassword.getText().toString().trim();
        if (!StringHelper.checkPassWordNO(mHostActivity.mPassword)) {
            ToastHelper.show(mHostActivity.getResources().getString(R.string.user_check_password_number));
            return;
        }

        needValidCode();
    }


    /**
     * 获取验证码、验证码倒计时
     */
    public void verifyCountDown() {
        if (!LifeCycleChecker.isActivitySurvival(mHostActivity)) {
            return;
        }

        // The same phone checks as verify, but the password is not read here because only the
        // number is needed to request a code.
        mHostActivity.mPhoneNum = mHostActivity.mEtPhoneNum.getText().toString().trim();
        if ("".equals(mHostActivity.mPhoneNum) || mHostActivity.mPhoneNum.length() == 0) {
            ToastHelper.show("请输入手机号码");
            return;
        }
        if (!StringHelper.isMobileNO(mHostActivity.mPhoneNum)) {
            ToastHelper.show(mHostActivity.getResources().getString(R.string.user_check_phone_number));
            return;
        }
        startVerifyCodeStyle(true);
    }


}
