package com.baidu.bcpoem.core.user.view;

import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.core.user.presenter.ChangePasswordPresenter;

import g.a.a.d_2;

/**
 * @description：修改密码
 */
public interface ChangePasswordView extends IBaseView<ChangePasswordPresenter> {
    void changePwdErrorCode(d_2 statParams);

    void changePwdSuccess();

    void changePwdFail(String desc);
}
