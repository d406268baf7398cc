package com.baidu.bcpoem.basic.global;

import com.baidu.oem.BuildConfig;

/**
 * The fixed parameters every request carries (NetworkInitor.getParamsInterceptor).
 */
public class HttpBusinessConfig {
    public static final String CLIENT_ID = BuildConfig.CLIENTID;
    /** The client type sent as "os" and "client". */
    public static final String CLIENT = "android_pro";
    public static final String platform = "android";
    public static final String ACTICITY_VERSION = "1";
}
