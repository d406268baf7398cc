/*
 * Builds an immutable set of integration settings. As a side effect of building, it pushes the
 * non-empty values into the shared static settings in AppBuildConfig and WxConstants. A caller
 * sets options on Builder and calls build(). BcpOemSdk.init then reads merchantId, agreePrivacy
 * and debugMode from the result.
 */
package com.baidu.bcpoem.core;

import android.text.TextUtils;

import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.pay.WxConstants;

/**
 * 集成SDK的配置
 */
public class BcpOemConfig {
    /**
     * sdk模式
     */
    public static final int HOME_TITLE_MODE_SDK = 0;
    /**
     * 商户模式
     */
    public static final int HOME_TITLE_MODE_OEM = 1;
    /**
     * Used as the Builder's merchantId when none is set.
     */
    public final static String DEFAULT_MERCHANT_ID = "5";
    /**
     * 注册key
     */
    public static final String RESULT_REGISTER = "REGISTER";
    /**
     * 忘记密码
     */
    public static final String RESULT_FORGET_PASSWORD = "FORGET_PASSWORD";
    /**
     * 登出
     */
    public static final String RESULT_LOGIN_OUT = "LOGIN_OUT";
    /**
     * 注册loginresult广播action
     */
    public static final String ACTION_LOGIN_RESULT = "com.baidu.bcpoem.ACTION_LOGIN_RESULT";
    /**
     * loginresult广播中,result name
     */
    public static final String DATA_LOGIN_RESULT = "com.baidu.bcpoem.DATA_LOGIN_RESULT";

    /**
     * All fields are final and copied once from the Builder, so later Builder changes do not
     * affect a config already built.
     */
    public final String merchantId;
    // 是否同意隐私政策
    public final boolean agreePrivacy;
    // 应用名称
    public final String appName;
    // 是否为debug模式
    public final boolean debugMode;
    // Authorities
    public final String authority;
    // 微信AppId
    public final String wxAppId;
    // 版本名称
    public final String appVersionName;

    private BcpOemConfig(Builder builder) {
        merchantId = builder.merchantId;
        agreePrivacy = builder.agreePrivacy;
        appName = builder.appName;
        appVersionName = builder.appVersionName;
        debugMode = builder.debugMode;
        authority = builder.authority;
        wxAppId = builder.wxAppId;
    }

    public static class Builder {
        /**
         * Builder fields are public, so they can be assigned directly as well as through the
         * setters, each of which returns this for chaining.
         */
        public String merchantId = DEFAULT_MERCHANT_ID;
        public boolean agreePrivacy = false;
        public String appName;
        public String appVersionName;
        public boolean debugMode = false;
        public String authority;
        public String wxAppId;

        public Builder merchantId(String merchantId) {
            this.merchantId = merchantId;
            return this;
        }

        public Builder agreePrivacy(boolean agreePrivacy) {
            this.agreePrivacy = agreePrivacy;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder appVersionName(String appVersionName) {
            this.appVersionName = appVersionName;
            return this;
        }

        public Builder debugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder authority(String authority) {
            this.authority = authority;
            return this;
        }

        public Builder wxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }

        public BcpOemConfig build() {
            // Each value is applied only when it is non-null and non-empty, so an empty string
            // keeps whatever global value was there before. A second build overwrites the globals
            // with its own non-empty values.
            if (!TextUtils.isEmpty(appName)) {
                AppBuildConfig.appName = appName;
            }
            if (!TextUtils.isEmpty(merchantId)) {
                AppBuildConfig.merchantId = merchantId;
            }
            if (!TextUtils.isEmpty(appVersionName)) {
                AppBuildConfig.appVersionName = appVersionName;
            }
            if (!TextUtils.isEmpty(authority)) {
                AppBuildConfig.authority = authority;
            }
            if (!TextUtils.isEmpty(wxAppId)) {
                // 改变WxConstants中的AppId
                WxConstants.wxAppId = wxAppId;
            }

            // The globals are written before the config object exists, so they change even if the
            // returned config is never passed on.
            return new BcpOemConfig(this);
        }
    }
}
