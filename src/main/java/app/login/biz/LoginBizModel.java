/*
 * Empty business model typed to AutoLoginPresenter; TokenObserver and UserInfoObserver reach the
 * presenter through it.
 */
package app.login.biz;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;

import app.account.presenter.AutoLoginPresenter;

public class LoginBizModel extends BaseActBizModel<AutoLoginPresenter> {

}
