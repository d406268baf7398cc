package com.baidu.bcpoem.core.user.view;

import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.core.user.bean.UserDataBean;
import com.baidu.bcpoem.core.user.presenter.AbsPersonalUserPresenter;

import g.a.a.d_2;

/**
 * @description：个人信息
 */
public interface PersonalUserView extends IBaseView<AbsPersonalUserPresenter> {

    void showMsg(String msg);

    void getAreaSuccess(d_2 params);

    void getUserSuccess(UserDataBean bean);

}
