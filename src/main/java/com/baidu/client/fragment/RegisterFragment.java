/*
 * Runs a two-step phone sign-up screen: one panel takes a phone number and password, and a second
 * panel takes an SMS code and submits the registration. inflateView wires text watchers, focus and
 * keyboard listeners, the code-entry listener and clickable agreement links. onViewClicked
 * validates input, then either asks RegisterPresenter to send an SMS or subscribes a
 * RegisterTokenObserver to DataManager's register call. The username, password and smsCode fields
 * carry state between the two panels. showVerificationView, onRegisterSuccess,
 * finishWithCredentials and goToHome are public entry points for outside callers.
 */
package com.baidu.client.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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

import com.baidu.bcpoem.base.uibase.fragment.BaseMvpFragment;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.base.widget.UIUtils;
import com.baidu.bcpoem.base.widget.VerificationCodeInputView;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.ImageColorUtils;
import com.baidu.bcpoem.basic.bean.AccessTokenBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.db.DbFetcher;
import com.baidu.bcpoem.basic.data.db.room.entity.UserEntity;
import com.baidu.bcpoem.basic.global.GlobalDataHolder;
import com.baidu.bcpoem.basic.helper.StringUtil;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.core.home.activity.HomeActivity;
import com.baidu.bcpoem.libcommon.commonutil.AbstractNetworkHelper;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.StringHelper;
import com.baidu.bcpoem.libcommon.sys.InputMethodUtil;
import com.baidu.bcpoem.libcommon.sys.KeyBoardHelper;
import com.baidu.bcpoem.libcommon.sys.PhoneMessageUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseTimeCountUtil;
import com.baidu.bcpoem.libcommon.uiutil.LoadingUtils;
import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.client.activity.LoginActivity;
import com.baidu.client.activity.RegisterActivity;
import com.yishun.ysj.R;

import com.alibaba.fastjson.JSONObject;
import app.account.presenter.RegisterPresenter;
import app.account.presenter.RegisterTokenObserver;
import app.login.listener.RegisterLinkSpan;
import app.login.listener.RegisterLoadingUtils;
import app.user.account.listener.RegisterPasswordWatcher;
import app.login.listener.RegisterUsernameWatcher;

import java.util.List;

public class RegisterFragment extends BaseMvpFragment implements IBaseView {
    @BindView(R.id.next)
    public Button mNext;
    @BindView(R.id.account)
    public AutoCompleteTextView mAtUserName;
    @BindView(R.id.password)
    public AutoCompleteTextView mPassword;
    @BindView(R.id.register_login)
    public Button mRegisterLogin;
    @BindView(R.id.load_layout)
    public RelativeLayout mLoadLayout;
    @BindView(R.id.load_gif)
    public AVLoadingIndicatorView mLoadGifView;
    @BindView(R.id.load_tv)
    public TextView mLoadTv;
    @BindView(R.id.register_layout)
    public LinearLayout mRegisterLayout;
    @BindView(R.id.layout_verification)
    public LinearLayout mLayoutVerification;
    @BindView(R.id.vciv_code)
    public VerificationCodeInputView mVcivCode;
    @BindView(R.id.tv_count_down)
    public TextView mTvCountDown;
    @BindView(R.id.delete_name)
    public ImageView mDeleteName;
    @BindView(R.id.delete_psd)
    public ImageView mDeletePsd;
    @BindView(R.id.tv_login)
    public TextView mTvLogin;
    @BindView(R.id.tv_register)
    public TextView mTvRegister;
    @BindView(R.id.tv_user_agreement)
    public TextView tvUserAgreement;
    @BindView(R.id.password_is_visible)
    public ImageView mPasswordIsVisible;
    @BindView(R.id.tv_sms_prompt)
    public TextView mSmsPrompt;
    @BindView(R.id.content)
    public RelativeLayout mLayoutContent;

