/*
 * View callbacks for the personal-info screen: a message to display, area data returned as JSON,
 * and the loaded UserDataBean.
 */
package com.baidu.bcpoem.core.user.view;

import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.core.user.bean.UserDataBean;
import com.baidu.bcpoem.core.user.presenter.AbsPersonalUserPresenter;

import com.alibaba.fastjson.JSONObject;

/**
 * @description：个人信息
 */
public interface PersonalUserView extends IBaseView<AbsPersonalUserPresenter> {

    void showMsg(String msg);

    void getAreaSuccess(JSONObject params);

    void getUserSuccess(UserDataBean bean);

}
