package com.baidu.armvm.mciwebrtc;

/*
 * Stand-in for the native WebRTC library of the play SDK (com.baidu.armvm.mciwebrtc), a renderer
 * and codec stack that cannot run here: the types the app's WebRTC helpers name, with only the
 * members they use.
 */

/** An EGL 1.4 context sharing the given one; nothing is drawn here, so it only keeps its setup. */
public class EglBase14Impl implements EglBase14 {
    public final android.opengl.EGLContext sharedContext;
    public final int[] configAttributes;

    public EglBase14Impl(android.opengl.EGLContext sharedContext, int[] configAttributes) {
        this.sharedContext = sharedContext;
        this.configAttributes = configAttributes;
    }

    @Override
    public EglBase14.Context getEglBaseContext() {
        return () -> sharedContext;
    }

    /** EGL 1.4 came with Android 4.3 (API 18). */
    public static boolean isEGL14Supported() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2;
    }
}
