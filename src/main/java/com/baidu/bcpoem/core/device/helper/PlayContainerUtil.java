/*
 * On devices below Android 9 whose model appears in a comma-separated list kept in shared
 * preferences, adds top padding equal to the status bar height to the play container. On Android 9
 * and later, or when the model is not listed, the container is left untouched.
 */
package com.baidu.bcpoem.core.device.helper;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.bcpoem.base.widget.UIUtils;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

public class PlayContainerUtil {

    //设置游戏画面容器
    public static void setPlayContainer(Activity activity, ViewGroup playContainerLayout) {
        Rlog.d("bangHeight", "Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) { //低于安卓9系统
            //根据设备类型来设置是否需要设置paddingTop
            if (includePhoneType(activity)) {
                //刘海屏设备，顶部留出状态栏高度
                int statusBarHeight = UIUtils.getStatusBarHeight(activity);
                Rlog.d("bangHeight", "statusBarHeight:" + statusBarHeight);
                // Also sets the left, right and bottom padding to 0, replacing any existing
                // values.
                playContainerLayout.setPadding(0, statusBarHeight, 0, 0);
            }
        }
    }

    /**
     * 是否包含刘海屏设备，返回值确定是否需要设置paddingTop
     *
     * @return 当前机型是否在已保存的刘海屏机型列表中
     */
    public static boolean includePhoneType(Activity activity) {
        // A missing or empty stored list means no device matches.
        String tabList = (String) CCSPUtil.get(activity, "liu_hai_screen_list", "");
        if (TextUtils.isEmpty(tabList)) {
            Rlog.d("bangHeight", "sp get empty!!!");
            return false;
        }
        // Entries are not trimmed, so "A, B" stores " B" and will not match model "B".
        String[] typeArray = tabList.split(",");
        Rlog.d("bangHeight", "typeArray length：" + typeArray.length);
        String currentModel = android.os.Build.MODEL;
        Rlog.d("bangHeight", "currentModel:" + currentModel);
        for (int i = 0; i < typeArray.length; i++) {
            Rlog.d("bangHeight", "typeArray[i]：" + i + "，" + typeArray[i]);
            // Exact, case-sensitive match on Build.MODEL. For example, the list "X1,Y2" with model
            // "Y2" returns true on the second entry.
            if (currentModel.equals(typeArray[i])) {
                Rlog.d("bangHeight", "find it");
                return true;
            }
        }
        return false;
    }
}
