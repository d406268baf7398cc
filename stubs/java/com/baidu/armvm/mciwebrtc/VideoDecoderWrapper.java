package com.baidu.armvm.mciwebrtc;

/*
 * Stand-in for the native WebRTC library's video decoder wrapper: the count of frames decoded and
 * the time they took, which the library's decoder adds to and the play managers read and clear.
 * No frame is decoded here, so both stay 0.
 */
public class VideoDecoderWrapper {
    public static volatile int sDecodeNum;
    public static volatile int sDecodeTimeMs;
}
