/*
 * onLogin only sets GlobalUtil.needBindHuiTuiAlias to true; onLogout has no body.
 */
package com.baidu.bcpoem.basic.helper;

import com.baidu.bcpoem.base.utils.GlobalUtil;

public class LoginStateUtil {
    public static final String TAG = "LoginStateUtil";

    public static void onLogin(long userId) {
        GlobalUtil.needBindHuiTuiAlias = true;
    }

    public static void onLogout() {
    }

}
