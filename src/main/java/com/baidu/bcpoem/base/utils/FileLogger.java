/*
 * Appends a message to the Rlog log, together with the stack trace and cause chain of an optional
 * throwable, and does nothing while Rlog logging is switched off. The shorter overloads pass null
 * for the path or the throwable.
 */
package com.baidu.bcpoem.base.utils;

import android.text.TextUtils;

import com.baidu.bcpoem.libcommon.commonutil.Rlog;

import java.io.PrintWriter;
import java.io.StringWriter;

public class FileLogger {


    public static void log2File(String message) {
        log2File(message, null, null);
    }

    public static void log2File(String message, String filePath) {
        log2File(message, filePath, null);
    }

    public static void log2File(String message, Throwable throwable) {
        log2File(message, null, throwable);
    }

    public static void log2File(String message, String filePath, Throwable throwable) {
        if (!Rlog.isLogSwitch()) return;
        Rlog rlog = new Rlog();
        String messageStr = message + "\n";
        if (throwable != null) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);
            Throwable cause = throwable.getCause();
            // 循环着把所有的异常信息写入printWriter中
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            // 记得关闭
            printWriter.close();
            // 得到异常信息 转成字符串
            String result = stringWriter.toString();
            messageStr += result;
        }
        // A custom path is used only when it is non-empty and ends in .txt or .log. Any other path
        // falls back to Rlog's default target.
        if (!TextUtils.isEmpty(filePath)) {
            if (filePath.endsWith(".txt") || filePath.endsWith(".log")) {
                rlog.writeLog(messageStr, filePath);
            } else {
                rlog.writeLog(messageStr);
            }
        } else {
            rlog.writeLog(messageStr);
        }
    }
}
