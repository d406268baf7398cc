/*
 * View callbacks for the change-password screen: the presenter reports an error-code statistics
 * payload, a success, or a failure description.
 */
package com.baidu.bcpoem.core.user.view;

import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.core.user.presenter.ChangePasswordPresenter;

import com.alibaba.fastjson.JSONObject;

/**
 * @description：修改密码
 */
public interface ChangePasswordView extends IBaseView<ChangePasswordPresenter> {
    void changePwdErrorCode(JSONObject statParams);

    void changePwdSuccess();

    void changePwdFail(String desc);
}
