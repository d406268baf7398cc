/*
 * Reaches an analytics helper class by name at runtime. reflectBuried looks up the helper's static
 * getInstance once, caches the result in buriedInstance, and passes each live activity to its
 * putActivity method. Reflection failures are printed and swallowed, so a missing helper leaves
 * buriedInstance null and the lookup runs again on the next call.
 */
package com.baidu.bcpoem.base.utils;

import android.app.Activity;

import com.baidu.bcpoem.base.uibase.activity.BaseActivity;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;

import java.lang.reflect.Method;

public class BaseActivityReflectUtil {
    /**
     * Cached result of getInstance; it stays null until a lookup succeeds.
     */
    public static Object buriedInstance;

    /**
     * 反射调用实例的公有方法
     */
    public static void invokeMethod(Object instance, String cls_fullName, Class[] paramClzs, Object... params) {
        try {
            Class aClass = instance.getClass();
            // getMethod finds only public methods, inherited ones included, with exactly these
            // parameter classes. A null instance throws above and is caught.
            Method bar = aClass.getMethod(cls_fullName, paramClzs);
            bar.setAccessible(true);
            bar.invoke(instance, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 反射 静态 方法
     */
    public static Object invokeStaticMethod(String className, String func_name, Class[] parameterTypes, Object... params) {
        Object retValue = null;
        try {
            //加载类
            Class<?> classType = Class.forName(className);
            Method method = classType.getMethod(func_name, parameterTypes);
            method.setAccessible(true);
            // The receiver is null because the target is static. Null parameterTypes match a
            // no-argument method.
            retValue = method.invoke(null, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retValue;
    }

    //埋点
    public static void reflectBuried(BaseActivity activity) {
        // Skips activities that LifeCycleChecker reports as no longer alive.
        if (!LifeCycleChecker.isActivitySurvival(activity)) return;
        if (buriedInstance == null) {
            buriedInstance = invokeStaticMethod("com.baidu.bcpoem.basic.helper.BuriedPointUtils", "getInstance", null);
        }
        if (buriedInstance != null) {
            invokeMethod(buriedInstance, "putActivity", new Class[]{Activity.class}, activity);
        }
    }
}
