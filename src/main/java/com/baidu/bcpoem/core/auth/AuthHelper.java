/*
 * Runs the third-party sign-in flow for the SDK through one lazily created shared instance. Each
 * entry point checks the context and authorization code, sends one authorization request and keeps
 * its RxJava subscription in a shared CompositeDisposable, so a new attempt or
 * cancelNetworkRequests drops earlier ones. Failures are logged to statistics under
 * "login_oem_fault" and passed to the callback as numeric codes. A non-null result updates global
 * state and then chains into getUserInfo, whose success stores the phone and user id, opens
 * HomeActivity and calls onSuccess. loginOut clears the held LoginBean and resets the stored
 * session preferences.
 */
package com.baidu.bcpoem.core.auth;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.AccessTokenBean;
import com.baidu.bcpoem.basic.bean.CheckLoginRequestBean;
import com.baidu.bcpoem.basic.bean.LoginBean;
import com.baidu.bcpoem.basic.bean.UserInfo;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.global.GlobalDataHolder;
import com.baidu.bcpoem.basic.global.HttpConfig;
import com.baidu.bcpoem.basic.global.UserGlobalDataHolder;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.BcpOemSdk;
import com.baidu.bcpoem.core.config.CustomConfig;
import com.baidu.bcpoem.core.home.activity.HomeActivity;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * @description 单实例帮助类
 */
public class AuthHelper {

    /**
     * Marked volatile so that the double-checked locking in getInstance never gives another thread
     * a reference to an object that is only partly built.
     */
    public static volatile AuthHelper helper;

    public static AuthHelper getInstance() {
        if (helper == null) {
            synchronized (AuthHelper.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one was waiting for the monitor.
                if (helper == null) {
                    helper = new AuthHelper();
                }
            }
        }
        return helper;
    }

    /**
     * Set only by auth39Oem on success and cleared by loginOut; authOem never writes it and passes
     * its token to DataManager.setToken instead.
     */
    public LoginBean accessToken;

    /**
     * 异步操作通知对象
     */
    public CompositeDisposable mCompositeDisposable;

    /**
     * Becomes true when a request starts and is cleared by that observer's onSuccess or its
     * int-code onErrorCode, or by cancelNetworkRequests; while it is true, both auth methods
     * refuse a second attempt.
     */
    public boolean loading;

    /**
     * Adds a subscription to {@link #mCompositeDisposable}, creating it when needed.
     */
    private void addSubscribe(Disposable disposable) {
        // Created on first use; after clear() the same container stays usable, so later
        // subscriptions keep going into it.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void cancelNetworkRequests() {
        if (mCompositeDisposable != null) {
            // clear() rather than dispose() disposes the current subscriptions but keeps the
            // container open for the next addSubscribe.
            mCompositeDisposable.clear();  //清除所有订阅
            // The flag is reset only inside this branch, so before any subscription exists this
            // method leaves loading as it is.
            loading = false;
        }
    }

