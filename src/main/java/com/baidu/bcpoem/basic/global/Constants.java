package com.baidu.bcpoem.basic.global;

/**
 * The choices of the settings lists, in list order.
 */
public class Constants {
    /** When to warn before a cloud phone is opened on mobile data (SettingUtil.getNoWifiTipIndex). */
    public static final String[] NO_WIFI_NET_TIP = {"每次提醒", "7天内不再提醒", "30天内不再提醒"};
    /** The screenshot quality of the pad list; position 0 reads screenshots at sample size 3. */
    public static final String[] SCREENSHOT_DEFINITION = {"流畅", "标清", "高清"};
}
