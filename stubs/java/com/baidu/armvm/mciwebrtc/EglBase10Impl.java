package com.baidu.armvm.mciwebrtc;

/*
 * Stand-in for the native WebRTC library of the play SDK (com.baidu.armvm.mciwebrtc), a renderer
 * and codec stack that cannot run here: the types the app's WebRTC helpers name, with only the
 * members they use.
 */

/** An EGL 1.0 context sharing the given one; nothing is drawn here, so it only keeps its setup. */
public class EglBase10Impl implements EglBase10 {
    public final javax.microedition.khronos.egl.EGLContext sharedContext;
    public final int[] configAttributes;

    public EglBase10Impl(javax.microedition.khronos.egl.EGLContext sharedContext, int[] configAttributes) {
        this.sharedContext = sharedContext;
        this.configAttributes = configAttributes;
    }

    @Override
    public EglBase10.Context getEglBaseContext() {
        return () -> sharedContext;
    }
}
