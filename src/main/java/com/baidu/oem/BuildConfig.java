package com.baidu.oem;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.example.cloudphone";
  public static final String BUILD_TYPE = "release";
  public static final String MERCHANTID = "10028";
  public static final String CLIENTID = "2";
  public static final String WX_APP_ID = "YOUR_WX_APP_ID";
  public static final int VERSION_CODE = 100300;
  public static final String VERSION_NAME = "1.3.0";
}
