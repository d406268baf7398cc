package com.nortetec.base.report;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The WebRTC session's report: whether it is reconnecting, whether it plays and its last code,
 * and the quality line encoded for the report.
 */
public class ReportHelper {
    public static volatile boolean reconnecting;
    public static volatile boolean playing;
    public static volatile int stateCode;

    public static void reset() {
        reconnecting = false;
        playing = false;
        stateCode = 0;
    }

    public static void setReconnecting(boolean value) {
        reconnecting = value;
    }

    public static void setState(boolean isPlaying, int code) {
        playing = isPlaying;
        stateCode = code;
    }

    public static String encode(String info) {
        return info == null ? null : Base64.encodeToString(info.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
