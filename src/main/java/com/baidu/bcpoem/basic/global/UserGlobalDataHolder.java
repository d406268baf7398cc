package com.baidu.bcpoem.basic.global;

import com.baidu.bcpoem.basic.bean.UserInfo;

/**
 * The logged-in user's data kept while the app runs.
 */
public class UserGlobalDataHolder {
    public UserInfo userInfo;
    public String userBindPhone;
    /** The user logged in through a third party (the OEM start). */
    public boolean thirdParty;

    private UserGlobalDataHolder() {
    }

    public static UserGlobalDataHolder instance() {
        return InstanceHolder.INSTANCE;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getUserBindPhone() {
        return userBindPhone;
    }

    public void setUserBindPhone(String userBindPhone) {
        this.userBindPhone = userBindPhone;
    }

    public void setThirdParty(boolean thirdParty) {
        this.thirdParty = thirdParty;
    }

    public static class InstanceHolder {
        public static final UserGlobalDataHolder INSTANCE = new UserGlobalDataHolder();
    }
}
