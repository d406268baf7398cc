package com.baidu.bcpoem.core.auth;

import java.util.HashMap;
import java.util.Map;

/**
 * The errors the OEM start (AuthHelper) reports to the host app, by code.
 */
public class AuthError {
    public static final Map<Integer, String> ERROR_TIP = new HashMap<>();

    static {
        ERROR_TIP.put(610002, "启动参数错误：Context为空");
        ERROR_TIP.put(610003, "启动参数错误：授权信息为空");
        ERROR_TIP.put(610004, "授权登录失败");
        ERROR_TIP.put(610005, "保存登录信息失败");
        ERROR_TIP.put(610006, "获取用户信息失败");
        ERROR_TIP.put(610007, "启动云手机失败");
    }
}
