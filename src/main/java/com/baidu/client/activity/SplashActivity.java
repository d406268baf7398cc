/*
 * Drives the launch screen: it reports device statistics on each creation, holds four presenters
 * that share this activity, and decides when to leave for the welcome or main screen. The public
 * methods mostly relay to those presenters. versionPresenter runs the start-up sequence through
 * initSplash and owns the sameVersion flag, and adsPresenter loads ads according to that flag.
 * splashLogic holds the auto-login state that initAutoLoginData fills before sending a login
 * request. jump2Main navigates only once both auto-login and the ad time have completed.
 */
package com.baidu.client.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import common.app.ui.navigation.NavigationHelper;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseMvpActivity2;
import com.baidu.bcpoem.base.widget.UIUtils;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.bean.AccessTokenBean;
import com.baidu.bcpoem.basic.bean.LoginRequestBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.db.room.entity.UserEntity;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.commonutil.StringHelper;
import com.baidu.bcpoem.libcommon.sys.DisplayUtil;
import com.baidu.bcpoem.libcommon.sys.PhoneMessageUtil;
import com.baidu.client.presenter.AdsPresenter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.yishun.ysj.R;

import app.login.biz.LoginBizModel;
import app.login.biz.TokenObserver;
import app.account.presenter.AutoLoginPresenter;
import app.account.presenter.SplashPresenter;
import app.account.presenter.SplashPresenter2;

import java.util.Arrays;
import java.util.List;

public class SplashActivity extends BaseMvpActivity2{

    @BindView(R.id.splash_image)
    public SimpleDraweeView adView;
    @BindView(R.id.rl_tx_splash_ad)
    public FrameLayout adsContainer;
    @BindView(R.id.default_splash_bar)
    public ImageView defaultSplashBar;
    @BindView(R.id.skip_ad)
    public TextView skipAdView;
    @BindView(R.id.splash_guide)
    public ViewPager viewPage;
    @BindView(R.id.dot_contain)
    public LinearLayout dotContain;
    @BindView(R.id.fl_private_agreement)
    public FrameLayout flPrivateAgreement;// 隐私协议页相关内容
    /**
     * splashLogic holds the auto-login state, namely the user entity, user name, hashed password,
     * start time and model, which initAutoLoginData writes directly into its fields.
     */
    public AutoLoginPresenter splashLogic = new AutoLoginPresenter();
    public SplashPresenter2 privacyPresenter = new SplashPresenter2();
    public AdsPresenter adsPresenter = new AdsPresenter();
    /**
     * versionPresenter owns the sameVersion flag read by isSameVersion and the start-up sequence
     * run by initSplash.
     */
    public SplashPresenter versionPresenter = new SplashPresenter();

    @Override
    public AbsPresenter initPresenter() {
        // There is no main presenter; the work is done by the lifecycle presenters listed below.
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_activity_splash;
    }

    @Override
    public List<? extends BaseActBizPresenter> getLifeCyclePresenters() {
        // Arrays.asList gives a fixed-size list over the four field instances, in this order.
        return Arrays.asList(privacyPresenter, splashLogic, adsPresenter, versionPresenter);
    }

    @Override
    public boolean useCustomLayout() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This log and the matching one at the end bracket the whole of onCreate, including
        // super.onCreate and the statistics call.
        Rlog.e("adView", "onCreate time:" + System.currentTimeMillis());
        super.onCreate(savedInstanceState);
        JSONObject s = new JSONObject();
        s.put("brand", Build.BRAND);
        s.put("model", Build.MODEL);
        s.put("romVersion", Build.VERSION.RELEASE);
        // Formats width and height, with the height taken from the helper that counts the virtual
        // keyboard, as WIDTHxHEIGHT; for example 1080 and 2400 give "1080x2400".
        String clientResolution = String.format("%sx%s", DisplayUtil.getScreenWidth(getApplicationContext()), UIUtils.getScreenHeightWithVirtualKeyboard(getApplicationContext()));
        s.put("clientResolution", clientResolution);
        // Sent as a "startApp" event on every creation, including a recreation after a
        // configuration change.
        StatisticsHelper.statisticsStatInfo("startApp", s);

