package com.baidu.bcpoem.pay;

/**
 * The WeChat app id for WeChat Pay; BcpOemConfig and custom_config set it.
 */
public class WxConstants {
    public static String wxAppId = "";
}
