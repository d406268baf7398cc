package com.baidu.bcpoem.basic.global;

/**
 * The device facts sent with every request (GlobalApiParamInterceptor's parameters), filled in at
 * start and after the privacy agreement.
 */
public class HttpConfig {
    public static String cuid = "";
    public static String device = "";
    public static String uuid = "";
    public static String mac = "";
    public static String sysVersion = android.os.Build.VERSION.RELEASE;
    public static String timers = "";
}
