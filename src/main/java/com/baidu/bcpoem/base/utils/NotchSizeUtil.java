package com.baidu.bcpoem.base.utils;

import android.content.Context;

import java.lang.reflect.Method;

/** Whether the screen has a notch, as the maker's own system class says (Huawei only). */
public class NotchSizeUtil {

    public static boolean hasNotchInHuaWei(Context context) {
        try {
            Class<?> util = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method method = util.getMethod("hasNotchInScreen");
            return (boolean) method.invoke(util);
        } catch (Exception e) {
            return false;
        }
    }
}
