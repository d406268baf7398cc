package com.nortetec.base.util;

import android.os.Handler;
import android.os.Message;

/**
 * Handler calls that do nothing once the player has dropped its handler (null).
 */
public final class HandlerUtils {

    public static void sendEmptyMessage(Handler handler, int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    public static void sendEmptyMessageDelayed(Handler handler, int what, long delayMillis) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(what, delayMillis);
        }
    }

    /** Drops any pending message of this kind first, so only the newest one waits. */
    public static void replaceEmptyMessageDelayed(Handler handler, int what, long delayMillis) {
        if (handler != null) {
            handler.removeMessages(what);
            handler.sendEmptyMessageDelayed(what, delayMillis);
        }
    }

    public static void removeMessages(Handler handler, int what) {
        if (handler != null) {
            handler.removeMessages(what);
        }
    }

    /** A message of the handler with its what and two arguments, or null without a handler. */
    public static Message obtainMessage(Handler handler, int what, int arg1, int arg2) {
        return handler == null ? null : handler.obtainMessage(what, arg1, arg2);
    }

    public static void sendMessage(Handler handler, int what) {
        sendEmptyMessage(handler, what);
    }

    public static void sendMessage(Handler handler, Message message) {
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    public static void sendMessageDelayed(Handler handler, Message message, long delayMillis) {
        if (handler != null) {
            handler.sendMessageDelayed(message, delayMillis);
        }
    }

    /** Drops the handler's pending messages and callbacks with the token (all when null). */
    public static void clearMessages(Handler handler, Object token) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(token);
        }
    }
}
