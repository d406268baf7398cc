/*
 * Runs the local soft-keyboard input panel on the play screen. A text watcher on the input field
 * shows or hides the clear icon and enables the submit button. A layout listener on the activity's
 * content view moves the cursor bar to sit above the keyboard. A keyboard helper hides the
 * tap-to-dismiss overlay when the keyboard closes. initEtInput registers these listeners from
 * onCreateView, and onDestroy removes them. onPause hides the keyboard, and the submit dialog
 * reopens the keyboard from either button.
 */
package com.baidu.bcpoem.core.device.biz.play.keyboard;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.bcpoem.base.uibase.dialog.config.MessageDialogConfig;
import com.baidu.bcpoem.base.uibase.dialog.helper.DialogHelper;
import com.baidu.bcpoem.base.uibase.dialog.helper.DialogStyleUtils;
import com.baidu.bcpoem.base.uibase.dialog.template.MessageTemplate;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.base.utils.KeyboardUtils;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;
import com.baidu.bcpoem.libcommon.commonutil.DpToPxUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.DisplayUtil;
import com.baidu.bcpoem.libcommon.sys.KeyBoardHelper;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;

import java.util.concurrent.atomic.AtomicInteger;

public class KeyboardPresenter extends BaseFragBizPresenter<SwPlayFragment, BaseFragBizModel> {

    /**
     * Assigned only in initEtInput and only when the host has an activity, so it can stay null;
     * onDestroy checks for null before tearing it down.
     */
    public KeyBoardHelper keyBoardHelper;

    /**
     * Kept as a single field instance so onDestroy can remove the exact listener that initEtInput
     * added.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Rlog.d("textWatch", "len=" + s.length() + ",start=" + start + ",before=" + before + ",count=" + count);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text hides the clear icon and disables submit, so the button stays disabled
            // until at least one character is in the field. INVISIBLE keeps the icon's layout
            // space, so the field does not shift.
            Editable editable = mHostFragment.etInput.getText();
            String newStr = editable.toString();
            if (TextUtils.isEmpty(newStr)) {
                mHostFragment.ivClear.setVisibility(View.INVISIBLE);
                mHostFragment.btnSubmit.setEnabled(false);
            } else {
                mHostFragment.ivClear.setVisibility(View.VISIBLE);
                mHostFragment.btnSubmit.setEnabled(true);
            }
        }
    };

    @Override
    public void onCreateView(LayoutInflater inflater, View rootView, Bundle savedInstanceState) {
        super.onCreateView(inflater, rootView, savedInstanceState);
        initEtInput();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The input and layout listeners are detached only while the fragment still survives, but
        // the keyboard helper below is torn down in every case.
        if(LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            mHostFragment.etInput.removeTextChangedListener(textWatcher);
            //noinspection ConstantConditions
            if(mHostFragment.getActivity() != null) {
                mHostFragment.getActivity().findViewById(android.R.id.content).getViewTreeObserver().removeOnGlobalLayoutListener(myOnGlobalLayoutListener);
            }
        }
        if(keyBoardHelper != null) {
            keyBoardHelper.onDestory();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            // Hides the soft keyboard each time the host pauses, provided the fragment is still
            // alive.
            KeyboardUtils.hideSoftInput(mContext, mHostFragment.etInput);
        }
    }

    /**
     * Stays null if the activity was missing during initEtInput; otherwise it is added to, and
     * later removed from, the same content view.
     */
    public MyOnGlobalLayoutListener myOnGlobalLayoutListener = null;

    private void initEtInput() {
        if(mHostFragment.getActivity() != null) {
            myOnGlobalLayoutListener = new MyOnGlobalLayoutListener(mHostFragment);
            // Listening on the activity's content view means every layout pass in the window,
            // including the resize when the keyboard opens or closes, recomputes the cursor bar
            // position.
            mHostFragment.getActivity().findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(myOnGlobalLayoutListener);
            keyBoardHelper = new KeyBoardHelper(mHostFragment.getActivity());
            // Paired with the onDestory call in onDestroy; both run on the same helper instance.
            keyBoardHelper.onCreate();
            keyBoardHelper.setOnKeyBoardStatusChangeListener(new KeyBoardHelper.OnKeyBoardStatusChangeListener() {

                public void onKeyBoardPop(int keyBoardheight) {
                }

                // Covers keyboard closes that do not go through the overlay click, so the overlay
                // does not stay visible after the keyboard is gone.
                public void onKeyBoardClose(int oldKeyBoardHeight) {
                    if(LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
                        mHostFragment.flHideKeyboard.setVisibility(View.GONE);
                    }
                }

            });
        }
        mHostFragment.rlCursor.setOnClickListener(sync -> {
        });
        mHostFragment.etInput.addTextChangedListener(textWatcher);
        // Tapping the overlay does the same two things as a keyboard close: it hides the keyboard
        // and removes the overlay.
        mHostFragment.flHideKeyboard.setOnClickListener(view -> {
            if(LifeCycleChecker.isFragmentSurvival(mHostFragment) && mHostFragment.getActivity() != null) {
                KeyboardUtils.hideSoftInput(mContext, mHostFragment.etInput);
                mHostFragment.flHideKeyboard.setVisibility(View.GONE);
            }
        });

        mHostFragment.cbEye.setOnCheckedChangeListener((compoundButton, b) -> switchInputType());

    }

