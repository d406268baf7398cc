/*
 * Static helpers and process-wide settings for playback: H.264 start-code handling, the current
 * video size with a change flag, mouse and roller tuning, touch and pause timing, a hardware AVC
 * decoder check, deletion of expired log files, and a test hook that MediaDecoder reads to inject
 * errors. Most values are plain static fields with getters and setters; only the two video flags
 * and sTestHard2Test are volatile.
 */
package com.nortetec.play;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.util.Log;

import com.nortetec.base.util.CommonUtils;

import java.io.File;
import java.util.Calendar;

public final class Util extends CommonUtils {
    public static final String TAG = Util.class.getSimpleName();

    /**
     * The four-byte Annex B start code 00 00 00 01 that comes before each H.264 NAL unit.
     */
    public static final byte[] H264_HEADS = {0, 0, 0, 1};

    public static final String REQUEST_H264 = "requestH264";

    /**
     * Milliseconds that MediaDecoder sleeps in its error paths before reporting.
     */
    public static final int DECODE_RENDER_SLEEP_TIME = 500;
    public static volatile boolean isFirstVideoReceive = false;

    public static int videoWidth = 0;//当前视频分辨率(宽)
    public static int videoHeight = 0;//当前视频分辨率(高)
    public static int videoScreenRotation = 0;

    public static boolean sAudioResume = true;

    /**
     * 添加h264头信息.
     */
    public static byte[] addH264Heads(byte[] data) {
        // Adds the start code when it is missing, so a 5-byte frame becomes 9 bytes beginning
        // 0,0,0,1. Null or empty input is returned unchanged. A three-byte 00 00 01 prefix is not
        // recognised, so such data also gets the four bytes.
        if ((null != data) && (data.length > 0) && !hasH264Heads(data)) {
            Log.e("mci", "h264 data has't heads!");
            SWLog.logWarning("mci", "h264 data has't heads!");
            byte[] stream = new byte[data.length + H264_HEADS.length];
            System.arraycopy(H264_HEADS, 0, stream, 0, H264_HEADS.length);
            System.arraycopy(data, 0, stream, H264_HEADS.length, data.length);
            return stream;
        }
        return data;
    }

    public static boolean hasH264Heads(byte[] data) {
        // Needs at least four bytes; shorter arrays count as lacking the start code.
        return (null != data) && (data.length > 3) && (data[0] == 0) && (data[1] == 0)
                && (data[2] == 0) && (data[3] == 1);
    }

    public static int ceilDivide(int dividend, int divisor) {
        // Ceiling of a positive quotient: ceilDivide(10, 4) = (10 + 3) / 4 = 3. The divisor must
        // be positive, and a dividend near Integer.MAX_VALUE overflows.
        return (dividend + divisor - 1) / divisor;
    }

    public static boolean useMouse;

    public static int rollerNum = 3;
    public static int rollerStep = 50;
    public static int rollerSleepTime = 25;

    public static int getRollerNum() {
        return rollerNum;
    }

    public static void setRollerNum(final int rollerNum) {
        Util.rollerNum = rollerNum;
    }

    public static int getRollerSleepTime() {
        return rollerSleepTime;
    }

    public static void setRollerSleepTime(final int rollerSleepTime) {
        Util.rollerSleepTime = rollerSleepTime;
    }

    public static int getRollerStep() {
        return rollerStep;
    }

    public static void setRollerStep(final int rollerStep) {
        Util.rollerStep = rollerStep;
    }

    public static boolean isCheckCutYuv() {
        return checkCutYuv;
    }

    public static void setCheckCutYuv(final boolean checkCutYuv) {
        Util.checkCutYuv = checkCutYuv;
    }

    /**
     * 调整鼠标形状的时间,单位:毫秒.默认15秒.
     */
    public static int adjustMouseCursorTime = 15 * 1000;

    public static int adjustMouseHover;

    /**
     * 距离鼠标距离在3个像素之内的，偏差调整.
     */
    public static int ADJUST_MOUSE_MIN = 3;

    /**
     * 是否检查裁切的图片.
     */
    public static boolean checkCutYuv = true;

