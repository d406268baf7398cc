package com.nortetec.base.report;

import com.nortetec.base.SWPlayInfo;

/**
 * What the player reports about itself and the current stream: versions, package, decoder,
 * resolution, levels, start type and the last error.
 */
public class SdkConfig {
    public static String verName;
    public static String sdkVersion;
    public static int sdkCode;
    public static String sdkType;
    public static String packageName;
    public static String decoderName;
    public static String videoResolution;
    public static SWPlayInfo.VideoLevel[] videoLevels;
    public static int startType;
    public static int errorCode;
    public static String appName;
    public static String loadError;
    public static String performanceInfo;
    public static int width;
    public static int height;
    public static int videoQuality;
    public static int videoBitrate;
    public static int videoFps;
    public static int pauseErrCode;
    public static int resumeErrorCode;
    public static long connectStart;
    public static int reconnectCount;
    public static long reconnectStartTime;
    public static long reconnectSuccessTime;
    public static long reconnectFailTime;
    public static int reconnectResult;

    public static void init() {
        packageName = null;
        decoderName = null;
        videoResolution = null;
        videoLevels = null;
        startType = 0;
        errorCode = 0;
    }

    public static void setVerName(String name) { verName = name; }
    public static void setSdkVersion(int version) { sdkVersion = String.valueOf(version); }
    public static void setSdkVersion(String version) { sdkVersion = version; }
    public static void setSdkCode(int code) { sdkCode = code; }
    public static void setSdkType(String type) { sdkType = type; }
    public static void setPackageName(String name) { packageName = name; }
    public static void setDecoderName(String name) { decoderName = name; }
    public static void setVideoResolution(String resolution) { videoResolution = resolution; }
    public static void setVideoLevels(SWPlayInfo.VideoLevel[] levels) { videoLevels = levels; }
    public static void setStartType(int type) { startType = type; }
    public static void setErrorCode(int code) { errorCode = code; }
    public static void setAppName(String name) { appName = name; }
    public static void setLoadError(String error) { loadError = error; }
    public static void setPerformanceInfo(String info) { performanceInfo = info; }
    public static void setWidth(int value) { width = value; }
    public static void setHeight(int value) { height = value; }
    public static void setPauseErrCode(int code) { pauseErrCode = code; }
    public static void setResumeErrorCode(int code) { resumeErrorCode = code; }
    public static void setConnectStart(long time) { connectStart = time; }
    public static int getReconnectCount() { return reconnectCount; }
    public static void setReconnectCount(int count) { reconnectCount = count; }
    public static void setReconnectStartTime(long time) { reconnectStartTime = time; }
    public static void setReconnectSuccessTime(long time) { reconnectSuccessTime = time; }
    public static void setReconnectFailTime(long time) { reconnectFailTime = time; }
    public static void setReconnectResult(int result) { reconnectResult = result; }

    /** The video quality the pad sends, with its bitrate and frame rate. */
    public static void setVideoInfo(int quality, int bitrate, int fps) {
        videoQuality = quality;
        videoBitrate = bitrate;
        videoFps = fps;
    }
}
