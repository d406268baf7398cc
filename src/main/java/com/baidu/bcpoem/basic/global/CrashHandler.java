package com.baidu.bcpoem.basic.global;

import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.libcommon.commonutil.FileUtils;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.commonutil.SDCardUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes uncaught exceptions, and other failures the app wants to keep, to log files in the app's
 * "log" folder, one file per kind and day; an uncaught exception then goes on to the handler
 * that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler previous;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            previous = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        StringWriter text = new StringWriter();
        e.printStackTrace(new PrintWriter(text));
        saveLogInfo2File("crash", thread.getName() + "\n" + text);
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }

    /** Appends the info, with the time, to the "kind" log of today. */
    public void saveLogInfo2File(String kind, String info) {
        if (SingletonHolder.application == null) {
            Rlog.e("CrashHandler", kind + ": " + info);
            return;
        }
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINA).format(new Date());
        String path = SDCardUtil.getFilePath(SingletonHolder.application, "log") + "/" + kind + "-" + day + ".log";
        FileUtils.writeTextToFile(time + " " + info + "\n", path);
    }
}
