package com.nortetec.play.log;

import android.util.Log;

import com.nortetec.base.log.HandlerBaseLog;

/** Writes the base classes' log lines to the Android log. */
public class PlayLogHandler implements HandlerBaseLog.LogHandler {
    @Override
    public void log(int level, String tag, String msg) {
        Log.println(level, tag, msg);
    }
}
