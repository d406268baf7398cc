package com.baidu.bcpoem.core.user.presenter.impl;

import com.baidu.bcpoem.basic.bean.AccessTokenBean;
import com.baidu.bcpoem.basic.bean.LoginRequestBean;
import com.baidu.bcpoem.basic.bean.UserInfo;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.core.config.CustomConfig;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.core.user.presenter.LoginNewUserPresenter;

/**
 * Logs in another account: the token, then the user info that the screen saves.
 */
public class LoginNewUserPresenterImp extends LoginNewUserPresenter {

    @Override
    public void checkLogin(final LoginRequestBean loginRequestBean) {
        // A login-out response here counts as an ordinary login failure and shows the message. It
        // does not trigger the global logout jump.
        ObjectObserver<AccessTokenBean> observer = new ObjectObserver<AccessTokenBean>("checkLogin", AccessTokenBean.class) {

            @Override
            public void onErrorCode(String error) {
                if (mView != null) {
                    mView.endLoad();
                    mView.checkLoginFail(error);
                }
            }

            @Override
            public void onLoginOut(String message) {
                if (mView != null) {
                    mView.endLoad();
                    mView.checkLoginFail(message);
                }
            }

            @Override
            public void onSuccess(AccessTokenBean accessTokenBean) {
                // The token is saved before the view check, so it is kept even if the view has
                // already detached.
                DataManager.instance().setToken(mContext, accessTokenBean);
                if (mView != null) {
                    mView.endLoad();
                    CustomConfig.getPurchaseCustomConfig();
                    // The user info request starts only while a view is attached. A detached view
                    // gets no follow-up.
                    getUserInfo();
                }
            }
        };
        addSubscribe(DataManager.instance().checkLogin(loginRequestBean, true).subscribeWith(observer));
    }

    /**
     * Error codes reach the view as a login failure, success as the user info. endLoad has already run in
     * checkLogin.
     */
    public void getUserInfo() {
        addSubscribe(DataManager.instance().getUserInfo().subscribeWith(new ObjectObserver<UserInfo>
                ("getUserInfo", UserInfo.class) {
            @Override
            public void onErrorCode(String error) {
                if (mView != null) {
                    mView.checkLoginFail(error);
                }
            }

            @Override
            public void onLoginOut(String message) {
                // Jumps to logout whether or not a view is attached.
                GlobalJumpUtil.loginOut(mContext);
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                if (mView != null) {
                    mView.checkLoginSuccess(userInfo);
                }
            }
        }));
    }
}
