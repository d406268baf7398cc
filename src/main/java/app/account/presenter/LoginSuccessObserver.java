/*
 * Handles the login response. On success it stores the bound phone and user ID in preferences,
 * inserts or updates the local user record with the hashed password, saves the username and login
 * type, then hides loading and jumps to the main screen. On error it hides loading and shows the
 * message. Both callbacks do nothing once the presenter's view is null. An exception on the
 * success path is printed and only hides loading, so no jump happens.
 */
package app.account.presenter;

import android.text.TextUtils;

import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.bcpoem.basic.bean.UserInfo;
import com.baidu.bcpoem.basic.data.db.room.entity.UserEntity;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.global.UserGlobalDataHolder;
import com.baidu.bcpoem.libcommon.commonutil.StringHelper;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.client.fragment.LoginFragment;

public class LoginSuccessObserver extends ObjectObserver {

    /**
     * Gives access to the login fragment, whose username, password, dbFetcher and userEntities
     * fields feed the saved state.
     */
    public final LoginPresenter presenter;

    public LoginSuccessObserver(LoginPresenter presenter, String tag, Class<?> responseClass) {
        super(tag, responseClass);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object response) {
        // The cast assumes the observer was built with UserInfo as its response class.
        UserInfo userInfo = (UserInfo) response;
        if (presenter.mView != null) {
            LoginFragment loginFragment = presenter.mView;
            // Set before the try block, so it stays set even if a later step throws.
            GlobalUtil.needGetBadge = true;
            try {
                // The bound phone is cleared only when both the typed username and the returned
                // phone are empty. For example, an empty returned phone with username "abc" stores
                // "abc".
                if (TextUtils.isEmpty(loginFragment.username) && TextUtils.isEmpty(userInfo.getPhone())) {
                    UserGlobalDataHolder.instance().setUserBindPhone("");
                    CCSPUtil.put(loginFragment.mContext, "userBindPhone", "");
                } else {
                    // 优先使用服务端返回的手机号，为空时使用登录账号
                    String userName = TextUtils.isEmpty(userInfo.getPhone()) ? loginFragment.username : userInfo.getPhone();
                    UserGlobalDataHolder.instance().setUserBindPhone(userName);
                    CCSPUtil.put(loginFragment.mContext, "userBindPhone", userName);
                }
                //保存用户ID
                if (null != userInfo) {
                    CCSPUtil.put(loginFragment.mContext, "userId", userInfo.getUserID());
                }

                // Stays true unless a cached entry's user ID string matches. For example, returned
                // ID 42 matches a stored "42".
                boolean insert = true;
                UserGlobalDataHolder.instance().setThirdParty(false);
                // The same hash is written whether the record is inserted or updated.
                String strMd5 = StringHelper.convertMD5(loginFragment.password);
                if (null != loginFragment.dbFetcher && null != userInfo) {
                    // 本地已有该用户记录时只更新，否则插入
                    if (null != loginFragment.userEntities) {
                        long userId = userInfo.getUserID();
                        for (UserEntity localInfo : loginFragment.userEntities) {
                            if ((userId + "").equals(localInfo.getUserid())) {
                                insert = false;
                                break;
                            }
                        }
                    }

                    if (insert) {
                        // A new record uses the typed username, not the returned phone.
                        UserEntity userEntity = new UserEntity(userInfo.getUserID() + "", loginFragment.username, strMd5);
                        loginFragment.dbFetcher.insertNewUserIntoDataBase(loginFragment.getActivity(), userEntity);
                    } else {
                        // An existing record gets its login time refreshed and its password hash
                        // replaced.
                        loginFragment.dbFetcher.updateUseRloginTime(loginFragment.getActivity(), userInfo.getUserID() + "", System.currentTimeMillis());
                        loginFragment.dbFetcher.updateUserPassword(loginFragment.getActivity(), userInfo.getUserID() + "", strMd5);
                    }
                }

                // These writes run after the database step, so an exception there skips them.
                CCSPUtil.put(loginFragment.mContext, "username", loginFragment.username);
                CCSPUtil.put(loginFragment.mContext, "login_type", "0");

                // Raised only on the full success path, after all saves.
                GlobalUtil.needFindPadStatistic = true;
                loginFragment.hideLoading();
                loginFragment.jump2Main();
            } catch (Exception e) {
                // On failure the user stays on the login screen with loading hidden.
                SystemPrintUtil.out(e.getMessage());
                loginFragment.hideLoading();
            }
        }
    }

    @Override
    public void onErrorCode(String errorMsg) {
        // Skips UI work when the view has gone.
        if (presenter.mView != null) {
            LoginFragment loginFragment = presenter.mView;
            loginFragment.hideLoading();
            ToastHelper.show(errorMsg);
        }
    }

}
