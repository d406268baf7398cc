package com.baidu.bcpoem.core;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.baidu.bcpoem.core";
  public static final String BUILD_TYPE = "release";

  public static final String STATISTICS_HOST = "https://stats.example";
  // 域名地址
  public static final String HOST_ADDRESS = "https://api.example";
  // SJ域名地址
  public static final String SJ_HOST_ADDRESS = "http://127.0.0.1:18321";
  // 支付域名地址
  public static final String PAY_HOST = "https://api.example";
  // Field from default config.
  public static final int VERSION_CODE = 100300;
  // Field from default config.
  public static final String VERSION_NAME = "1.3.0";
}