    public static boolean isVideoChanged() {
        return videoChanged;
    }

    public static void setVideoChanged(final boolean videoChanged) {
        Util.videoChanged = videoChanged;
    }

    /**
     * 分辨率变化.
     */
    public static volatile boolean videoChanged;

    /**
     * 获取调整鼠标形状的时间.
     */
    public static int getAdjustMouseCursorTime() {
        return adjustMouseCursorTime;
    }

    /**
     * 设置调整鼠标形状的时间,秒为单位.
     */
    public static void setAdjustMouseCursorTime(final int adjustMouseCursorTime) {
        // Takes seconds and stores milliseconds: 20 becomes 20000, which the getter returns.
        Util.adjustMouseCursorTime = adjustMouseCursorTime * 1000;
    }

    public static int getAdjustMouseHover() {
        return adjustMouseHover;
    }

    public static void setAdjustMouseHover(final int adjustMouseHover) {
        Util.adjustMouseHover = adjustMouseHover;
    }

    public static boolean sSdkHandleNotSupportVideo = true;

    /**
     * 无视频无图像时间.
     */
    public static long noVideoDataTimeout = 30 * 1000;

    public static long getNoVideoDataTimeout() {
        return noVideoDataTimeout;
    }

    public static void setNoVideoDataTimeout(final long noVideoDataTimeout) {
        Util.noVideoDataTimeout = noVideoDataTimeout;
    }

    /**
     * sdk内部是否处理不支持的编码格式.
     */
    public static boolean isSdkHandleNotSupportVideo() {
        return sSdkHandleNotSupportVideo;
    }

    public static void setSdkHandleNotSupportVideo(final boolean sdkHandleNotSupportVideo) {
        sSdkHandleNotSupportVideo = sdkHandleNotSupportVideo;
    }

    public static boolean isIgnoreTouchResolution() {
        return ignoreTouchResolution;
    }

    public static void setIgnoreTouchResolution(final boolean ignoreTouchResolution) {
        Util.ignoreTouchResolution = ignoreTouchResolution;
    }

    public static boolean ignoreTouchResolution = false;

    public static void setUseMouse(final boolean useMouse) {
        Util.useMouse = useMouse;
        Log.d(TAG, "setUseMouse useMouse = " + useMouse);
    }

    public static boolean isUseMouse() {
        return useMouse;
    }

    public static void setAudioResume(final boolean enabled) {
        sAudioResume = enabled;
    }

    public static boolean isAudioResume() {
        return sAudioResume;
    }

    public static boolean isUseHard() {
        // True exactly when isSupportMediaCodecHardDecoder finds a non-google AVC decoder.
        if (!isSupportMediaCodecHardDecoder(MediaFormat.MIMETYPE_VIDEO_AVC)) {
            return false;
        }
        return true;
    }

    public static int onlineType;

    public static int getOnlineType() {
        return onlineType;
    }

    public static void setOnlineType(final int onlineType) {
        Util.onlineType = onlineType;
    }

