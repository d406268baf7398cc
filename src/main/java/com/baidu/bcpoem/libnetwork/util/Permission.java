/*
 * Reports whether the app currently holds both the external storage read and write runtime
 * permissions.
 */
package com.baidu.bcpoem.libnetwork.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class Permission {


    /**
     * 检测应用是访问SD卡读写数据的权限
     */
    public static boolean canReadWriteSDCard(Context context) {
        // The result stays false unless both checks return `PERMISSION_GRANTED`; a null context
        // also yields false.
        boolean result = false;
        if (context == null) {
            return false;
        }

        int read = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        int write = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (read != PackageManager.PERMISSION_GRANTED || write != PackageManager.PERMISSION_GRANTED) {
        } else {
            result = true;
        }
        return result;
    }


}
