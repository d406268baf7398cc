package com.nortetec.base.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.nortetec.base.PlayEventListener;

import java.io.File;
import java.security.SecureRandom;

/**
 * Player settings shared by the whole process (application, user id, forced portrait, default
 * video levels, log path) and the stored encode type.
 */
public class CommonUtils {
    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static Application sApplication;
    public static String sUUID;
    public static boolean sUUIDSet;
    public static String sLogPath;
    private static boolean allowDefaultVideoLevels = true;
    private static boolean forcePortrait;

    public static void setAllowDefaultVideoLevels(boolean allow) {
        allowDefaultVideoLevels = allow;
    }

    public static boolean isAllowDefaultVideoLevels() {
        return allowDefaultVideoLevels;
    }

    public static void setForcePortrait(boolean portrait) {
        forcePortrait = portrait;
    }

    public static boolean getForcePortrait() {
        return forcePortrait;
    }

    public static void setUUID(String uuid, boolean set) {
        sUUID = uuid;
        sUUIDSet = set;
    }

    /** Whether WebRTC's statistics are written to a file; no caller turns it on, so it is off. */
    public static boolean issSaveWebrtcStatics() {
        return false;
    }

    /** Whether WebRTC's statistics are left unpolled; nothing turns it on, so they are polled. */
    public static boolean issCloseWebRtcLog() {
        return false;
    }

    /** Whether the pad's candidates take the signalling host's address; nothing turns it on. */
    public static boolean isReplaceUdpInfo() {
        return false;
    }

    /** The phone's clipboard as it arrives; an absent one is empty. */
    public static String parseClipper(String clipper) {
        return clipper == null ? "" : clipper;
    }

    /** A cloud phone event (3/11) goes to the listener as a cloud notice of type 11. */
    public static void handleCloudPhoneEvent(PlayEventListener listener, String event) {
        if (listener != null && event != null) {
            listener.onCloudNotify(11, event);
        }
    }

    public static int bytes2IntLE(byte[] bytes) {
        return (bytes[0] & 0xff) | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    public static void setLogPath(String logPath) {
        sLogPath = logPath;
    }

    /** The stored encode type, or -1 when none is stored or there is no application yet. */
    public static int getEncodeType(String prefsName, String key) {
        if (sApplication == null) {
            return -1;
        }
        return sApplication.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(key, -1);
    }

    public static void saveEncodeType(String prefsName, String key, int encodeType) {
        if (sApplication == null) {
            return;
        }
        SharedPreferences prefs = sApplication.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        prefs.edit().putInt(key, encodeType).apply();
    }

    public static String getRandomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(LETTERS.charAt(RANDOM.nextInt(LETTERS.length())));
        }
        return builder.toString();
    }

    public static String getExternalStorageFilePath() {
        if (sLogPath != null) {
            return sLogPath;
        }
        return sApplication == null ? null : new File(sApplication.getFilesDir(), "playlog").getPath() + "/";
    }

    /** Deletes the files in dir that were last changed more than maxAgeMs ago. */
    public static void removeTimeoutFile(String dir, long maxAgeMs) {
        if (dir == null) {
            return;
        }
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File file : files) {
            if (file.isFile() && now - file.lastModified() > maxAgeMs) {
                file.delete();
            }
        }
    }
}
