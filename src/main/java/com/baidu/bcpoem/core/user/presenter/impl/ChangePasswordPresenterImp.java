package com.baidu.bcpoem.core.user.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.core.user.presenter.ChangePasswordPresenter;

/**
 * Sends the old and new password; the screen has already checked that both new entries match.
 */
public class ChangePasswordPresenterImp extends ChangePasswordPresenter {

    @Override
    public void changePassword(String oldPassWord, String newPassWord, String againNewPassWord) {
        addSubscribe(DataManager.instance().changePassword(oldPassWord, newPassWord)
                .subscribeWith(new ObjectObserver<JSONObject>("changePassword", JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        if (mView != null) {
                            mView.changePwdSuccess();
                        }
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        if (mView != null) {
                            mView.changePwdFail(msg);
                        }
                    }

                    @Override
                    public void onErrorCode(int code, String msg) {
                        if (mView != null) {
                            JSONObject error = new JSONObject();
                            error.put("code", code);
                            error.put("msg", msg);
                            mView.changePwdErrorCode(error);
                        }
                    }

                    @Override
                    public void onLoginOut(String msg) {
                        onErrorCode(msg);
                    }
                }));
    }
}