    /**
     * Entry point for code-based authorization: validate, cancel old work, mark loading, request a
     * token, then on success store it and fetch user info.
     */
    public void authOem(Context context, String clientId, String merchantId,
                        String authorization, String openId, String xAuthorization,
                        BcpOemSdk.BcpOemCallback callback) {
        // A repeat tap while a request is pending only shows a toast; the callback is not invoked.
        if (loading) {
            ToastHelper.show("正在启用云手机，请勿重复点击！");
            return;
        }
        // A null context gives error 610002 in statistics and the callback, and returns before
        // loading or any subscription changes.
        if (context == null) {
            JSONObject param = new JSONObject();
            param.put("errorCode", 610002);
            param.put("errorMessage", AuthError.ERROR_TIP.get(610002));
            StatisticsHelper.statisticsStatInfo("login_oem_fault", param);
            if (callback != null) {
                callback.onError(610002, AuthError.ERROR_TIP.get(610002));
            }
            return;
        }
        // TextUtils.isEmpty is true for both null and "", so either gives error 610003.
        if (TextUtils.isEmpty(authorization)) {
            JSONObject param = new JSONObject();
            param.put("errorCode", 610003);
            param.put("errorMessage", AuthError.ERROR_TIP.get(610003));
            StatisticsHelper.statisticsStatInfo("login_oem_fault", param);
            if (callback != null) {
                callback.onError(610003, AuthError.ERROR_TIP.get(610003));
            }
            return;
        }
        // Cancelling comes before setting loading because cancelNetworkRequests sets loading to
        // false; in the reverse order the flag would end up false during the request.
        cancelNetworkRequests();
        loading = true;
        StatisticsHelper.statisticsStatInfo("request_login_oem", null);
        // subscribeWith returns the observer itself, which is a Disposable, so it can go straight
        // into the composite.
        addSubscribe(DataManager.instance().codeAuthorization(clientId, merchantId, authorization, openId, xAuthorization).subscribeWith(new ObjectObserver<AccessTokenBean>("codeAuthorization", AccessTokenBean.class) {
            @Override
            public void onSuccess(AccessTokenBean t) {
                // Cleared before the try so that every exit path, whether null result, success or
                // exception, allows a new attempt.
                loading = false;
                try {
                    // An empty response is reported with the same code, 610004, as a server-side
                    // error.
                    if (t == null) {
                        JSONObject param = new JSONObject();
                        param.put("errorCode", 610004);
                        param.put("errorMessage", AuthError.ERROR_TIP.get(610004));
                        StatisticsHelper.statisticsStatInfo("login_oem_fault", param);
                        if (callback != null) {
                            callback.onError(610004, AuthError.ERROR_TIP.get(610004));
                        }
                        return;
                    }
                    //保存成功
                    StatisticsHelper.statisticsStatInfo("login_oem_success", null);
                    // The merchant and client ids are written to the static config only after a
                    // successful response, so a failed attempt keeps the previous values.
                    AppBuildConfig.merchantId = merchantId;
                    AppBuildConfig.clientId = clientId;
                    DataManager.instance().setToken(context, t);
                    Rlog.d("checkLogin", "accessToken received");
                    UserGlobalDataHolder.instance().setThirdParty(true);
                    // Marks the GlobalUtil refresh flags and empties DEVICE_ROOT_STATUS before
                    // user info is requested.
                    GlobalUtil.needFindPadStatistic = true;
                    GlobalUtil.needRefreshOneRequest = true;
                    GlobalUtil.DEVICE_ROOT_STATUS.clear();
                    GlobalUtil.needRefreshPadList = true;
                    GlobalUtil.needRefreshPersonalInfo = true;
                    GlobalDataHolder.instance().setAutoLoginSuccess(false);
                    //实例化购买界面配置
                    CustomConfig.getPurchaseCustomConfig();
                    // loading is already false here, so a new attempt may start while user info is
                    // pending, and its cancelNetworkRequests would clear this follow-up
                    // subscription.
                    getUserInfo(context, callback);
                } catch (Exception e) {
                    e.printStackTrace();
                    JSONObject param = new JSONObject();
                    param.put("errorCode", 610005);
                    param.put("errorMessage", e.getMessage());
                    StatisticsHelper.statisticsStatInfo("login_oem_fault", param);
                    if (callback != null) {
                        callback.onError(610005, AuthError.ERROR_TIP.get(610005));
                    }
                }
            }


            @Override
            public void onErrorCode(int errCode, String errMsg) {
                loading = false;
                JSONObject param = new JSONObject();
                param.put("errorCode", 610004);
                param.put("errorMessage", errMsg);
                StatisticsHelper.statisticsStatInfo("login_oem_fault", param);
                if (callback != null) {
                    callback.onError(610004, errMsg);
                }
            }

            @Override
            public void onErrorCode(String errMsg) {

            }
        }));
    }

