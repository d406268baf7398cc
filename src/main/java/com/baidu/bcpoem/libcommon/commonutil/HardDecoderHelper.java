package com.baidu.bcpoem.libcommon.commonutil;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;

/**
 * Whether this phone can decode the cloud phone's video in hardware.
 */
public class HardDecoderHelper {

    /** MediaCodecList's full codec listing is there from Android 5.0. */
    public static boolean isPhoneSdkVersionSupportHardDecoder() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * True when a decoder for the MIME type exists that is not one of Android's software codecs.
     */
    public static boolean isSupportMediaCodecHardDecoder(String mimeType) {
        try {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                if (info.isEncoder()) {
                    continue;
                }
                String name = info.getName();
                if (name.startsWith("OMX.google.") || name.startsWith("c2.android.")) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if (type.equalsIgnoreCase(mimeType)) {
                        return true;
                    }
                }
            }
        } catch (RuntimeException e) {
            return false;
        }
        return false;
    }

    /** The phone itself: it has a hardware H.264 decoder. */
    public static boolean isSupportMobileHardDecoder() {
        return isSupportMediaCodecHardDecoder(MediaFormat.MIMETYPE_VIDEO_AVC);
    }
}
