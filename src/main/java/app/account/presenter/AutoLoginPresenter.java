/*
 * Presenter for the splash screen's automatic login. It supplies a LoginBizModel as its business
 * model and ends the flow by sending the host SplashActivity to the main screen. On a login
 * failure, handleLoginError shows any message, deletes the stored user from shared preferences and
 * still jumps to main. completeAutoLogin records whether that jump actually happened.
 */
package app.account.presenter;

import android.text.TextUtils;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.db.DbFetcher;
import com.baidu.bcpoem.basic.data.db.room.entity.UserEntity;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.client.activity.SplashActivity;

import app.login.biz.LoginBizModel;

public class AutoLoginPresenter extends BaseActBizPresenter {
    public DbFetcher dbFetcher;
    public String username;
    public String password;
    public long startTime = 0L;

    public UserEntity userEntity;


    @Override
    public BaseActBizModel getBizModel() {
        return new LoginBizModel();
    }

    /**
     * 处理登录失败
     */
    public void handleLoginError(String msg) {
        if (!TextUtils.isEmpty(msg))
            ToastHelper.show(msg);

        //  清除SP
        DataManager.instance().getSpFetcher().deleteUser();

        // The jump happens on failure as well as on success, so an error never leaves the user
        // waiting on the splash screen.
        jumpToMain();
    }

    public boolean completeAutoLogin = false;

    public final void jumpToMain() {
        // Nothing happens while the host activity is not alive, and completeAutoLogin stays false. The host
        // must be a SplashActivity.
        if (   ! LifeCycleChecker.isActivitySurvival(  mHostActivity ) ) {
            return;
        }
        completeAutoLogin = true;
        ((SplashActivity) mHostActivity).jump2Main();
    }



}
