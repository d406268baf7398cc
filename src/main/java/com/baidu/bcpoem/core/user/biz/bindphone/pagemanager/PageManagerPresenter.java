/*
 * Switches the bind-phone screen between its phone-number page and its verification-code page. It
 * also drives back navigation, field clearing, the 11-digit enabling of the next button and the
 * password visibility toggle. The visibility of mPhoneNumPager decides which page is current, and
 * isFirstNext is set to match whenever isShowPhoneNumPager switches pages.
 */
package com.baidu.bcpoem.core.user.biz.bindphone.pagemanager;

import android.text.InputType;
import android.view.View;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.ImageColorUtils;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.user.activity.BindPhoneActivity;
import com.baidu.bcpoem.libcommon.sys.InputMethodUtil;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;

/**
 * 页面间切换的管理逻辑模块
 */
public class PageManagerPresenter extends BaseActBizPresenter<BindPhoneActivity, BaseActBizModel> {
    /**
     * True while the phone-number page is showing and false on the code page; only
     * isShowPhoneNumPager changes it after construction.
     */
    public boolean isFirstNext = true;


    /**
     * 返回键监听事件：不在手机号页面时切回手机号页面并返回true；在手机号页面时返回false交由页面关闭（页面正在关闭时返回true）
     */
    public boolean backPressed() {
        // 检查生命周期
        if (!LifeCycleChecker.isActivitySurvival(mHostActivity)) return false;

        // The keyboard is hidden before any branch, so even a back press that closes the screen
        // dismisses it first.
        InputMethodUtil.hideActivitySoftInput(mHostActivity);
        if (!getIsPhoneNumPager()) {
            isShowPhoneNumPager(true);
            return true;
        } else if (mHostActivity.isFinishing()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * telephone number delete
     */
    public void deleteName() {
        // 检查生命周期
        if (!LifeCycleChecker.isActivitySurvival(mHostActivity)) return;

        // Focus and cursor are placed first, then the text is cleared, so the user is left typing
        // in the empty phone field.
        mHostActivity.mEtPhoneNum.requestFocus();
        mHostActivity.mEtPhoneNum.setSelection(mHostActivity.mEtPhoneNum.length());
        mHostActivity.mEtPhoneNum.setText("");
    }

    /**
     * password delete
     */
    public void deletePwd() {
        // 检查生命周期
        if (!LifeCycleChecker.isActivitySurvival(mHostActivity)) return;

        mHostActivity.mPasswordIsVisible.setVisibility(View.VISIBLE);
        mHostActivity.mEtPassword.setText("");
    }

    /**
     * 获取手机号页标示符，false显示2号页面
     */
    public boolean getIsPhoneNumPager() {
        // A null or hidden phone page counts as the code page being shown.
        return mHostActivity.mPhoneNumPager != null && mHostActivity.mPhoneNumPager.getVisibility() == View.VISIBLE;
    }

    /**
     * 校准页面位置
     */
    public void isShowPhoneNumPager(boolean isEnable) {
        if (isEnable) {
            mHostActivity.mPhoneNumPager.setVisibility(View.VISIBLE);
            mHostActivity.mVerificationCodePager.setVisibility(View.GONE);
            isFirstNext = true;
            // Returning to the phone page clears the entered code, so moving forward again starts
            // from an empty code box.
            mHostActivity.mVcivCode.clearCode();
        } else {
            mHostActivity.mPhoneNumPager.setVisibility(View.GONE);
            mHostActivity.mVerificationCodePager.setVisibility(View.VISIBLE);
            isFirstNext = false;
        }
    }

    /**
     * 当手机号码输入等于11位时，将按钮颜色更换
     */
    public void setBackground() {
        // 检查生命周期
        if (!LifeCycleChecker.isActivitySurvival(mHostActivity)) return;

        // Exactly 11 characters enables next. For example, 10 or 12 characters both disable it and
        // restore the brown background.
        if (mHostActivity.mEtPhoneNum.getText().toString().length() == 11) {
            mHostActivity.mBtnNext.setEnabled(true);
            mHostActivity.mBtnNext.setBackgroundResource(R.drawable.basic_common_red_button_bg);
        } else {
            mHostActivity.mBtnNext.setEnabled(false);
            mHostActivity.mBtnNext.setBackgroundResource(R.drawable.basic_bg_fillet_brown);
        }
    }

    public void showPassword() {
        // 检查生命周期
        if (!LifeCycleChecker.isActivitySurvival(mHostActivity)) return;

        // The whole input type is compared. Only the exact visible-password combination switches
        // back to hidden, and any other type, such as the plain password variation, becomes
        // visible.
        if (mHostActivity.mEtPassword.getInputType() == (InputType.TYPE_CLASS_TEXT
            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
            mHostActivity.mEtPassword.setInputType(
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mHostActivity.mPasswordIsVisible
                .setImageResource(R.drawable.user_icon_password_gone);
        } else {
            mHostActivity.mEtPassword
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ImageColorUtils.setImageThemeColor(mHostActivity.mPasswordIsVisible,
                R.drawable.user_icon_password_visible);
        }
        // The cursor is moved to the end of the existing text after the input type changes.
        mHostActivity.mEtPassword.setSelection(mHostActivity.mEtPassword.getText().length());
    }
}
