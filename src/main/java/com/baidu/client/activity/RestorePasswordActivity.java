/*
 * Runs a two-step password reset screen. The first panel takes a phone number and sends a reset
 * SMS, and the second panel collects the SMS code and a new password before the confirm button
 * submits the reset. Both network calls come from DataManager, are registered with the
 * RestorePasswordPresenter through addSubscribe, and have their replies handled by observer
 * objects. The text watchers, the code-input listener and the observers are all handed this
 * activity, and the form state sits in public fields. On success, finishWithResult hands the new
 * password back to the caller as the "Password" extra.
 */
package com.baidu.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.activity.BaseMvpActivity;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.widget.UIUtils;
import com.baidu.bcpoem.base.widget.VerificationCodeInputView;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.helper.StringUtil;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.libcommon.commonutil.AbstractNetworkHelper;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.StringHelper;
import com.baidu.bcpoem.libcommon.sys.InputMethodUtil;
import com.baidu.bcpoem.libcommon.sys.KeyBoardHelper;
import com.baidu.bcpoem.libcommon.uiutil.BaseTimeCountUtil;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.yishun.ysj.R;

import app.account.presenter.RestorePasswordObserver;
import app.account.presenter.RestorePasswordPresenter;
import app.account.presenter.RestoreSmsObserver;
import app.restore.password.RestorePasswordCodeInputListener;
import app.restore.password.RestorePasswordPasswordWatcher;
import app.restore.password.RestorePasswordUsernameWatcher;
import app.common.util.check.ValidationUtil;
import app.data.bean.ResetResponse;

/**
 * Hooks into BaseMvpActivity through the overridden layout ids and initPresenter. The inherited
 * mPresenter is cast to RestorePasswordPresenter wherever a request is made.
 */
public class RestorePasswordActivity extends BaseMvpActivity {

    @BindView(R.id.username)
    public AutoCompleteTextView mUsernameText;
    @BindView(R.id.tv_count_down)
    public TextView mAdTime;
    @BindView(R.id.tv_title_hint)
    public TextView mTitleHint;
    @BindView(R.id.tv_sms_title)
    public TextView mTvSmsTitle;
    @BindView(R.id.delete_name)
    public ImageView mDeleteName;
    @BindView(R.id.password)
    public AutoCompleteTextView mPasswordText;
    @BindView(R.id.vcivCode)
    public VerificationCodeInputView mVcivCode;
    @BindView(R.id.delete_psd)
    public ImageView mDeletePsd;
    @BindView(R.id.password_is_visible)
    public ImageView mPasswordVisible;
    @BindView(R.id.tv_sms_prompt)
    public TextView mSmsPrompt;
    @BindView(R.id.next)
    public Button mNxtButton;
    @BindView(R.id.btn_confirm)
    public Button mBtnConfirm;
    @BindView(R.id.content)
    public RelativeLayout mLayoutContent;
    @BindView(R.id.pwd_ll)
    public LinearLayout mPwdLayout;
    @BindView(R.id.ll_verfication)
    public LinearLayout mLayoutVerfication;

    /**
     * Only the Next button copies the username field text into this field. The count-down and
     * confirm branches validate and send this stored value, not the current field text.
     */
    public String phoneNumber;
    /**
     * Only read in this class, by confirm's checks and request. Nothing here assigns it.
     */
    public String smsCode;
    /**
     * Re-read from the password field before each SMS send and each confirm, and returned to the
     * caller by finishWithResult.
     */
    public String password;
    /**
     * Read from the "type" extra. 1 selects the change-password titles and success toast, and any
     * other value selects the recover-password ones.
     */
    public int type;
    /**
     * Cancelled when the verification panel is hidden and in onDestroy. It is not created in this
     * class, so both cancels check for null.
     */
    public BaseTimeCountUtil countDownTimer;
    /**
     * Taken from the intent extra, falls back to the saved state only when the extra is false, and
     * is written back in onSaveInstanceState so it survives recreation.
     */
    public boolean isFromThirdClientAuthLogin = false;
    public KeyBoardHelper keyBoardHelper;

    /**
     * Builds an intent with no extras, so onCreate skips its extras block. type then stays 0 and
     * the username and title hints keep their layout defaults.
     */
    public static Intent getStartIntent(Context context){
        Intent intent = new Intent(context, RestorePasswordActivity.class);
        return intent;
    }

