/*
 * Loads area data, loads and saves the user's profile, and reports outcomes to the view. Each
 * method returns early when no context is set. In the profile calls, a logout response shows its
 * message only if a view is attached, but always triggers the global logout.
 */
package com.baidu.bcpoem.core.user.presenter.impl;

import com.baidu.bcpoem.basic.bean.ErrorBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.BaseJSONObserver;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.core.user.bean.UserDataBean;
import com.baidu.bcpoem.core.user.presenter.AbsPersonalUserPresenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

public class PersonalUserPresenterImp extends AbsPersonalUserPresenter {

    @Override
    public void getArea() {
        if (mContext == null) {
            return;
        }
        // The raw JSON response is handed to the view unparsed. Error codes and failures are not
        // reported.
        addSubscribe(DataManager.instance().getArea().subscribeWith(new BaseJSONObserver("getArea") {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (mView != null) {
                    mView.getAreaSuccess(jsonObject);
                }
            }

            @Override
            public void onErrorCode(JSONObject jsonObject) {

            }

            @Override
            public void onFail(ErrorBean message) {

            }
        }));

    }

    @Override
    public void getUserData() {
        if (mContext == null) {
            return;
        }
        addSubscribe(DataManager.instance().getPersonUserInfo().subscribeWith(new ObjectObserver<UserDataBean>("findUserInfo", UserDataBean.class) {
            @Override
            public void onErrorCode(String error) {
                if (mView != null) {
                    mView.showMsg(error);
                }
            }

            @Override
            public void onLoginOut(String message) {
                if (mView != null) {
                    mView.showMsg(message);
                }
                GlobalJumpUtil.loginOut(mContext);
            }

            @Override
            public void onSuccess(UserDataBean userDataBean) {
                if (mView != null) {
                    // A null response body becomes an empty UserDataBean, so getUserSuccess never
                    // receives null.
                    if (userDataBean == null) {
                        userDataBean = new UserDataBean();
                    }
                    mView.getUserSuccess(userDataBean);
                }
            }

        }));
    }

    @Override
    public void saveUserData(final UserDataBean userData) {
        if (mContext == null) {
            return;
        }
        // The whole bean is serialized with Gson and sent as a JSON string, so every field Gson
        // writes from the bean goes into the request.
        final String requestJson = new Gson().toJson(userData);
        addSubscribe(DataManager.instance().saveUserInfo(requestJson).subscribeWith(new ObjectObserver<Object>("saveUserInfo", Object.class) {
            @Override
            public void onErrorCode(String error) {
                if (mView != null) {
                    mView.showMsg(error);
                }
            }

            @Override
            public void onLoginOut(String message) {
                if (mView != null) {
                    mView.showMsg(message);
                }
                GlobalJumpUtil.loginOut(mContext);
            }

            @Override
            public void onSuccess(Object o) {
                if (mView != null) {
                    // Success only shows a fixed message; the view gets no updated profile data.
                    mView.showMsg("修改成功");
                }
            }
        }));
    }
}