    /**
     * 显示本地软键盘
     */
    public void showLocalKeyboard() {
        // The overlay is made visible first so that taps outside the field can dismiss the
        // keyboard. The field is focused before the show request so the keyboard attaches to it.
        if(LifeCycleChecker.isFragmentSurvival(mHostFragment) && mHostFragment.getActivity() != null) {
            mHostFragment.flHideKeyboard.setVisibility(View.VISIBLE);
            mHostFragment.etInput.requestFocus();
            KeyboardUtils.showSoftInput(mContext, mHostFragment.etInput);
        }
    }

    /**
     * 提示文本已复制到云手机，询问是否清空输入框
     */
    public void showSubmitInputStrDialog() {
        if(LifeCycleChecker.isFragmentSurvival(mHostFragment) && mHostFragment.getActivity() != null) {
            // The keyboard is hidden while the dialog is up, and both buttons bring it back
            // through showLocalKeyboard. Clearing the field fires the text watcher, which hides
            // the clear icon and disables submit again.
            KeyboardUtils.hideSoftInput(mContext, mHostFragment.etInput);
            MessageDialogConfig config = new MessageDialogConfig()
                    .setContent("文本已复制到云手机中\n是否清空")
                    .setBtnText1("返回")
                    .setBtnText2("清空");
            new DialogHelper<>(DialogStyleUtils.getNoTitleStyleMessageDialog(mHostFragment.getActivity(), config), new MessageTemplate())
                    .setListener1((dialog, which) -> {
                        dialog.dismiss();
                        showLocalKeyboard();
                    })
                    .setListener2((dialog, which) -> {
                        dialog.dismiss();
                        mHostFragment.etInput.setText("");
                        showLocalKeyboard();
                    })
                    .show(mHostFragment);
        }
    }

    /**
     * Static nested class that holds the fragment explicitly, so it can be built in initEtInput
     * and removed by reference in onDestroy.
     */
    public static class MyOnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Holds the last margin applied, starting at 0. Layout params are changed only when a
         * newly computed margin differs. Because setLayoutParams triggers another layout pass,
         * comparing first stops the pass from repeating the same update.
         */
        public final AtomicInteger keyboardMarginTop = new AtomicInteger(0);

        public final SwPlayFragment mHostFragment;

        public MyOnGlobalLayoutListener(SwPlayFragment hostFragment) {
            this.mHostFragment = hostFragment;
        }

        @Override
        public void onGlobalLayout() {
            if(LifeCycleChecker.isFragmentSurvival(mHostFragment)&& mHostFragment.getActivity() != null) {
                Rect r = new Rect();
                mHostFragment.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // Example: the visible frame bottom is 1200px, 102dp at density 3 is 306px, and
                // the status bar is 72px, giving a margin of 822. When the keyboard opens, bottom
                // shrinks, so the cursor bar moves up by the same amount.
                int marginTop = r.bottom - DpToPxUtil.dip2px(SingletonHolder.application, 102.0f) - DisplayUtil.getStatusBarHeight(SingletonHolder.application);
                //noinspection MagicConstant
                if(keyboardMarginTop.get() != marginTop) {
                    RelativeLayout rlCursor = mHostFragment.rlCursor;
                    // The params change is posted rather than applied inside this layout callback.
                    // The stored margin is updated right away, so a second pass with the same
                    // value does not post again.
                    rlCursor.post(() -> {
                        // This cast requires rlCursor's parent to be a FrameLayout.
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rlCursor.getLayoutParams();
                        params.topMargin = marginTop;
                        rlCursor.setLayoutParams(params);
                    });
                    keyboardMarginTop.set(marginTop);
                }
            }
        }
    }

    /**
     * Checked shows the text as typed; unchecked masks it as a password.
     */
    public void switchInputType() {
        if(mHostFragment.cbEye.isChecked()) {
            mHostFragment.etInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mHostFragment.etInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor at the end of the text after the display mode changes.
        mHostFragment.etInput.setSelection(mHostFragment.etInput.length());
    }

}
