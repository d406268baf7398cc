/*
 * Pairs the presenter and view for loading the current user's profile: the presenter exposes
 * getUserInfo, and the view receives one of three outcomes: failure, forced logout or the loaded
 * UserInfo.
 */
package com.baidu.bcpoem.core.user.presenter;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.basic.bean.UserInfo;

public interface AbsPersonalInfoContract {

    abstract class AbsPersonalInfoPresenter extends AbsPresenter<PersonalInfoView> {

        public abstract void getUserInfo();
    }

    interface PersonalInfoView extends IBaseView<AbsPersonalInfoPresenter> {

        void getUserInfoFail(String errorMsg);

        void getUserInfoLoginOut(String message);

        void getUserInfoSuccess(UserInfo userInfo);
    }

}
