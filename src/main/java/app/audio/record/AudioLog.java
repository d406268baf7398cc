package app.audio.record;

import android.util.Log;

/**
 * The microphone recorder's log. Nothing is written until enabled is set; DEBUG also lets the
 * per-buffer messages through.
 */
public final class AudioLog {
    public static boolean enabled = false;
    public static boolean DEBUG = false;

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (enabled && DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void error(String tag, String msg, Throwable e) {
        if (enabled) {
            Log.e(tag, msg, e);
        }
    }
}
