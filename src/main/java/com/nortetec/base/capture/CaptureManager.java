package com.nortetec.base.capture;

import android.content.Context;

import com.nortetec.base.bean.AVEncodeParamsBean;

/**
 * The player's own capture of local audio and video for the pad: whether it may capture, whether
 * it is capturing or paused, and the encoder settings. Frames themselves come from the app's
 * MediaHelper.
 */
public class CaptureManager {
    public static Context context;
    public static boolean enabled;
    public static boolean capturing;
    public static boolean paused;
    public static boolean checkCutYuv;
    public static boolean displayFlag;
    public static AVEncodeParamsBean encodeParams;

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static void setCaptureEnabled(boolean enable) {
        enabled = enable;
        if (!enable) {
            capturing = false;
        }
    }

    public static void startCapture() {
        capturing = enabled;
        paused = false;
    }

    public static void stopCapture() {
        capturing = false;
    }

    public static void pause() {
        paused = true;
    }

    public static void resume() {
        paused = false;
    }

    public static void reset() {
        capturing = false;
        paused = false;
    }

    public static void release() {
        reset();
        encodeParams = null;
    }

    public static void setCheckCutYuv(boolean check) { checkCutYuv = check; }
    public static void setDisplayFlag(boolean flag) { displayFlag = flag; }
    public static void setEncodeParams(AVEncodeParamsBean params) { encodeParams = params; }
}
