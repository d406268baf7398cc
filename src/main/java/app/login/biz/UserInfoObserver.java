/*
 * Final step of the auto-login chain. On user info it sets GlobalUtil.needGetBadge, stores the
 * user id under "userId" and jumps to main; on an error code it jumps to main without storing
 * anything.
 */
package app.login.biz;

import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.bean.UserInfo;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;

import app.account.presenter.AutoLoginPresenter;

public class UserInfoObserver extends ObjectObserver {
    public final LoginBizModel model;

    public UserInfoObserver(LoginBizModel model, String cmd, Class tClass) {
        super(cmd, tClass);
        this.model=model;
    }

    @Override
    public void onSuccess(Object o) {
        final UserInfo userInfo=((UserInfo)o);
        // Both paths do nothing when the presenter is gone or its host is no longer alive, so a
        // late response cannot act on a finished screen.
        if (   model.mPresenter != null && model.mPresenter.isHostSurvival()  ) {
            AutoLoginPresenter presenter = model.mPresenter;
            GlobalUtil.needGetBadge = true;
            CCSPUtil.put(presenter.mHostActivity, "userId", Long.valueOf(userInfo.getUserID()));
            presenter.jumpToMain();
        }

    }

    @Override
    public void onErrorCode(String msg) {
        if (   model.mPresenter != null && model.mPresenter.isHostSurvival()  ) {
            model.mPresenter.jumpToMain();
        }
    }
}
