package com.nortetec.base.report;

import android.util.Log;

import com.nortetec.base.util.CommonUtils;

import java.io.File;

/**
 * Play errors and events: logged, kept as the last code, and sent on only when reporting is on.
 * There is no collector on this machine, so nothing leaves the log.
 */
public class ErrorReporter {
    private static final String TAG = "ErrorReporter";
    public static boolean report;
    public static String collectUrl;
    public static String debugDns;
    public static int lastErrorCode;

    public static void setReport(boolean isReport) { report = isReport; }
    public static void setCollectUrl(String url) { collectUrl = url; }
    public static void setDebugDns(String dns) { debugDns = dns; }
    public static String getDebugFlag() { return debugDns; }

    public static void loadConfig() {
        SdkConfig.setErrorCode(0);
    }

    public static String getLogDir() {
        String path = CommonUtils.getExternalStorageFilePath();
        return path == null ? null : new File(path).getPath();
    }

    public static String getLogFilePath() {
        String dir = getLogDir();
        return dir == null ? null : new File(dir, "play.log").getPath();
    }

    public static void report(String event) {
        Log.i(TAG, "event " + event);
    }

    public static void report(int code) {
        reportError(code, null);
    }

    public static void report(int code, String msg) {
        reportError(code, msg);
    }

    /** An error that ends the session, with the kind of end (1 disconnected). */
    public static void report(int code, int type) {
        reportError(code, "type " + type);
    }

    public static void reportErrorCode(int code) {
        reportError(code, null);
    }

    public static void reportError(int code, String msg) {
        lastErrorCode = code;
        SdkConfig.setErrorCode(code);
        Log.w(TAG, "error " + code + (msg == null ? "" : ": " + msg));
    }
}
