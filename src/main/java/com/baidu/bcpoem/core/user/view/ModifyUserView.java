package com.baidu.bcpoem.core.user.view;

import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.core.user.presenter.ModifyUserPresenter;
import com.baidu.bcpoem.basic.bean.UserInfo;

/**
 * What ModifyUserPresenter tells its screen.
 */
public interface ModifyUserView extends IBaseView<ModifyUserPresenter> {
    void checkLoginSuccess(UserInfo data);

    void checkLoginFail(String msgshow);
}
