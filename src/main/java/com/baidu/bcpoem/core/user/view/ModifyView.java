/*
 * View callbacks for editing the nickname: the presenter reports error-code parameters, the
 * accepted nickname on success, or a failure description.
 */
package com.baidu.bcpoem.core.user.view;

import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.core.user.presenter.ModifyPresenter;

import com.alibaba.fastjson.JSONObject;

/**
 * @description：修改昵称
 */
public interface ModifyView extends IBaseView<ModifyPresenter> {

    void updateNickErrorCode(JSONObject params);

    void updateNickSuccess(String nickname);

    void updateNickFail(String desc);

}
