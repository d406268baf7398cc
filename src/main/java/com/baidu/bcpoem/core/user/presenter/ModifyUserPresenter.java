package com.baidu.bcpoem.core.user.presenter;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.basic.bean.LoginRequestBean;
import com.baidu.bcpoem.core.user.view.ModifyUserView;

/**
 * The requests of its screen; ModifyUserPresenterImp makes them.
 */
public abstract class ModifyUserPresenter extends AbsPresenter<ModifyUserView> {
    public abstract void checkLogin(LoginRequestBean loginRequestBean);
}
