package com.baidu.bcpoem.libcommon.commonutil;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The app's log: writes to logcat only while the log switch is on (BcpOemSdk.debug turns it on).
 * An instance appends text to a log file (FileLogger).
 */
public class Rlog {
    private static boolean logSwitch = false;

    public static void setLogSwitch(boolean on) {
        logSwitch = on;
    }

    public static boolean isLogSwitch() {
        return logSwitch;
    }

    public static void d(String tag, String msg) {
        if (logSwitch) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (logSwitch) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (logSwitch) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (logSwitch) Log.e(tag, String.valueOf(msg));
    }

    public static void ex(String tag, Throwable e) {
        if (logSwitch) Log.e(tag, String.valueOf(e), e);
    }

    /** Appends the message to the app's log file, rlog.log in the log folder of SDCardUtil.rootPath. */
    public void writeLog(String message) {
        File dir = new File(Environment.getExternalStorageDirectory(), SDCardUtil.rootPath + "log");
        writeLog(message, new File(dir, "rlog.log").getPath());
    }

    public void writeLog(String message, String filePath) {
        File file = new File(filePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(message);
        } catch (IOException e) {
            Log.e("Rlog", "write log failed: " + e.getMessage());
        }
    }
}