    /**
     * 39 登录，authorization 为 39 授权码
     */
    public void auth39Oem(Context context, String clientId, String merchantId,
                          String authorization, String openId, String xAuthorization,
                          BcpOemSdk.BcpOemCallback callback) {
        // Same guards and error codes as authOem; only the request and the way the result is
        // stored differ.
        if (loading) {
            ToastHelper.show("正在启用云手机，请勿重复点击！");
            return;
        }
        if (context == null) {
            JSONObject param = new JSONObject();
            param.put("errorCode", 610002);
            param.put("errorMessage", AuthError.ERROR_TIP.get(610002));
            StatisticsHelper.statisticsStatInfo("login_oem_fault", param);
            if (callback != null) {
                callback.onError(610002, AuthError.ERROR_TIP.get(610002));
            }
            return;
        }
        if (TextUtils.isEmpty(authorization)) {
            JSONObject param = new JSONObject();
            param.put("errorCode", 610003);
            param.put("errorMessage", AuthError.ERROR_TIP.get(610003));
            StatisticsHelper.statisticsStatInfo("login_oem_fault", param);
            if (callback != null) {
                callback.onError(610003, AuthError.ERROR_TIP.get(610003));
            }
            return;
        }
        cancelNetworkRequests();
        loading = true;
        StatisticsHelper.statisticsStatInfo("request_login_oem", null);
        // The request carries the device id from HttpConfig.cuid, isAuto "0", third type 5, and
        // the authorization string as the threeNineCode.
        CheckLoginRequestBean requestBean = new CheckLoginRequestBean();
        requestBean.setPadUnique(HttpConfig.cuid);
        requestBean.setIsAuto("0");
        requestBean.setThirdType(5);
        requestBean.setThreeNineCode(authorization);
        // The result is a LoginBean rather than an AccessTokenBean, and the second argument is
        // passed as true.
        addSubscribe(DataManager.instance().check39Login(requestBean, true).subscribeWith(
                new ObjectObserver<LoginBean>("check39Login", LoginBean.class) {
                    @Override
                    public void onSuccess(LoginBean loginBean) {
                        loading = false;
                        try {
                            if (loginBean == null) {
                                JSONObject param = new JSONObject();
                                param.put("errorCode", 610004);
                                param.put("errorMessage", AuthError.ERROR_TIP.get(610004));
                                StatisticsHelper.statisticsStatInfo("login_oem_fault", param);
                                if (callback != null) {
                                    callback.onError(610004, AuthError.ERROR_TIP.get(610004));
                                }
                                return;
                            }
                            //保存成功
                            StatisticsHelper.statisticsStatInfo("login_oem_success", null);
                            // The LoginBean is kept on this instance; unlike authOem, nothing is
                            // written to AppBuildConfig and CustomConfig is not touched.
                            AuthHelper.this.accessToken = loginBean;
                            Rlog.d("checkLogin", "accessToken received");
                            UserGlobalDataHolder.instance().setThirdParty(true);
                            GlobalUtil.needFindPadStatistic = true;
                            GlobalUtil.needRefreshOneRequest = true;
                            GlobalUtil.DEVICE_ROOT_STATUS.clear();
                            GlobalUtil.needRefreshPadList = true;
                            GlobalUtil.needRefreshPersonalInfo = true;
                            GlobalDataHolder.instance().setAutoLoginSuccess(false);
                            getUserInfo(context, callback);
                        } catch (Exception e) {
                            e.printStackTrace();
                            JSONObject param = new JSONObject();
                            param.put("errorCode", 610005);
                            param.put("errorMessage", e.getMessage());
                            StatisticsHelper.statisticsStatInfo("login_oem_fault", param);
                            if (callback != null) {
                                callback.onError(610005, AuthError.ERROR_TIP.get(610005));
                            }
                        }
                    }

                    @Override
                    public void onErrorCode(String errMsg) {
                    }

                    @Override
                    public void onErrorCode(int errcode, String errMsg) {
                        loading = false;
                        JSONObject param = new JSONObject();
                        param.put("errorCode", 610004);
                        param.put("errorMessage", errMsg);
                        StatisticsHelper.statisticsStatInfo("login_oem_fault", param);
                        if (callback != null) {
                            callback.onError(610004, errMsg);
                        }
                    }
                }));
    }

