package com.nortetec.base.report;

/**
 * Times and counts of one play: when it began, whether it is the first start or a reconnect, and
 * the video quality picked last.
 */
public class PlayStats {
    public static long beginTime;
    public static boolean firstStart;
    public static boolean reconnect;
    public static int reconnectCount;
    public static int videoQuality = -1;

    public static void begin() {
        beginTime = System.currentTimeMillis();
        reconnectCount = 0;
    }

    public static void reset() {
        beginTime = System.currentTimeMillis();
    }

    public static void setFirstStart(boolean first) { firstStart = first; }

    public static void setReconnect(boolean isReconnect) {
        reconnect = isReconnect;
        if (isReconnect) {
            reconnectCount++;
        }
    }

    public static void recordVideoQuality(boolean byUser, int quality) {
        videoQuality = quality;
    }
}
