package com.baidu.bcpoem.libcommon.sys;

import com.baidu.bcpoem.libcommon.commonutil.Rlog;

/**
 * Prints diagnostic text, such as a swallowed exception's message, to the app's log.
 */
public class SystemPrintUtil {
    public static void out(String msg) {
        Rlog.d("SystemPrint", msg);
    }
}
