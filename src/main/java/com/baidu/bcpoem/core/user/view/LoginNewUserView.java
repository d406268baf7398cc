package com.baidu.bcpoem.core.user.view;

import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.basic.bean.UserInfo;
import com.baidu.bcpoem.core.user.presenter.LoginNewUserPresenter;

/**
 * What LoginNewUserPresenter tells its screen.
 */
public interface LoginNewUserView extends IBaseView<LoginNewUserPresenter> {
    void checkLoginSuccess(UserInfo userInfo);

    void checkLoginFail(String desc);
}
