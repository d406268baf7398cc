/*
 * Drives the password login screen. It checks the typed account and password, shows a loading
 * dialog, builds a LoginRequestBean and passes it to the presenter, which answers through
 * checkLoginSuccess or checkLoginFail. On success it stores the bound phone, user id and login
 * type in shared preferences, and inserts or updates the saved local user row, matched against the
 * list read in inflateView. It then sets global refresh flags and closes the activity. A keyboard
 * listener moves the content up by the keyboard height, and isLoading together with the loading
 * dialog blocks a second login while one is running.
 */
package com.baidu.bcpoem.core.user.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.fragment.BaseMvpFragment;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.ImageColorUtils;
import com.baidu.bcpoem.basic.bean.LoginRequestBean;
import com.baidu.bcpoem.basic.bean.UserInfo;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.db.DbFetcher;
import com.baidu.bcpoem.basic.data.db.room.entity.UserEntity;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.dialog.LoadingDialog;
import com.baidu.bcpoem.basic.global.GlobalDataHolder;
import com.baidu.bcpoem.basic.global.UserGlobalDataHolder;
import com.baidu.bcpoem.basic.helper.StringUtil;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.core.user.presenter.LoginNewUserPresenter;
import com.baidu.bcpoem.core.user.presenter.impl.LoginNewUserPresenterImp;
import com.baidu.bcpoem.core.user.view.LoginNewUserView;
import com.baidu.bcpoem.libcommon.commonutil.AbstractNetworkHelper;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.StringHelper;
import com.baidu.bcpoem.libcommon.sys.InputMethodUtil;
import com.baidu.bcpoem.libcommon.sys.KeyBoardHelper;
import com.baidu.bcpoem.libcommon.sys.PhoneMessageUtil;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.ActivityStackMgr;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.List;

/**
 * @description：用户登录、注册
 */
public class LoginNewUserFragment extends BaseMvpFragment<LoginNewUserPresenter> implements LoginNewUserView {
    @BindView(R.id.bottom)
    public LinearLayout mLayoutBottom;
    @BindView(R.id.other)
    public LinearLayout mOther;
    @BindView(R.id.username)
    public AutoCompleteTextView mUserName;
    @BindView(R.id.password)
    public AutoCompleteTextView mPassword;
    @BindView(R.id.password_is_visible)
    public CheckBox mShowPassWord;
    @BindView(R.id.restore_password)
    public TextView mRestorePassword;
    @BindView(R.id.login)
    public Button mLogin;
    @BindView(R.id.contetn)
    public LinearLayout layoutContent;
    @BindView(R.id.progressbar)
    public ProgressBar mProgressbar;
    @BindView(R.id.fragment_login)
    public RelativeLayout layoutAll;

    /**
     * True from startLoading until stopLoading or onResume; performLogin returns early while it is
     * set.
     */
    public boolean isLoading = false;
    /**
     * Filled by performLogin before validation, and read later by checkLoginSuccess for the
     * bind-phone fallback and the saved user row.
     */
    public String username;
    public String password;
    public LoadingDialog loadingDialog;
    public KeyBoardHelper boardHelper;
    /**
     * Last keyboard height that reached at least 250 in onKeyBoardPop.
     */
    public int height;
    /**
     * Height of the area below the content (whole layout minus content), measured after the first
     * layout pass; it stays 0 until then.
     */
    public int bottomHeight;

