/*
 * Logs the user out from a given activity: it clears the saved login state, flags the pad list and
 * personal info for refresh, unwinds the activity stack, broadcasts the logout and finishes the
 * activity. A null activity does nothing.
 */
package com.baidu.bcpoem.core.global;

import android.app.Activity;

import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.libcommon.uiutil.ActivityStackMgr;

public class LoginOutHelper {

    public static void loginOutToLoginPage(Activity requestActivity) {
        if (requestActivity != null) {
            // Preferences are written through the application context, not the activity that is
            // about to finish.
            CCSPUtil.put(SingletonHolder.application, "userId", Long.valueOf(0L));
            CCSPUtil.put(SingletonHolder.application, "Auto_login", Boolean.FALSE);
            CCSPUtil.saveBeanToPreference(SingletonHolder.application, "mci_access_token", null);
            GlobalUtil.needRefreshPadList = true;
            GlobalUtil.needRefreshPersonalInfo = true;

            ActivityStackMgr.getInstance().exitToActivity(requestActivity.getClass().getName());
            //  用户退出 发送退出登录广播
            GlobalJumpUtil.loginOut(requestActivity);
            requestActivity.finish();
        }
    }
}
