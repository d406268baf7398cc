/*
 * Finishes registration once user info arrives. It saves the bound phone, inserts or updates the
 * local user record with the hashed password, writes login preferences and global refresh flags,
 * marks the login, records a first-login-of-the-day time with an ad flag, then goes home. An
 * exception, or an error response, exits through finishWithCredentials instead. All work is
 * skipped when the view is gone.
 */
package app.account.presenter;

import android.text.TextUtils;

import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.bean.UserInfo;
import com.baidu.bcpoem.basic.data.db.room.entity.UserEntity;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.global.UserGlobalDataHolder;
import com.baidu.bcpoem.basic.helper.LoginStateUtil;
import com.baidu.bcpoem.libcommon.commonutil.StringHelper;
import com.baidu.bcpoem.libcommon.commonutil.TimeUtil;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.client.fragment.RegisterFragment;

public class RegisterUserInfoObserver extends ObjectObserver {

    public final RegisterPresenter presenter;

    public RegisterUserInfoObserver(RegisterPresenter presenter, String tag, Class<?> responseClass) {
        super(tag, responseClass);
        this.presenter = presenter;
    }

    @Override
    public void onErrorCode(String errorMsg) {
        if (presenter.mView != null) {
            // The error path skips all saving and goes straight to the credentials exit.
            presenter.mView.finishWithCredentials();
        }
    }

    @Override
    public void onSuccess(Object response) {
        UserInfo userInfo = (UserInfo) response;
        if (presenter.mView != null) {
            RegisterFragment registerFragment = presenter.mView;
            GlobalUtil.needGetBadge = true;
            try {
                long userId = userInfo.getUserID();
                // Only the returned phone is used here. When it is empty, the stored bound phone
                // is cleared.
                if (!TextUtils.isEmpty(userInfo.getPhone())) {
                    UserGlobalDataHolder.instance().setUserBindPhone(userInfo.getPhone());
                    CCSPUtil.put(registerFragment.mActivity, "userBindPhone", userInfo.getPhone());
                } else {
                    UserGlobalDataHolder.instance().setUserBindPhone("");
                    CCSPUtil.put(registerFragment.mActivity, "userBindPhone", "");
                }

                // Flips to false when a cached entry's ID string equals the returned ID. For
                // example, 42 matches a stored "42".
                boolean insert = true;
                UserGlobalDataHolder.instance().setThirdParty(false);
                String strMd5 = StringHelper.convertMD5(registerFragment.password);

                // 本地已有该用户记录时只更新，否则插入
                if (null != registerFragment.userEntities) {
                    for (UserEntity localInfo : registerFragment.userEntities) {
                        if ((userId + "").equals(localInfo.getUserid())) {
                            insert = false;
                            break;
                        }
                    }
                }

                if (insert) {
                    UserEntity userEntity = new UserEntity(userId + "", registerFragment.username, strMd5);
                    // A null dbFetcher throws here and sends control to the catch block.
                    registerFragment.dbFetcher.insertNewUserIntoDataBase(registerFragment.getActivity(), userEntity);
                } else {
                    registerFragment.dbFetcher.updateUseRloginTime(registerFragment.getActivity(), userId + "", System.currentTimeMillis());
                    registerFragment.dbFetcher.updateUserPassword(registerFragment.getActivity(), userId + "", strMd5);
                }

                CCSPUtil.put(registerFragment.mContext, "username", registerFragment.username);
                CCSPUtil.put(registerFragment.mContext, "login_type", "0");
                // Auto_login is written on this registration path but not by the login observer.
                CCSPUtil.put(registerFragment.mContext, "Auto_login", true);
                //保存用户ID
                CCSPUtil.put(registerFragment.mContext, "userId", userId);
                // Three global flags are raised together, just before the login is marked.
                GlobalUtil.needRefreshReceiveFreePad = true;
                GlobalUtil.needFindPadStatistic = true;
                GlobalUtil.needGetAgreementAdd = true;
                LoginStateUtil.onLogin(userId);
                // 当天首次登录时记录时间并标记展示广告
                long lastLoginTime = (long) CCSPUtil.get(registerFragment.mContext, "FIRSTLOGIN" + userId, 0L);
                // The time is reset when the stored value is 0 or its LongToDate value differs
                // from the current one. As a result, the ad flag is set at most once per distinct
                // LongToDate value.
                if (lastLoginTime == 0 || !TimeUtil.LongToDate(System.currentTimeMillis()).equals(TimeUtil.LongToDate(lastLoginTime))) {
                    CCSPUtil.put(registerFragment.mContext, "FIRSTLOGIN" + userId, System.currentTimeMillis());
                    CCSPUtil.put(registerFragment.mContext, "ISFIRSTSHOWAD" + userId, 1);
                }
                GlobalUtil.needRefreshOneRequest = true;
                // Reached only when every step above succeeded.
                registerFragment.goToHome();
            } catch (Exception e) {
                SystemPrintUtil.out(e.getMessage());
                // Any exception above leaves through finishWithCredentials instead of going home.
                registerFragment.finishWithCredentials();
            }
        }
    }

}
