/*
 * Fetches the signed-in user's profile for the presenter: findUserInfo subscribes to DataManager's
 * user-info request, registers that subscription through addSubscribe, and routes each outcome, an
 * error message to a toast, a logged-out reply to the global logout jump, and a success to
 * UserDataPresenter.findUserInfoSuccess.
 */
package com.baidu.bcpoem.core.home.biz.main.userdata;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizModel;
import com.baidu.bcpoem.basic.bean.UserInfo;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

public class UserDataModel extends BaseFragBizModel<UserDataPresenter> {

    public void findUserInfo() {
        // No request is made while the context is null, since the logout branch needs it.
        if (mContext == null) return;
        addSubscribe(DataManager.instance().getUserInfo().subscribeWith(new ObjectObserver<UserInfo>("getUserInfo", UserInfo.class) {
            @Override
            public void onErrorCode(String msg) {
                ToastHelper.show(msg);
            }

            @Override
            public void onLoginOut(String msg) {
                GlobalJumpUtil.loginOut(UserDataModel.this.mContext);
            }

            @Override
            public void onSuccess(UserInfo data) {
                // The reply can arrive after the fragment is gone, so it is dropped unless the
                // presenter exists and reports its host alive.
                if (mPresenter != null && mPresenter.isHostSurvival()) {
                    mPresenter.findUserInfoSuccess(data);
                }
            }
        }));
    }
}
