package com.baidu.bcpoem.basic;

/**
 * The values of this build and of the SDK's configuration, set by BcpOemSdk.init, BcpOemConfig
 * and CustomConfig (res/xml/custom_config), read across the app.
 */
public class AppBuildConfig {
    public static boolean debug = false;
    /** The host environment chosen on the debug log-in screen (AppHostUtil.setManualHost). */
    public static int sSwitchHostAddress = 4;
    public static int versionCode;
    public static String versionName;
    public static String appVersionName;
    public static String appName;
    public static String applicationId;
    public static String authority;
    public static String merchantId;
    public static String clientId = "2";
    public static String utdId;

    public static String hostAddress;
    public static String statisticsHost;
    public static String sjHost;
    public static String payHost;

    public static String userAgreementUrl;
    public static String disclaimerUrl;
    public static String privacyPolicyUrl;
    public static String vipServicePrivacyUrl;
    public static String licenseUrl;

    public static boolean supportPurchase = false;
    public static boolean supportAbout = true;
    public static boolean supportAccountManage = true;
    public static boolean supportPersonalCenter = true;
    /** BcpOemConfig.HOME_TITLE_MODE_SDK (0) or HOME_TITLE_MODE_OEM (1). */
    public static int homeTitleMode = 1;
}
