package com.baidu.armvm.mciwebrtc;

/*
 * Stand-in for the native WebRTC library of the play SDK (com.baidu.armvm.mciwebrtc), a renderer
 * and codec stack that cannot run here: the types the app's WebRTC helpers name, with only the
 * members they use.
 */

public interface EglBase {
    /** EGL_RED_SIZE, EGL_GREEN_SIZE, EGL_BLUE_SIZE 8 each, EGL_RENDERABLE_TYPE OpenGL ES 2, EGL_NONE. */
    int[] CONFIG_PLAIN = {0x3024, 8, 0x3023, 8, 0x3022, 8, 0x3040, 4, 0x3038};

    Context getEglBaseContext();

    interface Context {
    }
}