    /**
     * Carries userName and type as extras for onCreate. The name is only prefilled if
     * ValidationUtil accepts it.
     */
    public static Intent buildIntent(Context context, String userName , int type){
        Intent intent = new Intent(context, RestorePasswordActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("userName",userName);
        intent.putExtra("type",type);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_activity_new_layout;
    }

    @Override
    public AbsPresenter initPresenter() {
        return new RestorePasswordPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(butterknife.R.id.title,"");
        findViewById(R.id.toolbar).setBackgroundColor(getResources().getColor(R.color.basic_white));
        isFromThirdClientAuthLogin =  getIntent().getBooleanExtra("isFromThirdClientAuthLogin",false);
        if(!isFromThirdClientAuthLogin && savedInstanceState != null){
            isFromThirdClientAuthLogin =savedInstanceState.getBoolean("isFromThirdClientAuthLogin");
        }
        mUsernameText.addTextChangedListener(new RestorePasswordUsernameWatcher(this));
        mPasswordText.addTextChangedListener(new RestorePasswordPasswordWatcher(this));
        // Keeps the eye icon and the code view's focus flag in step. While the password field has
        // focus, the eye shows and the code input is told it has no focus. On losing focus, the
        // eye hides only if the field is empty.
        mPasswordText.setOnFocusChangeListener((v, hasFocus) -> {
            if (mPasswordText == null || mPasswordVisible == null)
                return;
            if (hasFocus) {
                mVcivCode.setIsHasFocus(false);
                mPasswordVisible.setVisibility(View.VISIBLE);
            } else {
                mVcivCode.setIsHasFocus(true);
                if (TextUtils.isEmpty(mPasswordText.getText().toString())) {
                    mPasswordVisible.setVisibility(View.INVISIBLE);
                } else {
                    mPasswordVisible.setVisibility(View.VISIBLE);
                }
            }
        });
        mVcivCode.setOnInputListener(new RestorePasswordCodeInputListener(this));
        // setSelection after setText puts the cursor at the end. For example, an 11-character name
        // gets cursor index 11.
        if(getIntent()!=null && getIntent().getExtras()!=null) {
            String userName = getIntent().getExtras().getString("userName", "");
            type = getIntent().getExtras().getInt("type", 0);
            if (mUsernameText != null && ValidationUtil.isValidUserName(userName)) {
                mUsernameText.setText(userName);
                mUsernameText.setSelection(userName.length());
            }
            if (type == 1) {
                mTitleHint.setText("修改密码");
                mTvSmsTitle.setText("修改密码");
            } else {
                mTitleHint.setText("找回密码");
            }
        }
        // Created here and released in onDestroy, which calls it without a null check.
        keyBoardHelper = new KeyBoardHelper(this);
        keyBoardHelper.onCreate();
        keyBoardHelper.setOnKeyBoardStatusChangeListener(keyBoardListener);
    }

    /**
     * When the keyboard opens, sets the content's top margin from the gap between the active
     * button and the keyboard. When it closes, resets the margin to 0.
     */
    public KeyBoardHelper.OnKeyBoardStatusChangeListener keyBoardListener = new KeyBoardHelper.OnKeyBoardStatusChangeListener() {
        @Override
        public void onKeyBoardPop(int keyBoardHeight) {
            if (mLayoutContent == null || mLayoutVerfication == null)
                return;
            // Heights below 250 are ignored, so small insets leave the layout alone.
            if (keyBoardHeight < 250) {
                return;
            }
            // Measures against the confirm button when the verification panel is visible,
            // otherwise against Next.
            View view = mLayoutVerfication != null && mLayoutVerfication.getVisibility() == View.VISIBLE ? mBtnConfirm : mNxtButton;
            //获取按钮底部距离键盘的距离
            int distance = UIUtils.viewBottomDistanceKeyBoardSize(RestorePasswordActivity.this, view, keyBoardHeight);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mLayoutContent.getLayoutParams();
            // The margin is applied only while it is 0, so repeated pop events do not stack
            // offsets. Close resets it to 0 so the next pop applies again.
            if (layoutParams.topMargin == 0) {
                layoutParams.topMargin = distance;
            }
            mLayoutContent.setLayoutParams(layoutParams);
        }

        @Override
        public void onKeyBoardClose(int oldKeyBoardHeight) {
            if (mLayoutContent == null)
                return;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mLayoutContent.getLayoutParams();
            if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0;
                mLayoutContent.setLayoutParams(layoutParams);
            }
        }
    };

    @Override
    public int getMainViewLayoutId() {
        return R.layout.user_fragment_restore_password;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Stops any running countdown and releases the keyboard helper registered in onCreate.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        keyBoardHelper.onDestory();
    }

