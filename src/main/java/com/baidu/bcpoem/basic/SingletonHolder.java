package com.baidu.bcpoem.basic;

import android.app.Application;

/**
 * The process-wide state that BcpOemSdk.init sets: the application and the privacy choice.
 */
public class SingletonHolder {
    public static Application application;
    public static boolean agreePrivacy;

    /** Applies the host setting again (AppHostUtil.setHost), for example after the splash. */
    public static void initHost() {
        if (application != null) {
            AppHostUtil.setHost(application);
        }
    }
}
