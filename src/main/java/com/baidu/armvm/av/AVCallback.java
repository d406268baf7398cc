package com.baidu.armvm.av;

import java.nio.ByteBuffer;

/**
 * Receives what the AV encoders produce for the phone: encoded data (type 1 video, type 2 audio,
 * the buffer positioned at the data) and their failures (type 1: the camera must be restarted).
 */
public interface AVCallback {
    void handleAVData(int type, ByteBuffer buffer, int key, int size);

    void exceptionHandler(int errorType);
}
