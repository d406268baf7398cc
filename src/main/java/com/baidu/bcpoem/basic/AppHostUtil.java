package com.baidu.bcpoem.basic;

import android.content.Context;

import com.baidu.bcpoem.basic.data.sp.CCSPUtil;

/**
 * The host environment. A debug build keeps the environment chosen on the log-in screen under
 * "debugHostUrl"; every environment uses the hosts of the build and of custom_config.
 */
public class AppHostUtil {
    public static void setHost(Context context) {
        if (AppBuildConfig.debug) {
            Object mode = CCSPUtil.get(context, "debugHostUrl", AppBuildConfig.sSwitchHostAddress);
            setManualHost(context, mode instanceof Integer ? (Integer) mode : AppBuildConfig.sSwitchHostAddress);
        }
    }

    public static void setManualHost(Context context, int hostMode) {
        AppBuildConfig.sSwitchHostAddress = hostMode;
    }
}
