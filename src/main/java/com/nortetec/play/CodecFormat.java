/*
 * Value holder with final fields describing a decoder input format: MIME type, frame size, profile
 * and level, plus codec-specific data buffers. Each factory method fills one group of fields and
 * sets the other group to -1.
 */
package com.nortetec.play;

import java.util.Collections;
import java.util.List;

public class CodecFormat {

    public final String mimeType;
    public final int width;
    public final int height;
    public final int profile;
    public final int level;
    public final List<byte[]> csdBuffers;


    public CodecFormat(String mimeType, int width, int height, float frameRate, int profile, int level, int inputSize, List<byte[]> csdBuffers) {
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.profile = profile;
        this.level = level;
        // A null list becomes an empty one, so code that iterates csdBuffers needs no null check.
        this.csdBuffers = csdBuffers == null ? Collections.emptyList() : csdBuffers;
    }

    /**
     * Size-based format: profile and level are both set to -1.
     */
    public static CodecFormat createFormat(
            String mimeType,
            int width,
            int height,
            float frameRate,
            List<byte[]> csdBuffers) {
        return new CodecFormat(
                mimeType, width, height, frameRate,
                -1, -1,
                -1, csdBuffers);
    }


    /**
     * Profile-based format: width and height are both set to -1.
     */
    public static CodecFormat createFormatWithLevel(
            String mimeType,
            int profile,
            int level,
            int inputSize,
            List<byte[]> csdBuffers) {
        return new CodecFormat(
                mimeType, -1, -1,
                -1.0F, profile, level, inputSize, csdBuffers);
    }


}