    /**
     * Snapshot of locally saved users taken in inflateView; isNewUser searches it.
     */
    public List<UserEntity> savedUsers;
    public DbFetcher dbFetcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dbFetcher is set here because inflateView reads saved users through it.
        dbFetcher = DataManager.instance().dbFetcher();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.user_fragment_login_new_user;
    }

    /**
     * 通过此方法获取View
     *
     * @param rootView
     */
    @Override
    public void inflateView(View rootView) {
        if (getActivity() == null) {
            return;
        }
        isLoading = false;
        boardHelper = new KeyBoardHelper(getActivity());
        boardHelper.onCreate();
        boardHelper.setOnKeyBoardStatusChangeListener(onKeyBoardStatusChangeListener);
        // Heights are only known after layout, so the difference is computed in a runnable posted
        // to the view's queue.
        mLayoutBottom.post(new Runnable() {
            @Override
            public void run() {
                bottomHeight = layoutAll.getHeight() - layoutContent.getHeight();
            }
        });
        initEvent();
        savedUsers = dbFetcher.queryUserInfoFromDatabase(getActivity());
    }

    private void initEvent() {
        // Switching the input type moves the cursor, so the selection is put back at the end of
        // the text after each toggle.
        mShowPassWord.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                mShowPassWord.setButtonDrawable(ImageColorUtils.getImageThemeColor(R.drawable.user_icon_password_visible));
            } else {
                mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mShowPassWord.setButtonDrawable(R.drawable.user_icon_password_gone);
            }
            mPassword.setSelection(mPassword.getText().toString().length());
        });
        mUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit of the username re-evaluates whether the login button is enabled.
                setBg();
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the button state for a username that is already filled in when the fragment
        // starts.
        setBg();
    }

    public KeyBoardHelper.OnKeyBoardStatusChangeListener onKeyBoardStatusChangeListener = new KeyBoardHelper.OnKeyBoardStatusChangeListener() {
        @Override
        public void onKeyBoardClose(int keyBoardHeight) {
            // The null checks let the callback do nothing once the views have been unbound.
            if (mLayoutBottom != null && mOther != null && layoutContent != null) {
                mLayoutBottom.setVisibility(View.GONE);
                mOther.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) (layoutContent
                        .getLayoutParams());
                // The margin is written only when it differs from 0, which avoids a needless
                // layout request.
                if (contentParams.topMargin != 0) {
                    contentParams.topMargin = 0;
                    layoutContent.setLayoutParams(contentParams);
                }
            }
        }

        @Override
        public void onKeyBoardPop(int keyBoardHeight) {
            // Heights under 250 are ignored, so a small inset change does not move the layout.
            if (keyBoardHeight < 250) {
                return;
            }
            height = keyBoardHeight;
            mLayoutBottom.setVisibility(View.GONE);
            mOther.setVisibility(View.GONE);
            // Example: a layout of 1800 and content of 1200 give bottomHeight 600; an 800 keyboard
            // gives a margin of -200, which lifts the content by 200.
            int margin = bottomHeight - height;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutContent
                    .getLayoutParams();
            params.topMargin = margin;
            layoutContent.setLayoutParams(params);
        }
    };

    @OnClick({R.id.weixin, R.id.qq, R.id.baidu, R.id.restore_password, R.id.login})
    public void onViewClicked(View view) {
        // Quick repeated clicks are dropped here, on top of the debouncing listener set in the
        // binding.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int i = view.getId();
        if (i == R.id.weixin
                || i == R.id.qq
                || i == R.id.baidu) {
        } else if (i == R.id.restore_password) {
            resetPassword();
        } else if (i == R.id.login) {
            String username = mUserName.getText().toString();
            String password = mPassword.getText().toString();
            performLogin(username, password);
        }

    }

    /**
     * Linear scan of the saved-user snapshot by user id; a null snapshot counts every user as new,
     * and userId must be non-null.
     */
    private boolean isNewUser(String userId) {
        if (savedUsers == null) {
            return true;
        }
        for (UserEntity user : savedUsers) {
            if (userId.equals(user.getUserid())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks run in order: empty username, empty password, no network, then an already running
     * login. Only the first failing check shows a toast.
     */
    private void performLogin(String username, String password) {
        this.username = username;
        this.password = password;
        if (StringUtil.isEmpty(username)) {
            ToastHelper.show(getResources().getString(R.string.user_must_fill_in_username));
            return;
        }
        if (StringUtil.isEmpty(password)) {
            ToastHelper.show(getResources().getString(R.string.user_must_fill_in_password));
            return;
        }
        if (!AbstractNetworkHelper.isConnected(getActivity())) {
            ToastHelper.show(getResources().getString(R.string.user_no_available_network));
            return;
        }
        if (isLoading) {
            return;
        } else {
            startLoading();
        }
        preformLogin(username, password);
    }

    /**
     * Sends the typed value as the phone field whether it is a phone number or an email, along
     * with the build's merchant and client ids, the device name and a device identifier. If there
     * is no presenter, no request is made.
     */
    private void preformLogin(String phoneOrEmail, String password) {
        LoginRequestBean requestBean = new LoginRequestBean();
        requestBean.setMerchantId(AppBuildConfig.merchantId);
        requestBean.setClientId(AppBuildConfig.clientId);
        requestBean.setPassword(password);
        requestBean.setPhone(phoneOrEmail);
        requestBean.setDeviceName(Build.DEVICE);
        requestBean.setDeviceIdentification(PhoneMessageUtil.getUniqueCUID(mContext));
        if (mPresenter != null) {
            mPresenter.checkLogin(requestBean);
        }
    }

    /**
     * Announces the forgot-password choice as a login-result broadcast that a receiver can act on,
     * and records a click statistic.
     */
    private void resetPassword() {
        Intent intent = new Intent();
        intent.setAction("com.baidu.bcpoem.ACTION_LOGIN_RESULT");
        intent.putExtra("com.baidu.bcpoem.DATA_LOGIN_RESULT", "FORGET_PASSWORD");
        mContext.sendBroadcast(intent);
        StatisticsHelper.statisticsStatInfo("click_forget_password", null);
    }

    /**
     * Sends the same login-result broadcast as resetPassword, carrying REGISTER as the result
     * instead.
     */
    public void register() {
        Intent intent = new Intent();
        intent.setAction("com.baidu.bcpoem.ACTION_LOGIN_RESULT");
        intent.putExtra("com.baidu.bcpoem.DATA_LOGIN_RESULT", "REGISTER");
        mContext.sendBroadcast(intent);
    }

    @Override
    public LoginNewUserPresenter initPresenter() {
        return new LoginNewUserPresenterImp();
    }

    @Override
    public void startLoad() {
        super.startLoad();
    }

    @Override
    public void endLoad() {
    }

    @Override
    public void checkLoginSuccess(UserInfo userInfo) {
        GlobalUtil.needGetBadge = true;
        try {
            if (TextUtils.isEmpty(username) && TextUtils.isEmpty(userInfo.getPhone())) {
                UserGlobalDataHolder.instance().setUserBindPhone("");
                CCSPUtil.put(mContext, "userBindPhone", "");
            } else {
                String phone = userInfo.getPhone();
                if (TextUtils.isEmpty(phone)) {
                    phone = username;
                }
                UserGlobalDataHolder.instance().setUserBindPhone(phone);
                CCSPUtil.put(mContext, "userBindPhone", phone);
            }
            if (userInfo != null) {
                CCSPUtil.put(mContext, "userId", userInfo.getUserID());
            }
            UserGlobalDataHolder.instance().setThirdParty(false);
            // The MD5 of the typed password is what goes into the local user row, on insert and on
            // update alike.
            String passwordMD5 = StringHelper.convertMD5(password);
            // A known user gets a new login time and password hash, and an unknown one gets a new
            // row.
            if (dbFetcher != null && userInfo != null) {
                if (isNewUser(String.valueOf(userInfo.getUserID()))) {
                    dbFetcher.insertNewUserIntoDataBase(getActivity(), new UserEntity(String.valueOf(userInfo.getUserID()), username, passwordMD5));
                } else {
                    dbFetcher.updateUseRloginTime(getActivity(), String.valueOf(userInfo.getUserID()), System.currentTimeMillis());
                    dbFetcher.updateUserPassword(getActivity(), String.valueOf(userInfo.getUserID()), passwordMD5);
                }
            }
            CCSPUtil.put(mContext, "username", username);
            CCSPUtil.put(mContext, "login_type", "0");
            GlobalUtil.needFindPadStatistic = true;
            jump2Main();
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }


    @Override
    public void checkLoginFail(String desc) {
        stopLoading();
        ToastHelper.show(desc);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the in-flight flag when the fragment returns to the foreground, so a new login
        // can start.
        isLoading = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        boardHelper.onDestory();
        stopLoading();
    }

    /**
     * Hides the keyboard and stops loading, then clears device root status and sets the refresh
     * flags so other screens reload for the new user. It returns RESULT_OK and opens the main
     * screen only when the launching intent carried go_main=true, then finishes the activity.
     */
    private void jump2Main() {
        InputMethodUtil.hideActivitySoftInput(getActivity());
        stopLoading();
        GlobalUtil.DEVICE_ROOT_STATUS.clear();
        GlobalUtil.needRefreshSignInInfo = true;
        GlobalUtil.needRefreshPadList = true;
        GlobalUtil.needRefreshTaskList = true;
        GlobalUtil.needRefreshPersonalInfo = true;
        GlobalUtil.needRefreshMessageList = true;
        ActivityStackMgr.getInstance().finishActivityByName("CustomerServiceActivity");
        GlobalDataHolder.instance().setNeedShowScreenAd(true);
        if (getActivity() != null) {
            boolean isGoHome = getActivity().getIntent().getBooleanExtra("go_main",
                    false);
            getActivity().setResult(Activity.RESULT_OK);
            if (isGoHome) {
                GlobalJumpUtil.launchMain(mContext);
            }
            finishActivity();
        }
    }

    /**
     * The button depends only on a non-empty username; an empty password is caught later in
     * performLogin.
     */
    private void setBg() {
        if (mUserName.getText().toString().length() > 0) {
            mLogin.setEnabled(true);
            mLogin.setBackgroundResource(R.drawable.user_bg_fillet_red_side_white);
        } else {
            mLogin.setEnabled(false);
            mLogin.setBackgroundResource(R.drawable.basic_bg_fillet_brown);
        }
    }

    /**
     * The dialog is created once and reused; isLoading is set before showing so a second click in
     * between is rejected.
     */
    private void startLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        isLoading = true;
        loadingDialog.show(getFragmentManager(), "loadingDialog");
    }

    /**
     * isLoading is cleared even when no dialog exists, so failure paths always allow another
     * attempt.
     */
    private void stopLoading() {
        if (loadingDialog != null) {
            if (!loadingDialog.isHidden()) {
                loadingDialog.dismiss();
            }
        }
        isLoading = false;
    }

}
