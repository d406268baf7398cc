/*
 * Uploads ANR reports to statistics and tidies the ANR log directory. A lazily created singleton
 * holds the application context given to init. init must run before the delayed startup job,
 * because that job reads preferences and checks storage permission through this context. The
 * startup job waits on the main looper, then moves to the thread pool. There it loads the set of
 * unreported log paths from preferences, deletes every other file in their directory and reports
 * each listed path in turn.
 */
package com.baidu.bcpoem.basic.helper.anr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.libcommon.RFThreadPool;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.PermissionUtil;
import com.github.anrwatchdog.ANRError;

import app.common.util.check.ValidationUtil;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Function: anr log and err log statistics
 */
public class ANRLogHelper {

    public static final String TAG = "ANRLogHelper";

    /**
     * Volatile so that the double-checked locking in instance() publishes a fully constructed
     * object to other threads.
     */
    public static volatile ANRLogHelper sInstance;

    public Context appContext;

    public static ANRLogHelper instance() {
        if (sInstance == null) {
            synchronized (ANRLogHelper.class) {
                if (sInstance == null) {
                    sInstance = new ANRLogHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns this so the call can be chained after instance().
     */
    public ANRLogHelper init(Context appContext) {
        this.appContext = appContext;
        return this;
    }

    public void reportANRError(ANRError e) {
        StatisticsHelper.statisticsAnrError("", ValidationUtil.toErrorString(e));
    }

    /**
     * Sends only the path, with an empty message, and sends nothing when no file exists at that
     * path.
     */
    public void reportLogFile(String logFilePath) {
        File logFile = new File(logFilePath);
        if (logFile.exists()) {
            StatisticsHelper.statisticsAnrError(logFilePath, "");
        }
    }

    public void reportLogsOnStartupDelayed(long delay) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RFThreadPool.runInPool(new Runnable() {
                    @Override
                    public void run() {
                        Set<String> logFiles = CCSPUtil.get(appContext, "anr_recent_unreported_log_files");
                        // Cleanup runs before reporting. A null result (no permission, no stored
                        // paths, or no listed file on disk) deletes nothing, but reporting still
                        // goes on with the full set.
                        Set<String> unusedLogFiles = checkUnusedFiles(logFiles);
                        deleteUnusedFiles(unusedLogFiles);
                        reportLogFiles(logFiles);
                    }
                });
            }
        }, delay);
    }

    /**
     * Takes the parent of the first listed path that exists, in set iteration order, as the log
     * directory. It returns every file there whose absolute path is not exactly one of the listed
     * strings. Example: set {/d/a, /d/b} and a directory holding a, b and c give {/d/c}. A path
     * stored in another form would not match, so its file would be returned for deletion.
     */
    private Set<String> checkUnusedFiles(Set<String> logFiles) {
        if (!PermissionUtil.canReadWriteSDCard(appContext)) {
            return null;
        }
        if (logFiles == null || logFiles.size() == 0) {
            return null;
        }
        File anrLogsDir = null;
        for (String logFilePath : logFiles) {
            File logFile = new File(logFilePath);
            if (logFile.exists()) {
                anrLogsDir = logFile.getParentFile();
                break;
            }
        }
        if (anrLogsDir == null || !anrLogsDir.exists()) {
            return null;
        }
        Set<String> needDeleteFiles = new HashSet<>();
        File[] listFiles = anrLogsDir.listFiles();
        for (File listFile : listFiles) {
            String listFilePath = listFile.getAbsolutePath();
            boolean needReserve = false;
            for (String logFilePath : logFiles) {
                if (!TextUtils.isEmpty(logFilePath) && listFilePath.equals(logFilePath)) {
                    needReserve = true;
                    break;
                }
            }
            if (!needReserve) {
                needDeleteFiles.add(listFilePath);
            }
        }
        return needDeleteFiles;
    }

    private void deleteUnusedFiles(Set<String> unusedLogFileSet) {
        if (unusedLogFileSet == null || unusedLogFileSet.size() == 0) {
            return;
        }
        for (String unusedLogFile : unusedLogFileSet) {
            if (TextUtils.isEmpty(unusedLogFile)) {
                continue;
            }
            File file = new File(unusedLogFile);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    private void reportLogFiles(Set<String> logFiles) {
        if (logFiles == null || logFiles.size() == 0) {
            return;
        }
        for (String logFile : logFiles) {
            reportLogFile(logFile);
            try {
                // Pauses 30 ms between reports; an interrupt is only printed and the loop goes on
                // with the next path.
                Thread.sleep(30);
            } catch (InterruptedException e) {
                SystemPrintUtil.out(e.getMessage());
            }
        }
    }
}