    /**
     * 获取用户信息
     *
     * @param context
     * @param callback
     */
    private void getUserInfo(final Context context, final BcpOemSdk.BcpOemCallback callback) {
        // Shares the composite with the authorization request, so a cancel also drops this call;
        // only the string-message error path is overridden, and it reports 610007.
        addSubscribe(DataManager.instance().getUserInfo().subscribeWith(new ObjectObserver<UserInfo>("getUserInfo", UserInfo.class) {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // All storage and navigation happen in getUserInfoSuccess, so this observer only
                // passes the result on.
                getUserInfoSuccess(context, userInfo, callback);
            }

            @Override
            public void onErrorCode(String errMsg) {
                JSONObject param = new JSONObject();
                param.put("errorCode", 610007);
                param.put("errorMessage", errMsg);
                StatisticsHelper.statisticsStatInfo("login_oem_fault", param);
                if (callback != null) {
                    callback.onError(610007, errMsg);
                }
            }
        }));
    }

    /**
     * 获取用户信息成功处理
     *
     * @param context
     * @param userInfo
     * @param callback
     */
    private void getUserInfoSuccess(Context context, UserInfo userInfo, BcpOemSdk.BcpOemCallback callback) {
        // Set before the try, so it stays true even if the steps below throw.
        GlobalUtil.needGetBadge = true;
        try {
            // A null or empty phone is stored as "" in both the in-memory holder and preferences,
            // which keeps the two in step.
            if (!TextUtils.isEmpty(userInfo.getPhone())) {
                UserGlobalDataHolder.instance().setUserBindPhone(userInfo.getPhone());
                CCSPUtil.put(context, "userBindPhone", userInfo.getPhone());
            } else {
                UserGlobalDataHolder.instance().setUserBindPhone("");
                CCSPUtil.put(context, "userBindPhone", "");
            }
            UserGlobalDataHolder.instance().setThirdParty(true);
            // Any exception in this block, including from converting the user id, goes to the
            // catch and is reported as 610007.
            CCSPUtil.put(context, "userId", Long.valueOf(userInfo.getUserID()));
            //跳转首页
            Intent intent = new Intent(context, HomeActivity.class);
            context.startActivity(intent);
            if (callback != null) {
                // onSuccess is called only after HomeActivity has been started from the caller's
                // context.
                callback.onSuccess();
            }
        } catch (Exception ex) {
            // As with 610005, statistics get the exception message while the callback gets the
            // fixed text for 610007.
            SystemPrintUtil.out(ex.getMessage());
            JSONObject param = new JSONObject();
            param.put("errorCode", 610007);
            param.put("errorMessage", ex.getMessage());
            StatisticsHelper.statisticsStatInfo("login_oem_fault", param);
            if (callback != null) {
                callback.onError(610007, AuthError.ERROR_TIP.get(610007));
            }
        }
    }

    /**
     * Returns null until auth39Oem succeeds and again after loginOut; authOem never sets it.
     */
    public LoginBean getAccessToken() {
        return accessToken;
    }

    /**
     * 处理登出
     */
    public void loginOut() {
        // Uses the application context held in SingletonHolder, so no caller context is needed;
        // subscriptions and the loading flag are left as they are.
        accessToken = null;
        UserGlobalDataHolder.instance().setUserBindPhone("");
        CCSPUtil.put(SingletonHolder.application, "userBindPhone", "");
        CCSPUtil.put(SingletonHolder.application, "userId", Long.valueOf(0L));
        CCSPUtil.put(SingletonHolder.application, "Auto_login", Boolean.FALSE);
        CCSPUtil.put(SingletonHolder.application, "username", "");
        CCSPUtil.put(SingletonHolder.application, "third_open_id", "");
        CCSPUtil.put(SingletonHolder.application, "is_apply", Integer.valueOf(0));
        CCSPUtil.put(SingletonHolder.application, "session_id", "");
        // The stored token bean is overwritten with null, while the other keys are reset to "", 0
        // or FALSE.
        CCSPUtil.saveBeanToPreference(SingletonHolder.application, "mci_access_token", null);
        CCSPUtil.put(SingletonHolder.application, "refresh_token", "");
        CCSPUtil.put(SingletonHolder.application, "close_picture", Integer.valueOf(0));
    }
}
