/*
 * Handles the token response in the auto-login chain that runs through a LoginBizModel. On success
 * it saves the access token and triggers the purchase custom config fetch. It then subscribes a
 * UserInfoObserver to the user-info request through the model, so the next step waits on that
 * call. On an error code or an expired login it passes the message to the presenter's
 * handleLoginError, but only while a presenter exists and its host is alive.
 */
package app.login.biz;

import com.baidu.bcpoem.basic.bean.AccessTokenBean;
import com.baidu.bcpoem.basic.bean.UserInfo;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.core.config.CustomConfig;

import app.account.presenter.AutoLoginPresenter;

public class TokenObserver extends ObjectObserver {
    public final LoginBizModel model;

    public TokenObserver(LoginBizModel model,String cmd, Class tClass) {
        super(cmd, tClass);
        this.model=model;
    }

    @Override
    public void onSuccess(Object o) {
        AccessTokenBean bean=((AccessTokenBean)o);

        DataManager.instance().setToken( model.mContext ,bean);

        CustomConfig.getPurchaseCustomConfig();
        model.addSubscribe(DataManager.instance().getUserInfo().subscribeWith(new UserInfoObserver(model, "getUserInfo", UserInfo.class)));
    }

    @Override
    public void onErrorCode(String msg) {
        if (   model.mPresenter != null && model.mPresenter.isHostSurvival()  ) {
            model.mPresenter.handleLoginError(msg);
        }
    }

    /**
     * 登录过期
     * @param msg Tips info.
     */
    @Override
    public void onLoginOut(String msg) {
        if (   model.mPresenter != null && model.mPresenter.isHostSurvival()  ) {
            model.mPresenter.handleLoginError(msg);
        }
    }

}
