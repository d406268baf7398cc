package com.baidu.bcpoem.core.user.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.core.user.presenter.ModifyPresenter;

/**
 * Saves a new nickname.
 */
public class ModifyPresenterImp extends ModifyPresenter {

    @Override
    public void updateNickName(String nickName) {
        addSubscribe(DataManager.instance().updateUser(null, nickName, null)
                .subscribeWith(new ObjectObserver<JSONObject>("updateUser", JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        if (mView != null) {
                            mView.updateNickSuccess(nickName);
                        }
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        if (mView != null) {
                            mView.updateNickFail(msg);
                        }
                    }

                    @Override
                    public void onErrorCode(int code, String msg) {
                        if (mView != null) {
                            JSONObject error = new JSONObject();
                            error.put("code", code);
                            error.put("msg", msg);
                            mView.updateNickErrorCode(error);
                        }
                    }

                    @Override
                    public void onLoginOut(String msg) {
                        onErrorCode(msg);
                    }
                }));
    }
}
