package com.baidu.bcpoem.core.user.presenter;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.core.user.view.ModifyView;

/**
 * The requests of its screen; ModifyPresenterImp makes them.
 */
public abstract class ModifyPresenter extends AbsPresenter<ModifyView> {
    public abstract void updateNickName(String nickName);
}
