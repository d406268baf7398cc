/*
 * Fetches the current user's profile and passes it to the attached view. Only success and logout
 * responses reach the view; error codes produce no callback.
 */
package com.baidu.bcpoem.core.user.presenter.impl;

import com.baidu.bcpoem.basic.bean.UserInfo;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.core.user.presenter.AbsPersonalInfoContract;

public class PersonalInfoPresenterImp extends AbsPersonalInfoContract.AbsPersonalInfoPresenter {

    @Override
    public void getUserInfo() {
        // Without a context no request is made and the view gets no callback at all.
        if (mContext == null) {
            return;
        }
        addSubscribe(DataManager.instance().getUserInfo().subscribeWith(new ObjectObserver<UserInfo>
                ("getUserInfo", UserInfo.class) {
            @Override
            public void onErrorCode(String error) {
                if (mView != null) {

                }
            }

            @Override
            public void onLoginOut(String msg) {
                if (mView != null) {
                    mView.getUserInfoLoginOut(msg);
                }
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                if (mView != null) {
                    mView.getUserInfoSuccess(userInfo);
                }
            }
        }));
    }
}
