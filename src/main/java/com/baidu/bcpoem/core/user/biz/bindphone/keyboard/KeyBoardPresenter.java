/*
 * Lifts the bind-phone content above the soft keyboard and wires the screen's input listeners.
 * initView must run first: it creates the KeyBoardHelper, registers the pop/close listener, makes
 * both pages hide the keyboard on touch, and then attaches the text, focus and code listeners. The
 * shared state is the top margin of mLayoutContent. A keyboard pop sets it only while it is zero,
 * and a keyboard close puts it back to zero. onDestroy releases the helper and relies on initView
 * having created it.
 */
package com.baidu.bcpoem.core.user.biz.bindphone.keyboard;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.base.widget.UIUtils;
import com.baidu.bcpoem.base.widget.VerificationCodeInputView;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.user.activity.BindPhoneActivity;
import com.baidu.bcpoem.libcommon.sys.InputMethodUtil;
import com.baidu.bcpoem.libcommon.sys.KeyBoardHelper;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;

/**
 * 键盘模块
 */
public class KeyBoardPresenter extends BaseActBizPresenter<BindPhoneActivity, BaseActBizModel> {
    public KeyBoardHelper boardHelper;
    /**
     * The keyboard helper calls this with the keyboard height. Both callbacks return early once
     * the activity is no longer alive or its views are missing.
     */
    public KeyBoardHelper.OnKeyBoardStatusChangeListener onKeyBoardStatusChangeListener = new KeyBoardHelper.OnKeyBoardStatusChangeListener() {
        @Override public void onKeyBoardClose(int keyBoardHeight) {
            // 检查生命周期
            if (!LifeCycleChecker.isActivitySurvival(mHostActivity)) return;
            if (mHostActivity.mLayoutContent == null) {
                return;
            }
            ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) mHostActivity.mLayoutContent.getLayoutParams();
            // Only a non-zero margin is reset and re-applied, so a close with nothing to undo
            // triggers no new layout pass.
            if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0;
                mHostActivity.mLayoutContent.setLayoutParams(layoutParams);
            }
        }

        @Override public void onKeyBoardPop(int keyBoardHeight) {
            if (!LifeCycleChecker.isActivitySurvival(mHostActivity)) return;
            if (mHostActivity.mLayoutContent == null
                    || mHostActivity.mVerificationCodePager == null) {
                return;
            }
            // Reported heights under 250 are not treated as a real keyboard, so the layout is left
            // alone.
            if (keyBoardHeight < 250) {// 非正常键盘不处理
                return;
            }
            Button button;
            // The verification-code page uses the confirm button as its anchor. The phone-number
            // page falls back to the next button.
            if (mHostActivity.mVerificationCodePager != null
                    && mHostActivity.mVerificationCodePager.getVisibility() == View.VISIBLE) {
                button = mHostActivity.mBtnConfirm;
            } else {
                button = mHostActivity.mBtnNext;
            }

            // 检测按钮的底部距离键盘的距离
            int distance =
                UIUtils.viewBottomDistanceKeyBoardSize(mHostActivity, button, keyBoardHeight);
            ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) mHostActivity.mLayoutContent.getLayoutParams();
            // Only the first pop after a close stores an offset. For example, if a pop stores 120
            // and a later pop computes 80, the margin stays 120 until a close resets it to 0.
            if (layoutParams.topMargin == 0) {
                layoutParams.topMargin = distance;
            }
            mHostActivity.mLayoutContent.setLayoutParams(layoutParams);
        }
    };

    /**
     * 处理用户输入操作事件
     */
    private void initListener() {
        mHostActivity.mEtPhoneNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mHostActivity.setBackground();
                // The clear icon shows once the field has at least one character. INVISIBLE rather
                // than GONE keeps its layout space.
                if (mHostActivity.mEtPhoneNum.getText().toString().length() > 0) {
                    mHostActivity.mDeleteName.setVisibility(View.VISIBLE);
                } else {
                    mHostActivity.mDeleteName.setVisibility(View.INVISIBLE);
                }
            }
        });

        mHostActivity.mVcivCode
            .setOnInputListener(new VerificationCodeInputView.OnInputListener() {
                @Override
                public void onComplete(String content) {
                    // A complete code is stored and unlocks the confirm button. Any partial input
                    // in onInput clears the stored code and disables the button again, so confirm
                    // only works with a full code.
                    mHostActivity.mVerificationCode = content;
                    mHostActivity.mBtnConfirm.setEnabled(true);
                    mHostActivity.mBtnConfirm
                        .setBackgroundResource(R.drawable.basic_common_red_button_bg);
                }

                @Override
                public void onInput() {
                    mHostActivity.mVerificationCode = "";
                    mHostActivity.mBtnConfirm.setEnabled(false);
                    mHostActivity.mBtnConfirm
                        .setBackgroundResource(R.drawable.basic_bg_fillet_brown);
                }
            });
        mHostActivity.mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                if (mHostActivity.mEtPassword.getText().toString().length() > 0) {
                    mHostActivity.mDeletePsd.setVisibility(View.VISIBLE);
                } else {
                    mHostActivity.mDeletePsd.setVisibility(View.INVISIBLE);
                }
            }
        });
        // The eye toggle is shown while the password field has focus. After focus is lost, it
        // stays only if the field still holds text.
        mHostActivity.mEtPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (!(mHostActivity.mEtPassword == null || mHostActivity.mPasswordIsVisible == null)) {
                if (hasFocus) {
                    mHostActivity.mPasswordIsVisible.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(mHostActivity.mEtPassword.getText().toString())) {
                    mHostActivity.mPasswordIsVisible.setVisibility(View.INVISIBLE);
                } else {
                    mHostActivity.mPasswordIsVisible.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void initView() {
        boardHelper = new KeyBoardHelper(mHostActivity);
        boardHelper.onCreate();
        boardHelper.setOnKeyBoardStatusChangeListener(onKeyBoardStatusChangeListener);

        mHostActivity.mPhoneNumPager.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                // Failures while hiding the keyboard are only printed, so a touch on the page
                // never throws.
                try {
                    InputMethodUtil.hideActivitySoftInput(mHostActivity);
                } catch (Exception e) {
                    SystemPrintUtil.out(e.getMessage());
                }
                // Returning true consumes the touch, so the page handles nothing more from this
                // event beyond hiding the keyboard.
                return true;
            }
        });
        mHostActivity.mVerificationCodePager.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                try {
                    InputMethodUtil.hideActivitySoftInput(mHostActivity);
                } catch (Exception e) {
                    SystemPrintUtil.out(e.getMessage());
                }
                return true;
            }
        });
        initListener();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        boardHelper.onDestory();
    }
}
