package com.nortetec.play.log;

import com.nortetec.base.report.ErrorReporter;

/** The player's log settings and its report of decoder faults. */
public class LogConfig {
    private static final LogConfig INSTANCE = new LogConfig();
    public String logDir;
    public String logName;

    public static LogConfig getInstance() {
        return INSTANCE;
    }

    public static void init(String logDir, String logName) {
        INSTANCE.logDir = logDir;
        INSTANCE.logName = logName;
    }

    public void report(int type, String code, String msg, String extra) {
        ErrorReporter.reportError(type, code + (msg == null ? "" : " " + msg) + (extra == null ? "" : " " + extra));
    }
}
