package com.baidu.bcpoem.core.user.presenter;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.core.user.view.ChangePasswordView;

/**
 * The requests of its screen; ChangePasswordPresenterImp makes them.
 */
public abstract class ChangePasswordPresenter extends AbsPresenter<ChangePasswordView> {
    public abstract void changePassword(String oldPassWord, String newPassWord, String againNewPassWord);
}
