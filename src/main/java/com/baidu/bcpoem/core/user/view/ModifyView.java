package com.baidu.bcpoem.core.user.view;

import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.core.user.presenter.ModifyPresenter;

import g.a.a.d_2;

/**
 * @description：修改昵称
 */
public interface ModifyView extends IBaseView<ModifyPresenter> {

    void updateNickErrorCode(d_2 params);

    void updateNickSuccess(String nickname);

    void updateNickFail(String desc);

}
