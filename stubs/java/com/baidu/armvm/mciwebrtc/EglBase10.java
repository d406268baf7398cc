package com.baidu.armvm.mciwebrtc;

/*
 * Stand-in for the native WebRTC library of the play SDK (com.baidu.armvm.mciwebrtc), a renderer
 * and codec stack that cannot run here: the types the app's WebRTC helpers name, with only the
 * members they use.
 */

public interface EglBase10 extends EglBase {
    interface Context extends EglBase.Context {
        javax.microedition.khronos.egl.EGLContext getRawContext();
    }
}
