package com.sdk.render.egl;

/*
 * Stand-in for the play SDK's renderer (com.sdk.render), which cannot run here: the one shared EGL
 * base, made on first use by the WebRTC companions' factory.
 */

import com.baidu.armvm.mciwebrtc.EglBase;

import webrtc.defaults.EglBaseFactory;

public final class EglBaseHolder {
    private static EglBase eglBase;

    private EglBaseHolder() {
    }

    public static synchronized EglBase getEglBase() {
        if (eglBase == null) {
            eglBase = EglBaseFactory.createDefault();
        }
        return eglBase;
    }
}
