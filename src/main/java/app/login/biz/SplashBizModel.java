/*
 * Empty business model typed to SplashPresenter and returned by its getBizModel.
 */
package app.login.biz;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;

import app.account.presenter.SplashPresenter;

public class SplashBizModel extends BaseActBizModel<SplashPresenter> {

}
