/*
 * Handles the registration token response. On success it notifies the view, stores the token,
 * loads the purchase config and chains a user info request whose result goes to
 * RegisterUserInfoObserver. On error it logs a register_fail statistic, ends the loading state and
 * toasts the message. Neither callback does anything once the view is gone.
 */
package app.account.presenter;

import com.baidu.bcpoem.basic.bean.AccessTokenBean;
import com.baidu.bcpoem.basic.bean.UserInfo;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.config.CustomConfig;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.client.fragment.RegisterFragment;

public class RegisterTokenObserver extends ObjectObserver {

    public final RegisterPresenter presenter;

    public RegisterTokenObserver(RegisterPresenter presenter, String tag, Class<?> responseClass) {
        super(tag, responseClass);
        this.presenter = presenter;
    }

    @Override
    public void onErrorCode(String errorMsg) {
        if (presenter.mView != null) {
            RegisterFragment registerFragment = presenter.mView;
            StatisticsHelper.statisticsStatInfo("register_fail", null);
            registerFragment.loadingUtils.successLoad();
            ToastHelper.show(errorMsg);
        }
    }

    @Override
    public void onSuccess(Object response) {
        // The cast assumes the observer was built with AccessTokenBean as its response class.
        AccessTokenBean accessTokenBean = (AccessTokenBean) response;
        if (presenter.mView != null) {
            presenter.mView.onRegisterSuccess();
            // The token is saved before the user info call below is started.
            DataManager.instance().setToken(presenter.mContext, accessTokenBean);
            CustomConfig.getPurchaseCustomConfig();
            // 拿到token后获取用户信息
            presenter.addSubscribe(DataManager.instance().getUserInfo()
                    .subscribeWith(new RegisterUserInfoObserver(presenter, "getUserInfo", UserInfo.class)));
        }
    }

}
