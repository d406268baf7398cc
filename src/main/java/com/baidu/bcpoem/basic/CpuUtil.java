package com.baidu.bcpoem.basic;

import android.os.Build;

/**
 * Whether this phone can play a cloud phone's stream: its CPU must run the player's ARM or x86
 * code.
 */
public class CpuUtil {
    public static boolean isCPUSupportPlay() {
        for (String abi : Build.SUPPORTED_ABIS) {
            if (abi.startsWith("arm") || abi.startsWith("x86")) {
                return true;
            }
        }
        return false;
    }
}