    /**
     * Copied from the text boxes when Next is pressed, then reused by the register request, the
     * resend button and finishWithCredentials; later edits to the boxes do not reach it.
     */
    public String username;
    public String password;
    /**
     * Set by the code-entry listener once the code is complete, and reset to an empty string on
     * any partial input.
     */
    public String smsCode;
    /**
     * Only cancelled in this class, in onDestroy and when returning to the phone panel; a null
     * value is tolerated in both places.
     */
    public BaseTimeCountUtil countTimer;

    public DbFetcher dbFetcher;
    public LoadingUtils loadingUtils;
    /**
     * If non-empty when inflateView runs, it prefills the account box, so it must be set before
     * the view is inflated.
     */
    public String initialUsername = "";

    public KeyBoardHelper keyBoardHelper;
    public List<UserEntity> userEntities;
    /**
     * Read only in initPresenter and passed to RegisterPresenter by value, so a change after the
     * presenter exists does not reach it.
     */
    public boolean sourceFlag = false;

    /**
     * 初始化UI
     */
    @Override
    public void inflateView(View view) {
        // Fetched first because the user query further down depends on it.
        dbFetcher = DataManager.instance().dbFetcher();
// 注册页面展示统计
        String metrics = PhoneMessageUtil.getMetrics(getActivity());
        String phoneSimOperator = PhoneMessageUtil.getPhoneSimOperator(mContext);

        // The statistics payload pairs screen metrics with SIM operator info under the event name
        // "RegisterActivity".
        JSONObject statParams = new JSONObject();
        statParams.put("metrics", metrics);
        statParams.put("simOperatorInfo", phoneSimOperator);
        StatisticsHelper.statisticsStatInfo("RegisterActivity", statParams);

        mTvRegister.setText(getString(R.string.user_register) + AppBuildConfig.appName);
        mTvLogin.setText(getString(R.string.user_login_account) + AppBuildConfig.appName);
        // The username watcher is only added further down, so setText here does not trigger it;
        // that is why the Next state and the delete icon are updated explicitly.
        if (!TextUtils.isEmpty(initialUsername)) {
            mAtUserName.setText(initialUsername);
            updateNextButtonEnabled();
            mDeleteName.setVisibility(View.VISIBLE);
        }
        loadingUtils = new RegisterLoadingUtils(this, mLoadLayout, null, mLoadTv, mLoadGifView, "");
        userEntities = dbFetcher.queryUserInfoFromDatabase(getActivity());
        mAtUserName.addTextChangedListener(new RegisterUsernameWatcher(this));
        mPassword.addTextChangedListener(new RegisterPasswordWatcher(this));
        // The eye icon shows while the password box has focus; on losing focus it stays visible
        // only if some password text exists. The null checks cover callbacks that arrive after the
        // views are released.
        mPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (mPassword != null && mPasswordIsVisible != null) {
                if (hasFocus) {// 显示眼睛图标
                    mPasswordIsVisible.setVisibility(View.VISIBLE);
                } else {
                    if (TextUtils.isEmpty(mPassword.getText().toString())) {// 隐藏眼睛图标
                        mPasswordIsVisible.setVisibility(View.INVISIBLE);
                    } else {
                        mPasswordIsVisible.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        keyBoardHelper = new KeyBoardHelper(getActivity());
        // The helper is released in onDestroy through onDestory, which assumes this method has
        // run.
        keyBoardHelper.onCreate();
        keyBoardHelper.setOnKeyBoardStatusChangeListener(keyBoardListener);
        // The Register button is enabled only when the whole code is entered; any earlier input
        // clears smsCode and disables it, so a partial code can never be submitted.
        mVcivCode.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onComplete(String code) {
                smsCode = code;
                mRegisterLogin.setEnabled(true);
                mRegisterLogin.setBackgroundResource(R.drawable.basic_common_red_button_bg);
            }

            @Override
            public void onInput() {
                smsCode = "";
                mRegisterLogin.setEnabled(false);
                mRegisterLogin.setBackgroundResource(R.drawable.basic_bg_fillet_brown);
            }
        });
        // LinkMovementMethod is needed for the ClickableSpans below to receive taps at all.
        tvUserAgreement.setMovementMethod(LinkMovementMethod.getInstance()); // 带链接内容
        tvUserAgreement.setHighlightColor(Color.TRANSPARENT); // 设置点击后的颜色为透明，否则会一直出现高亮
        String userAgreementString = getResources().getString(R.string.user_register_agreement);
        SpannableStringBuilder span = new SpannableStringBuilder(userAgreementString);
        // Each label must appear verbatim inside R.string.user_register_agreement, because
        // setAgreementLink locates it by text search.
        setAgreementLink(span,
                userAgreementString,
                "《用户使用协议》、",
                "agreement",
                AppBuildConfig.userAgreementUrl
        );
        setAgreementLink(span,
                userAgreementString,
                "《隐私政策》、",
                "private_policy",
                AppBuildConfig.privacyPolicyUrl
        );
        setAgreementLink(span,
                userAgreementString,
                "《免责声明》",
                "statement",
                AppBuildConfig.disclaimerUrl
        );
        // 设置给 textView
        tvUserAgreement.setText(span);
    }

    /**
     * Moves the content panel while the keyboard is open by setting its top margin to a distance
     * computed from the keyboard height and the active button; closing restores a zero margin.
     */
    public KeyBoardHelper.OnKeyBoardStatusChangeListener keyBoardListener = new KeyBoardHelper.OnKeyBoardStatusChangeListener() {
        @Override
        public void onKeyBoardClose(int keyboardHeightInPx) {
            if (mLayoutContent == null) {
                return;
            }
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mLayoutContent.getLayoutParams();
            if (params.topMargin != 0) {
                params.topMargin = 0;// 设置topMargin为0
                mLayoutContent.setLayoutParams(params);
            }
        }

        @Override
        public void onKeyBoardPop(int keyboardHeightInPx) {
            if (mLayoutVerification == null || mLayoutContent == null) {
                return;
            }
            // Keyboard heights under 250 px are ignored and leave the layout unchanged.
            if (keyboardHeightInPx < 250) {
                return;
            }
            View targetView;
            // The button kept in view follows the visible panel: Register on the verification
            // panel, Next on the phone panel.
            if (mLayoutVerification != null && mLayoutVerification.getVisibility() == View.VISIBLE) {
                targetView = mRegisterLogin;
            } else {
                targetView = mNext;
            }
            int distance = UIUtils.viewBottomDistanceKeyBoardSize(getActivity(), targetView, keyboardHeightInPx);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mLayoutContent.getLayoutParams();
            // The margin is only set while it is 0, so repeated pop events during one keyboard
            // session do not stack; onKeyBoardClose resets it so the next pop recomputes.
            if (params.topMargin == 0) {
                params.topMargin = distance;
            }
            mLayoutContent.setLayoutParams(params);
        }
    };

    /**
     * 设置带链接的协议
     */
    public final void setAgreementLink(SpannableStringBuilder style, String totalText, String nameStr, String type, String protocolUrl) {
        // 设置部分文字点击事件
        ClickableSpan clickableSpan = null;
        // A tap opens a web page with the protocol URL and its type tag; the colour resource is
        // handed to the span for the link text.
        clickableSpan = new RegisterLinkSpan(this, (v) -> {
            GlobalJumpUtil.launchWeb(mContext, protocolUrl, type);
        }, R.color.basic_color_557FB0);
        // The last occurrence of nameStr is used, and nameStr must occur in totalText; otherwise
        // the start would be -1. For example, a 7-character label found at index 20 spans 20 to
        // 27. With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the span's end joins the link.
        int startIndex = totalText.lastIndexOf(nameStr);
        int endIndex = startIndex + nameStr.length();
        style.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    @Override
    public AbsPresenter initPresenter() {
        return new RegisterPresenter(sourceFlag);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.user_fragment_register;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The timer may never have been created, hence the null check.
        if (countTimer != null) {
            countTimer.cancel();
        }
        keyBoardHelper.onDestory();
    }

    @OnClick({R.id.tv_login, R.id.delete_psd, R.id.password_is_visible, R.id.next, R.id.register_login, R.id.have_not_recevice,
            R.id.tv_count_down, R.id.delete_name})
    public void onViewClicked(View view) {
        // This shared guard drops a rapid second click on any of the handled ids before the switch
        // runs.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_login:// 登录按钮先返回到登录页面
                InputMethodUtil.hideActivitySoftInput(getActivity());
                // A "welcome" source opens LoginActivity. Any other non-null source calls
                // backRegister, which needs the host to be a RegisterActivity for the cast. A null
                // source only hides the keyboard.
                String source = getActivity().getIntent().getStringExtra("source");
                if (source != null) {
                    if ("welcome".equals(source)) {
                        mContext.startActivity(LoginActivity.getStartIntent(mContext, false, "-1", "register"));
                    } else {
                        ((RegisterActivity) getActivity()).backRegister();
                    }
                }
                break;
            case R.id.delete_psd://删除注册密码
                // Clearing the password leaves the eye icon visible.
                mPasswordIsVisible.setVisibility(View.VISIBLE);
                mPassword.setText("");
                break;
            case R.id.password_is_visible:// 密码框显示隐藏切换
                // 144 equals InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD (0x90), the exact
                // value the else branch sets, so this test detects the visible state and toggles
                // back to masked text.
                if (mPassword.getInputType() == 144) {
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mPasswordIsVisible.setImageResource(R.drawable.user_icon_password_gone);
                } else {
                    mPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ImageColorUtils.setImageThemeColor(mPasswordIsVisible, R.drawable.user_icon_password_visible);
                }
                // Changing the input type resets the cursor, so the selection is moved back to the
                // end of the text.
                mPassword.setSelection(mPassword.length());
                break;
            case R.id.next:
                // The checks run in order (network, phone format, empty phone, empty password,
                // password rule) and only the first failure is shown as a toast. The loading
                // indicator starts before the SMS request and is dismissed through endLoad.
                username = mAtUserName.getText().toString();
                password = mPassword.getText().toString();
                if (!AbstractNetworkHelper.isConnected(getActivity())) {
                    ToastHelper.show(getResources().getString(R.string.user_no_available_network));
                } else if (!StringHelper.isMobileNO(username)) {
                    ToastHelper.show(getResources().getString(R.string.user_check_phone_number));
                } else if (StringUtil.isEmpty(username)) {
                    ToastHelper.show(getResources().getString(R.string.user_must_fill_in_phone_number));
                } else if (StringUtil.isEmpty(password)) {
                    ToastHelper.show(getResources().getString(R.string.user_must_fill_in_password));
                } else if (!StringHelper.checkPassWordNO(password)) {
                    ToastHelper.show(getResources().getString(R.string.user_check_password_number));
                } else {
                    loadingUtils.starLoad("获取验证码中");
                    ((RegisterPresenter) mPresenter).sendSms(username,"");

                }
                break;
            case R.id.register_login:
                // This step uses the username and password captured at Next, not the current box
                // contents, and it does not recheck the password because Next already validated
                // it.
                if (!AbstractNetworkHelper.isConnected(getActivity())) {
                    ToastHelper.show(getResources().getString(R.string.user_no_available_network));
                } else if (StringUtil.isEmpty(username)) {
                    ToastHelper.show(getResources().getString(R.string.user_must_fill_in_phone_number));
                } else if (!StringHelper.isMobileNO(username)) {
                    ToastHelper.show(getResources().getString(R.string.user_check_phone_number));
                } else if (StringUtil.isEmpty(smsCode)) {
                    ToastHelper.show(getResources().getString(R.string.user_must_fill_in_sms_captcha));
                } else {
                    loadingUtils.starLoad("注册中");
                    StatisticsHelper.statisticsStatInfo("click_register_login", null);
                    RegisterPresenter presenter = (RegisterPresenter) mPresenter;
                    // 注册请求，结果交给 presenter 处理
                    DataManager.instance().register(AppBuildConfig.merchantId, AppBuildConfig.clientId, username, password, smsCode)
                            .subscribe(new RegisterTokenObserver(presenter, "register", AccessTokenBean.class));
                }
                break;
            case R.id.have_not_recevice:
                InputMethodUtil.hideActivitySoftInput(getActivity());
                break;
            case R.id.tv_count_down:
                ((RegisterPresenter) mPresenter).sendSms(username, "");
                break;
            case R.id.delete_name:
                // Focus is taken before the text is cleared, so typing continues in the account
                // box; the eye icon then follows whether the password is empty.
                mAtUserName.requestFocus();
                mAtUserName.setSelection(mAtUserName.length());
                mAtUserName.setText("");
                mPasswordIsVisible.setVisibility(TextUtils.isEmpty(mPassword.getText()) ? View.INVISIBLE : View.VISIBLE);
                break;
        }
    }

    @Override
    public void endLoad() {
        // Stops the loading indicator started by starLoad.
        loadingUtils.successLoad();
    }

    /**
     * 切换显示验证码页和注册填手机号页
     *
     * @param flag true 显示验证码页  false 显示注册填手机号页
     */
    public void showVerificationView(boolean flag) {
        if (flag) {
            mRegisterLayout.setVisibility(View.GONE);
            mLayoutVerification.setVisibility(View.VISIBLE);
            StatisticsHelper.statisticsStatInfo("click_register_next", null);
        } else {
            // Returning to the phone panel clears any entered code and stops the countdown, so the
            // verification panel starts fresh next time.
            mRegisterLayout.setVisibility(View.VISIBLE);
            mLayoutVerification.setVisibility(View.GONE);
            mVcivCode.clearCode();
            if (countTimer != null) {
                countTimer.cancel();
            }
        }
    }

    /**
     * 验证码页是否正在显示
     *
     * @return true 验证码页正在显示
     */
    public boolean isVerificationShown() {
        // The isAdded check avoids reading views after the fragment is detached; in that case the
        // result is false.
        if (isAdded() && mLayoutVerification != null && mLayoutVerification.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    public final void updateNextButtonEnabled() {
        String username = mAtUserName.getText().toString();

        // Next is enabled only when the box holds exactly 11 characters: 10 or 12 characters both
        // disable it. Only the length is checked here.
        if (username.length() == 11) {
            mNext.setEnabled(true);
            mNext.setBackgroundResource(R.drawable.basic_common_red_button_bg);
        } else {
            mNext.setEnabled(false);
            mNext.setBackgroundResource(R.drawable.basic_bg_fillet_brown);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 注册成功给个提示
     */
    public void onRegisterSuccess() {
        // The loading indicator is kept on screen with a logging-in message instead of being
        // dismissed.
        StatisticsHelper.statisticsStatInfo("register_success", null);
        ToastHelper.show("注册成功");
        loadingUtils.starLoad("注册成功,正在为您登录...");
    }


    public void finishWithCredentials() {
        // The failure toast is always shown. Only when an activity is attached are the stored
        // username and password returned as RESULT_OK extras, and the screen is closed.
        ToastHelper.show(getResources().getString(R.string.user_login_fail));
        if (getActivity() != null) {
            Intent data = new Intent();
            data.putExtra("username", username);
            data.putExtra("password", password);
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().onBackPressed();
            super.finishActivity();
        }
    }

    public final void goToHome() {
        // Stops loading, clears the device root status map and sets the refresh flags so the home
        // screens reload their lists and profile. It also clears the auto-login flag and marks the
        // result OK before starting HomeActivity.
        endLoad();
        GlobalUtil.DEVICE_ROOT_STATUS.clear();
        GlobalUtil.needRefreshPadList = true;
        GlobalUtil.needRefreshTaskList = true;
        GlobalUtil.needRefreshPersonalInfo = true;
        GlobalUtil.needRefreshMessageList = true;
        GlobalDataHolder.instance().setAutoLoginSuccess(false);
        if (getActivity() != null) {
            InputMethodUtil.hideActivitySoftInput(getActivity());
            getActivity().setResult(Activity.RESULT_OK);
        }
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        startActivity(intent);
    }
}
