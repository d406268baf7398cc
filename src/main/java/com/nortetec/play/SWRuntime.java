/*
 * Process-wide initialization of the native SDK, run on a background thread. init launches that
 * thread and returns after a 10 ms pause. initSdk does the work under initLock, which generateId
 * also takes, so id generation waits for an init already in progress. initState becomes 1 only
 * after nativeInit returns, and both init and initSdk return early once it is set.
 */
package com.nortetec.play;

import android.app.Application;
import android.text.TextUtils;

import com.nortetec.base.f.RuntimeSetup;
import com.nortetec.base.report.ErrorReporter;
import com.nortetec.base.util.CommonUtils;

import java.io.File;

public class SWRuntime {
    public static SWRuntime instance = new SWRuntime();
    /**
     * Zero-length array used only as a monitor shared by nativeInit and nativeGenId.
     */
    public byte[] initLock = new byte[0];
    public int initState = 0;// 初始化结果,1的时候, 初始化完成, 可以使用sdk
    public volatile boolean initStarted = false;// 初始化线程是否已启动

    public static native void nativeInit(int jcapabilities, String outputDir);

    public static native int nativeGenId();

    public static native String nativeVersion();
    public static void initWithRuntime(SWRuntime runtime, Application application, int capabilities, boolean saveLogFile, String outputDir) {
        runtime.initSdk(application, capabilities, saveLogFile, outputDir);
    }

    public static SWRuntime getInstance() { return instance; }

    public synchronized void init(final Application application, String outputDir, final int capabilities, final boolean saveLogFile, final String logPath) {
        SWLog.logMessage("init inited: " + initState + ", mIisStartInitThread: " + initStarted);
        RuntimeSetup.prepare();
        // Once init has finished or its thread was launched, further calls do nothing more, though
        // RuntimeSetup.prepare still runs on every call.
        if (initState == 1 || initStarted) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                CommonUtils.setLogPath(logPath);
                // logPath becomes both CommonUtils' log path and the native output directory.
                SWRuntime.initWithRuntime(SWRuntime.this, application, capabilities, saveLogFile, logPath);
            }
        }).start();

        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        initStarted = true;
    }

    public int generateId() {
        synchronized (initLock) {
            return nativeGenId();
        }
    }

    private void initSdk(Application application, int jcapabilities, boolean saveLogFile, String outputDir) {

        synchronized (initLock) {
            if (initState == 1) { // 初始化完成, 直接返回
                return;
            }

            // A non-empty debug flag forces capability 1 and file logging. An empty directory then
            // defaults to the reporter's log dir.
            if (!TextUtils.isEmpty(ErrorReporter.getDebugFlag())) {
                jcapabilities = 1;
                saveLogFile = true;
                if (TextUtils.isEmpty(outputDir)) {
                    outputDir = ErrorReporter.getLogDir();
                }
            }

            if (saveLogFile) {
                try {
                    if (outputDir == null) {
                        outputDir = ErrorReporter.getLogDir();
                    }
                    // Strips one trailing slash, so "logs/" becomes "logs". Errors while creating
                    // the folder are printed and ignored, and nativeInit still runs.
                    if (outputDir.endsWith("/")) {
                        outputDir = outputDir.substring(0, outputDir.length() - 1);
                    }
                    File logFolder = new File(outputDir);
                    if (!logFolder.exists()) {
                        logFolder.mkdirs();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Without file logging, native init receives a null directory.
                outputDir = null;
            }
            nativeInit(jcapabilities, outputDir);

            SWLog.logInfo("SWRuntime-j", String.format("SWPlay SDK version:%s-%s, so:%s", "3.0.39", "release", nativeVersion()));
            initState = 1;
        }
    }
}
