/*
 * Handles the response of a register request made for a LoginPresenter. On success it stores the
 * returned access token and triggers the purchase custom config fetch. It then chains a user-info
 * request, registered through presenter.addSubscribe, whose result goes to a LoginSuccessObserver.
 * On an error code or an expired login it sets the "is_apply" preference to 1, stops the view's
 * loading state and toasts the message.
 */
package app.account.presenter;

import com.baidu.bcpoem.basic.bean.AccessTokenBean;
import com.baidu.bcpoem.basic.bean.UserInfo;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.config.CustomConfig;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.client.fragment.LoginFragment;

public class RegisterObserver extends ObjectObserver {

    public final LoginPresenter presenter;
    public RegisterObserver(LoginPresenter presenter, String register, Class accessTokenBeanClass) {
        super(register, accessTokenBeanClass);
        this.presenter=presenter;
    }

    @Override
    public void onErrorCode(String msg) {
        CCSPUtil.put(presenter.mContext, "is_apply", 1);
        // The preference write comes before the view check, so it is kept even when the view is
        // already gone; only the UI steps are skipped.
        if(presenter.mView==null)return;
        presenter.mView.endLoad();

        ToastHelper.show(msg);
    }

    @Override
    public void onSuccess(Object o) {
        final AccessTokenBean bean=((AccessTokenBean)o);

        DataManager.instance().setToken( presenter.mContext ,bean);

        CustomConfig.getPurchaseCustomConfig();
        presenter.addSubscribe(DataManager.instance().getUserInfo().subscribeWith(new LoginSuccessObserver(presenter, "getUserInfo", UserInfo.class)));
    }

    /**
     * 登录过期
     * @param msg
     */
    @Override
    public void onLoginOut(String msg) {
        CCSPUtil.put(presenter.mContext, "is_apply", 1);
        if(presenter.mView==null)return;
        presenter.mView.endLoad();

        ToastHelper.show(msg);
    }
}
