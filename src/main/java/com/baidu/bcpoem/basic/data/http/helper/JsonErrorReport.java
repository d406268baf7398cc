package com.baidu.bcpoem.basic.data.http.helper;

import com.baidu.bcpoem.basic.global.CrashHandler;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

/**
 * Keeps the answers of the backend that could not be read, with the request's name and the error.
 */
public class JsonErrorReport {
    public static void reportJsonError(String interfaceName, Object result, Throwable e) {
        String info = interfaceName + " unreadable answer: " + result + " error: " + e;
        Rlog.e("JsonErrorReport", info);
        CrashHandler.getInstance().saveLogInfo2File("json", info);
    }
}
