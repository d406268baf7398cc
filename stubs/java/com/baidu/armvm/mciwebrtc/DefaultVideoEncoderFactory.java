package com.baidu.armvm.mciwebrtc;

/*
 * Stand-in for the native WebRTC library of the play SDK (com.baidu.armvm.mciwebrtc), a renderer
 * and codec stack that cannot run here: the types the app's WebRTC helpers name, with only the
 * members they use.
 */

/** The hardware and software encoders; none is available here. */
public class DefaultVideoEncoderFactory implements VideoEncoderFactory {
    public DefaultVideoEncoderFactory(EglBase.Context eglContext, boolean enableIntelVp8Encoder, boolean enableH264HighProfile) {
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return new VideoCodecInfo[0];
    }
}