        // Resets the "dialogNO_WIFI" preference to false on every launch.
        CCSPUtil.put(SplashActivity.this, "dialogNO_WIFI", false);
        Rlog.e("adView", "onCreate time:" + System.currentTimeMillis());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes only the first back press (repeat count 0) by returning true, so back cannot
        // leave the splash; repeats and all other keys return false without calling
        // super.onKeyDown.
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
    }

    /**
     * Packs the three location strings unchanged into a "Geographical" statistics event.
     */
    public void getGeographical(String locality, String longitude, String latitude) {
        JSONObject s = new JSONObject();
        s.put("locality", locality);
        s.put("longitude", longitude);
        s.put("latitude", latitude);
        StatisticsHelper.statisticsStatInfo("Geographical", s);
    }

    public void checkVersionGetAds(boolean isSameVersion){
        // Only forwards the flag; adsPresenter decides what to load from it.
        adsPresenter.checkVersionGetAds(isSameVersion);
    }

    public boolean isSameVersion(){
        // Reads the field directly, so the result is whatever versionPresenter last set.
        return versionPresenter.sameVersion;
    }

    /**
     * Makes the same call as initApp; both start the splash sequence with the permission flag.
     */
    public void initLogic(boolean needPermissionSet){
        versionPresenter.initSplash(needPermissionSet);
    }

    public void jump2Main(){
        Rlog.d("SplashLogic", "jump2Main  completeAutoLogin:"+splashLogic.completeAutoLogin+"  completeADTime:"+adsPresenter.isCompleteAdTime());
        // Both flags must be true. While either is still false this call does nothing, so
        // whichever of auto-login and ad timing completes last has to call it again to leave the
        // splash.
        if(splashLogic.completeAutoLogin && adsPresenter.isCompleteAdTime()){
            // Login state is read from preferences at the moment of the jump, not taken from the
            // auto-login result.
            if (DataManager.instance().getSpFetcher().isUserNotLogin()) {//用户未登录，跳欢迎页
                NavigationHelper.launchWelcome(mContext);
            } else {//用户已登录，跳主页
                Rlog.d("SplashLogic", "SplashActivity_jump2Main");
                GlobalJumpUtil.launchMain(mContext);
            }
            // Finishing removes the splash, so back from the next screen does not return here.
            finish();
        }
    }

    /**
     * Unlike jump2Main, this leaves for the welcome screen without checking any flags.
     */
    public void onSplashToWelcome() {
        NavigationHelper.launchWelcome(mContext);
        finish();
    }

    public void initApp(boolean needPermissionSet){
        versionPresenter.initSplash(needPermissionSet);
    }

    public void initAutoLoginData(){
        splashLogic.dbFetcher = DataManager.instance().dbFetcher();
        // A missing userId defaults to 0, and the database is queried with its string form, for
        // example "0".
        long userId = (Long) CCSPUtil.get(splashLogic.mHostActivity, "userId", Long.valueOf(0L));
        UserEntity userEntity = splashLogic.dbFetcher.queryUserInfoFromDatabase(splashLogic.mHostActivity, "" + userId);
        splashLogic.userEntity = userEntity;
        // With no stored user, auto-login ends through the error path before the version check
        // runs.
        if (userEntity == null) {
            splashLogic.handleLoginError(null);
            return;
        } else {
            splashLogic.username = userEntity.getUsername();
            // The stored password passes through convertMD5 before it goes into the request.
            splashLogic.password = StringHelper.convertMD5(splashLogic.userEntity.getPassword());
        }
        // startTime is taken only when a user was found.
        splashLogic.startTime = System.currentTimeMillis();
        Rlog.d("SplashLogic", "\u81ea\u52a8\u767b\u5f55\u6d41\u7a0b autoLogin start time:" + splashLogic.startTime);
        // A stored versionName that differs from the build's aborts auto-login. This includes the
        // value after an upgrade, or an empty value before WelcomeActivity first stores it.
        if (!AppBuildConfig.versionName.equals((String) CCSPUtil.get(splashLogic.mHostActivity, "versionName", ""))) {
            Rlog.d("SplashLogic", "!isSameVersion");
            splashLogic.handleLoginError(null);
        } else if (TextUtils.isEmpty(splashLogic.username)) {
            // A user row without a username also clears the saved user from preferences.
            DataManager.instance().getSpFetcher().deleteUser();
            Rlog.d("SplashLogic", "SplashActivity_autoLogin   TextUtils.isEmpty(username");
            splashLogic.handleLoginError(null);
        } else {
            // The request uses the stored username as the phone and adds a device identifier from
            // PhoneMessageUtil.
            LoginRequestBean bean = new LoginRequestBean();
            bean.setMerchantId(AppBuildConfig.merchantId);
            bean.setClientId(AppBuildConfig.clientId);
            bean.setPassword(splashLogic.password);
            bean.setPhone(splashLogic.username);
            bean.setDeviceName(Build.DEVICE);
            bean.setDeviceIdentification(PhoneMessageUtil.getUniqueCUID(splashLogic.mHostActivity));
            // The request is sent only when splashLogic has a model; with a null model neither the
            // request nor the error path runs.
            if (splashLogic.mModel != null) {
                Rlog.d("SplashLogic", "checkLogin");
                LoginBizModel model = (LoginBizModel) splashLogic.mModel;
                // The subscription is added to the model, and the TokenObserver tagged
                // "checkLogin" receives the AccessTokenBean result.
                model.addSubscribe(DataManager.instance().checkLogin(bean, true)
                        .subscribeWith(new TokenObserver(model, "checkLogin", AccessTokenBean.class)));
            }
        }
    }
}