    @OnClick({R.id.tv_count_down, R.id.delete_name, R.id.delete_psd, R.id.password_is_visible,R.id.next,R.id.btn_confirm})
    public void onViewClicked(View view) {
        // Taps that ClickUtil judges a fast double click are dropped before any branch runs.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_count_down:
                // Resend path: checks connectivity and the phone number stored by Next, and each
                // failed check shows its own toast instead of sending.
                if (!AbstractNetworkHelper.isConnected(RestorePasswordActivity.this)) {
                    ToastHelper.show(getResources().getString(R.string.user_no_available_network));
                } else if (StringUtil.isEmpty(phoneNumber)) {
                    ToastHelper.show(getResources().getString(R.string.user_must_fill_in_phone_number));
                } else if (!StringHelper.isMobileNO(phoneNumber)) {
                    ToastHelper.show(getResources().getString(R.string.user_check_phone_number));
                }else{
                    sendResetSms();
                }
                break;
            case R.id.password_is_visible:
                // The whole input type is compared to TYPE_TEXT_VARIATION_VISIBLE_PASSWORD. That
                // matches because the else branch sets exactly that value. After either change,
                // the cursor is put back at the end of the text.
                if (mPasswordText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    mPasswordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mPasswordVisible.setImageResource(R.drawable.user_icon_password_gone);
                } else {
                    mPasswordText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mPasswordVisible.setImageResource(R.drawable.user_icon_password_visible);
                }
                mPasswordText.setSelection(mPasswordText.length());
                break;
            case R.id.next:
                // Stores the field text as phoneNumber and hides the keyboard before requesting
                // the SMS.
                phoneNumber = mUsernameText.getText().toString();
                InputMethodUtil.hideActivitySoftInput(this);
                sendResetSms();
                break;
            case R.id.btn_confirm:
                password = mPasswordText.getText().toString();
                // Checks run in this order: network, phone present, phone format, SMS code,
                // password present, password format. The first failure shows its toast and nothing
                // is sent.
                if (!AbstractNetworkHelper.isConnected(RestorePasswordActivity.this)) {
                    ToastHelper.show(getResources().getString(R.string.user_no_available_network));
                } else if (StringUtil.isEmpty(phoneNumber)) {
                    ToastHelper.show(getResources().getString(R.string.user_must_fill_in_phone_number));
                } else if (!StringHelper.isMobileNO(phoneNumber)) {
                    ToastHelper.show(getResources().getString(R.string.user_check_phone_number));
                } else if (StringUtil.isEmpty(smsCode)) {
                    ToastHelper.show(getResources().getString(R.string.user_must_fill_in_sms_captcha));
                } else if (StringUtil.isEmpty(password)) {
                    ToastHelper.show(getResources().getString(R.string.user_must_fill_in_password));
                } else if (!StringHelper.checkPassWordNO(password)) {
                    ToastHelper.show(getResources().getString(R.string.user_check_password_number));
                }else{
                    if (mPresenter != null) {
                        RestorePasswordPresenter presenter = (RestorePasswordPresenter) mPresenter;
                        // The reset request joins the presenter's subscriptions.
                        // RestorePasswordObserver receives the ResetResponse under the
                        // "resetPassword" tag.
                        presenter.addSubscribe(DataManager.instance().resetPassword(phoneNumber, smsCode, password, AppBuildConfig.merchantId)
                                .subscribeWith(new RestorePasswordObserver(presenter, "resetPassword", ResetResponse.class)));
                    }
                }
                break;
            case R.id.delete_name:
                // Focuses the username field before clearing it.
                mUsernameText.requestFocus();
                mUsernameText.setSelection(mUsernameText.length());
                mUsernameText.setText("");
                break;
            case R.id.delete_psd:
                // Clearing the password leaves the eye icon visible.
                mPasswordVisible.setVisibility(View.VISIBLE);
                mPasswordText.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Sends merchantId and phoneNumber, and RestoreSmsObserver handles the reply under the
     * "sendSMS" tag. mPresenter is cast without a null check here, so it must already be set.
     */
    public final void sendResetSms() {
        password = mPasswordText.getText().toString();
        RestorePasswordPresenter presenter = (RestorePasswordPresenter) mPresenter;
        presenter.addSubscribe(DataManager.instance().sendResetSMS(AppBuildConfig.merchantId, phoneNumber)
                .subscribeWith(new RestoreSmsObserver(presenter, "sendSMS")));
    }

    /**
     * Swaps the password panel for the verification panel. The keyboard listener picks its
     * reference button from this visibility. Showing the panel logs the click_register_next
     * statistics event. Hiding it clears the entered code and cancels the countdown.
     */
    public final void showVerificationPanel(boolean show) {
        if (show) {
            mPwdLayout.setVisibility(View.GONE);
            mLayoutVerfication.setVisibility(View.VISIBLE);
            StatisticsHelper.statisticsStatInfo("click_register_next", null);
        } else {
            mPwdLayout.setVisibility(View.VISIBLE);
            mLayoutVerfication.setVisibility(View.GONE);
            mVcivCode.clearCode();
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    /**
     * Returns early if LifeCycleChecker reports the activity is no longer alive. Otherwise it
     * shows the toast for the current type and returns RESULT_OK with the password before
     * finishing.
     */
    public void finishWithResult() {
        if(!LifeCycleChecker.isActivitySurvival(this)){
            return;
        }
        if(type == 1){
            ToastHelper.show("密码修改成功");
        }else{
            ToastHelper.show("密码找回并修改成功");
        }
        Intent intent = new Intent();
        intent.putExtra("Password",password);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        InputMethodUtil.hideActivitySoftInput(this);
        // Back from the verification panel returns to the first panel, clearing the code and
        // timer, instead of closing the screen.
        if (mLayoutVerfication != null && mLayoutVerfication.getVisibility() == View.VISIBLE) {
            showVerificationPanel(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the savedInstanceState fallback in onCreate.
        outState.putBoolean("isFromThirdClientAuthLogin",isFromThirdClientAuthLogin);
    }
}
