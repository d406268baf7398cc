package com.baidu.bcpoem.base.utils;

import android.content.Context;

import com.baidu.bcpoem.libcommon.commonutil.AbstractNetworkHelper;

public class NetworkUtil {
    /** True when the phone has a connected network. */
    public static boolean isNetworkAvailable(Context context) {
        return AbstractNetworkHelper.isConnected(context);
    }
}