    /**
     * 是否支持硬解码.
     */
    public static boolean isSupportMediaCodecHardDecoder(final String type) {
        // Scans every codec. A decoder whose name does not contain "google" counts as hardware,
        // and the first exact MIME match returns true. Any exception while listing gives false.
        try {
            int codecCount = MediaCodecList.getCodecCount();
            for (int i = 0; i < codecCount; i++) {
                MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
                if (!codecInfo.isEncoder() && !codecInfo.getName().contains("google")) {
                    String[] types = codecInfo.getSupportedTypes();
                    for (String type1 : types) {
                        if (type1.equals(type)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.d("checkomx", "isSupportMediaCodecHardDecoder error");
        }
        return false;
    }

    public static int getVideoWidth() {
        return videoWidth;
    }

    public static void setVideoWidth(final int videoWidth) {
        // Marks videoChanged only when the width really changes. These setters never clear the
        // flag; clearing it is left to setVideoChanged(false).
        if (Util.videoWidth != videoWidth) {
            setVideoChanged(true);
        }
        Util.videoWidth = videoWidth;
    }

    public static int getVideoHeight() {
        return videoHeight;
    }

    public static void setVideoHeight(final int videoHeight) {
        // Same change check as for the width.
        if (Util.videoHeight != videoHeight) {
            setVideoChanged(true);
        }
        Util.videoHeight = videoHeight;
    }

    public static int getVideoScreenRotation() {
        return videoScreenRotation;
    }

    public static void setVideoScreenRotation(final int videoScreenRotation) {
        Util.videoScreenRotation = videoScreenRotation;
    }

    public static boolean isFirstVideoReceive() {
        return isFirstVideoReceive;
    }

    public static void setIsFirstVideoReceive(final boolean isFirstVideoReceive) {
        Util.isFirstVideoReceive = isFirstVideoReceive;
    }

    public static void sleep(long time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            // The interrupt status is restored so the caller can see the stop request.
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
    }

    /**
     * 24 hours in milliseconds.
     */
    public static final long FILE_TIME_OUT = 24 * 3600 * 1000;

    /**
     * 30 seconds in milliseconds.
     */
    public static final long PICTURE_FILE_TIME_OUT = 30 * 1000;

    /**
     * 删除过期的日志文件
     *
     * @param expiredTime 过期时间,单位:天
     */
    public static void handlerFileOutOfDate(final File path, final int expiredTime) {
        // Does nothing for a null or non-directory path or a non-positive day count; only regular
        // files ending in ".log" are considered.
        if (path == null || !path.isDirectory() || expiredTime <= 0) {
            return;
        }
        File[] subFiles = path.listFiles();
        if (subFiles == null || subFiles.length <= 0) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        int subFilesLen = subFiles.length;
        for (int i = 0; i < subFilesLen; i++) {
            File subFile = subFiles[i];
            if (!subFile.isFile()) {
                continue;
            }

            boolean isOutOfDate = false;
            String date = null;
            String format = "log";
            String name = subFile.getName();
            if (name == null || !name.endsWith("." + format)) {
                continue;
            }

            // 获取文件明中的日期.
            date = name.substring(format.length());
            // Dropping the first three characters (the length of "log") turns a name like
            // logYYYY-MM-DD.log into YYYY-MM-DD.log, which must split into exactly three parts. A
            // non-numeric part makes Integer.valueOf throw, which ends the whole pass.
            String[] split = date.split("-");
            if (split == null || split.length != 3) {
                continue;
            }
            int year = Integer.valueOf(split[0]);
            int month = Integer.valueOf(split[1]) - 1;
            // The day part loses its trailing ".log" before parsing.
            int day = Integer.valueOf(split[2].substring(0, split[2].length() - ".log".length()));
            Calendar calendar = Calendar.getInstance();
            // Calendar months are zero-based, hence the minus one above; the time set is the start
            // of that day.
            calendar.set(year, month, day, 0, 0, 0);
            long subFileTime = calendar.getTimeInMillis();
            // A file older than expiredTime whole days is deleted; 7 days gives 7 * 86,400,000 =
            // 604,800,000 ms. The 3600L keeps the product in long arithmetic.
            isOutOfDate = (currentTime - subFileTime) > (expiredTime * 3600L * 24 * 1000);
            if (isOutOfDate) {
                subFile.delete();
            }
        }
    }

    public static long pauseTime = -1;
    /**
     * Defaults in milliseconds: a 50 s pause timeout and a 4 s gap.
     */
    public static long pauseTimeout = 50 * 1000;
    public static long pauseErrGap = 4 * 1000;

    public static long getPauseTimeout() {
        return pauseTimeout;
    }

    public static void setPauseTimeout(long pauseTimeout) {
        Util.pauseTimeout = pauseTimeout;
    }

    public static long getPauseErrGap() {
        return pauseErrGap;
    }

    public static void setPauseErrGap(long pauseErrGap) {
        Util.pauseErrGap = pauseErrGap;
    }

    public static long getPauseTime() {
        return pauseTime;
    }

    public static void setPauseTime(long pauseTime) {
        Util.pauseTime = pauseTime;
    }
    public static volatile int sTestHard2Test = -1; // test hook: 100041 configure, 100042 queue input, 100043 render
}
