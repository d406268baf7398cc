/*
 * Static helpers for choosing a pay mode and for the gateway os parameter. The chosen mode prefers
 * the last successful mode cached in preferences, then the server's selected mode, then ALIPAY.
 * The os value is SDK unless WECHAT_PAY is chosen and its client package is not installed.
 */
package com.baidu.bcpoem.basic.helper.pay;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.PayMode;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.libcommon.sys.ApkUtil;

import java.util.List;

/**
 * Description :支付公共工具类
 */
public class PayUtils2 {

    /**
     * 安装成功，采集 sdk
     */
    public static final String SDK = "SDK";

    /**
     * 选择支付主流程
     *
     * @param context          上下文
     * @param serverPayModeLst 服务端支付渠道列表
     * @return PayMode 渠道code
     */
    public static String chooseServerOrCachedPayModeCode(Context context, List<PayMode> serverPayModeLst) {
        // Returns null only when an input is null; otherwise it always produces a code. Example:
        // no cached mode and a server list whose WECHAT_PAY entry has chooseStatus SELECED give
        // WECHAT_PAY, and an empty list gives ALIPAY. The cached code is used even when the server
        // list does not contain it.
        if (context == null || serverPayModeLst == null) {
            return null;
        }
        String cachedPayMode = (String) CCSPUtil.get(context, "last_successful_pay_mode_code", "");
        String serverPayModeCode = getServerDefaultPayModeCode(serverPayModeLst);
        String firstPayModeCode;
        if (!TextUtils.isEmpty(cachedPayMode)) {
            firstPayModeCode = cachedPayMode;
        } else {
            if (!TextUtils.isEmpty(serverPayModeCode)) {
                firstPayModeCode = serverPayModeCode;
            } else {
                firstPayModeCode = "ALIPAY";
            }
        }
        return firstPayModeCode;
    }

    /**
     * 获取支付网关OS参数
     *
     * @param payModeCode 渠道 code
     * @return 返回支付网关OS参数
     */
    public static String getGateWayOs(String payModeCode) {
        String os;
        //判断当前选择的支付方式，如果是微信，判断是否安装客户端，如果支付宝，直接返回SDK
        switch (payModeCode) {
            case "WECHAT_PAY":
                //判断本机是否安装微信客户端去判断是否支持微信支付
                if (isWxInstall()) {
                    os = SDK;
                    break;
                } else {
                    os = "当前并未安装微信客户端";
                    break;
                }
            case "ALIPAY":
            default:
                os = SDK;
                break;
        }
        return os;
    }

    /**
     * @param serverPayModeLst 服务端支付渠道
     * @return 服务端选择的支付渠道 code
     */
    public static String getServerDefaultPayModeCode(List<PayMode> serverPayModeLst) {
        String serverChoosePayModeCode = null;
        // Takes the first entry marked SELECED and returns null when there is none.
        for (PayMode payMode : serverPayModeLst) {
            if ("SELECED".equals(payMode.getChooseStatus())) {
                serverChoosePayModeCode = payMode.getPayMode();
                break;
            }
        }

        return serverChoosePayModeCode;
    }


    /**
     * 判断是否安装微信客户端
     *
     * @return bool
     */
    public static boolean isWxInstall() {
        // Checks the package through the application context held by SingletonHolder.
        return ApkUtil.isApkInstalled(SingletonHolder.application, "com.tencent.mm");
    }
}
