package com.baidu.bcpoem.core.user.presenter;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.core.user.bean.UserDataBean;
import com.baidu.bcpoem.core.user.view.PersonalUserView;

/**
 * The requests of its screen; PersonalUserPresenterImp makes them.
 */
public abstract class AbsPersonalUserPresenter extends AbsPresenter<PersonalUserView> {
    public abstract void getArea();

    public abstract void getUserData();

    public abstract void saveUserData(UserDataBean userData);
}
