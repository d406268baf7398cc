/*
 * The welcome screen that SplashActivity opens when no user is logged in. It offers register and
 * login buttons, and each opens its target screen and finishes this one. On create it makes sure a
 * persistent install uuid exists and hands it to the network layer. On start it stores the current
 * version name, which splash auto-login compares against, and registers a non-exported receiver
 * for "authlogin" broadcasts carrying a WeChat code. The receiver and onActivityResult consult the
 * optional thirdPartyCallback, which onDestroy releases along with the receiver.
 */
package com.baidu.client.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseMvpActivity2;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.CheckLoginRequestBean;
import com.baidu.bcpoem.basic.bean.LoginBean;
import com.baidu.bcpoem.basic.data.http.NetworkInitor;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.global.HttpConfig;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.basic.listener.ThirdPartySelectCallback;
import com.baidu.bcpoem.basic.listener.WelcomePageCallback;
import com.baidu.bcpoem.core.home.helper.main.HomeKeyDownUtil;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.ActivityStackMgr;
import com.yishun.ysj.R;

import app.account.presenter.WelcomePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class WelcomeActivity extends BaseMvpActivity2 implements IBaseView, WelcomePageCallback {
    public static final String QQ_OUT = "key_qq_out";
    @BindView(R.id.tv_welcom)
    public TextView tvWelcom;
    //微信登陆回调数据
    public WeixinLoginReceiver weixinReceiver;
    public IntentFilter receiverFilter;
    /**
     * Guards registration so a later onStart does not register a second receiver on the same
     * instance.
     */
    public boolean receiverRegistered = false;
    /**
     * Optional: every use is null-checked, and onDestroy clears it.
     */
    public ThirdPartySelectCallback thirdPartyCallback;

    @Override
    public int getContentLayoutId() {
        return R.layout.app_activity_welcome;
    }

    @Override
    public AbsPresenter initPresenter() {
        // The main presenter is a WelcomePresenter, and the casts elsewhere in this class rely on
        // that.
        return new WelcomePresenter();
    }

    @Override
    public List<? extends BaseActBizPresenter> getLifeCyclePresenters() {
        // This screen has no lifecycle presenters.
        return new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The transition is overridden first so the slide-in animation applies to this entry.
        overridePendingTransition(R.anim.basic_transition_left_in,R.anim.basic_transition_left_out);
        // The uuid is ensured before super.onCreate, so it is stored before the base activity's
        // creation runs.
        checkAndSetUuid();
        super.onCreate(savedInstanceState);

        // The welcome text is the localized prefix followed directly by the app name, with no
        // separator.
        tvWelcom.setText(getString(R.string.app_welcom) + AppBuildConfig.appName);
    }

    public void checkAndSetUuid() {
        // The uuid lives in preferences under "uuid_code". A fresh random UUID is created only
        // when none is stored, so the same value persists across launches.
        String codeId = (String) CCSPUtil.get(SingletonHolder.application, "uuid_code", "");
        if (TextUtils.isEmpty(codeId)) {
            codeId = UUID.randomUUID().toString();
            CCSPUtil.put(SingletonHolder.application, "uuid_code", codeId);
            // Both interceptor setters are called only on the run that generates the uuid; later
            // runs leave them untouched.
            NetworkInitor.setPostParamsInterceptor("uuid", codeId);
            NetworkInitor.setGetParamsInterceptor("uuid", codeId);
        }
    }

    @Override
    public void checkLoginForThirdParty(CheckLoginRequestBean checkLoginRequestBean) {
        if (null != mPresenter) {
            WelcomePresenter welcomePresenter = (WelcomePresenter) mPresenter;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when onStart created a receiver, since unregistering one that was never
        // registered throws IllegalArgumentException.
        if (weixinReceiver != null) {
            unregisterReceiver(weixinReceiver);
            weixinReceiver = null;
        }
        thirdPartyCallback = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key handling is delegated entirely to HomeKeyDownUtil, whose return value decides
        // whether the event is consumed.
        return HomeKeyDownUtil.onKeyDown(this, keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        String versionname = AppBuildConfig.versionName;
        // Writes the version name only when it differs, so an empty value on first run is
        // replaced. SplashActivity.initAutoLoginData rejects auto-login while the two differ, and
        // this write lets later launches pass that check.
        String mverionname = (String) CCSPUtil.get(mContext, "versionName", "");
        if (!versionname.equals(mverionname)) {
            CCSPUtil.put(mContext, "versionName", versionname);
        }

        // 注册第三方登录 广播接收器
        if (!receiverRegistered) {
            weixinReceiver = new WeixinLoginReceiver();
            receiverFilter = new IntentFilter();
            receiverFilter.addAction("authlogin");
            // RECEIVER_NOT_EXPORTED keeps other apps from delivering to this receiver; only
            // broadcasts with action "authlogin" match the filter.
            ContextCompat.registerReceiver(this, weixinReceiver, receiverFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }

    /**
     * 微信登陆 广播接收器
     */
    public class WeixinLoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The click flag is cleared on every broadcast, before the entered-WeChat check can
            // return early.
            if (thirdPartyCallback != null)
                thirdPartyCallback.setThirdLoginClicked(false);
            // With a callback present, the broadcast is ignored unless isEnteredWx is true; with
            // no callback, processing continues.
            if (null != thirdPartyCallback && !thirdPartyCallback.isEnteredWx()) {
                return;
            }
            // The code comes from the "weixin_code" extra and is null if the sender left it out.
            String str = intent.getStringExtra("weixin_code");
            CheckLoginRequestBean checkLoginRequestBean = new CheckLoginRequestBean();
            checkLoginRequestBean.setPadUnique(HttpConfig.cuid);
            checkLoginRequestBean.setWeixinCode(str);
            checkLoginRequestBean.setThirdType(1);
            checkLoginRequestBean.setIsAuto("0");
            // The request carries the top activity only when it is a FragmentActivity; otherwise
            // that field stays unset.
            Activity currentActivity = ActivityStackMgr.getInstance().topActivity();
            if (currentActivity instanceof FragmentActivity) {
                checkLoginRequestBean.setFragmentActivity((FragmentActivity) currentActivity);
            }
            if (null != mPresenter) {
                WelcomePresenter welcomePresenter = (WelcomePresenter) mPresenter;
            }
            if (null != thirdPartyCallback) {
                // Resetting the flag makes later broadcasts return early at the check above until
                // it is set again.
                thirdPartyCallback.setEnteredWx(false);
            }
        }
    }

    public void checkLoginSuccess(LoginBean t, int type) {
        // needGetBadge is set before the try. It stays set even if reading t throws, for example
        // when t is null, while the refresh flags below are then skipped.
        GlobalUtil.needGetBadge = true;
        try {
            long userId = t.getUserId();
            String session = t.getSessionId();
            String accessToken = t.getAccessToken();
            String refreshToken = t.getRefreshToken();
            Rlog.d("checkLogin", "userId: " + userId);
            Rlog.d("checkLogin", "mobilePhone: " + t.getMobilePhone());
            GlobalUtil.needRefreshOneRequest = true;
            GlobalUtil.needRefreshPadList = true;
            GlobalUtil.needRefreshTaskList = true;
            GlobalUtil.needRefreshPersonalInfo = true;
            GlobalUtil.needRefreshMessageList = true;
            // Closes any open CustomerServiceActivity by name before this screen finishes.
            ActivityStackMgr.getInstance().finishActivityByName("CustomerServiceActivity");
            this.finish();
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    public void callBackPressed() {
        // Skips the default back handling while the activity is already finishing.
        if(!isFinishing()){
            super.onBackPressed();
        }
    }

    @OnClick({R.id.tv_register, R.id.tv_login})
    public void onViewClicked(View view) {
        // Rapid repeated taps are dropped, so only one target screen opens.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_register:
                // Both buttons pass "welcome" as the source, log a click event, and finish this
                // screen so back does not return here.
                mContext.startActivity(RegisterActivity.getStartIntent(mContext, "welcome"));
                StatisticsHelper.statisticsStatInfo("click_welcome_register_btn", null);
                finish();
                break;
            case R.id.tv_login:
                mContext.startActivity(LoginActivity.getStartIntent(mContext, false, "-1", "welcome"));
                StatisticsHelper.statisticsStatInfo("click_welcome_login_btn", null);
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (thirdPartyCallback != null) {
            // Results are forwarded after super only when a callback is set.
            thirdPartyCallback.onActivityResultForDialog(requestCode, resultCode, data);
        }
    }

}
