package com.baidu.bcpoem.core.user.presenter;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.basic.bean.LoginRequestBean;
import com.baidu.bcpoem.core.user.view.LoginNewUserView;

/**
 * The requests of its screen; LoginNewUserPresenterImp makes them.
 */
public abstract class LoginNewUserPresenter extends AbsPresenter<LoginNewUserView> {
    public abstract void checkLogin(LoginRequestBean loginRequestBean);
}
