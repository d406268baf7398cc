/*
 * Static logging helpers that pass a priority, a tag and a message to a native writer, using
 * priority 4 for info and 5 for warnings. logDebug discards its input.
 */
package com.nortetec.play;

import android.text.TextUtils;

public final class SWLog {
    private static final String TAG = "MCI";

    public static native void nativeWrite(int priority, String tag, String msg);

    /**
     * 打印调试信息，优先级为INFO
     */
    public static void logMessage(String msg) {
        // Null or empty messages are skipped. logInfo and logWarning do not perform this check.
        if (!TextUtils.isEmpty(msg)) {
            nativeWrite(4, TAG, msg);
        }
    }

    /**
     * 调试日志，当前不输出
     */
    public static void logDebug(String tag, String msg) {
    }

    /**
     * 打印调试信息，优先级为INFO
     */
    public static void logInfo(String tag, String msg) {
        nativeWrite(4, tag, msg);
    }

    public static void logWarning(String tag, String msg) {
        nativeWrite(5, tag, msg);
    }

    /**
     * 打印调用堆栈
     * @param e 要打印堆栈的异常
     * @param tag 每行前缀
     */
    public static void logStackTrace(Exception e, String tag) {
        // Writes each stack frame as its own line. Any exception thrown while logging is
        // swallowed.
        try {
            if (e != null) {
                StackTraceElement[] stacks = e.getStackTrace();
                if (stacks != null && stacks.length > 0) {
                    for (int i = 0; i < stacks.length; i++) {
                        // Goes through logMessage, so the fixed tag applies and the tag argument
                        // only prefixes the text.
                        logMessage(tag+stacks[i].toString());
                    }
                }
            }
        } catch (Exception ee) {}
    }
}
