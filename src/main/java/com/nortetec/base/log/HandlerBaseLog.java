package com.nortetec.base.log;

/** Where the player's base classes send their log lines; none when null. */
public class HandlerBaseLog {
    public interface LogHandler {
        void log(int level, String tag, String msg);
    }

    public static LogHandler log;

    public static void setLog(LogHandler handler) {
        log = handler;
    }

    public static void log(int level, String tag, String msg) {
        if (log != null) {
            log.log(level, tag, msg);
        }
    }
}
