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
}
