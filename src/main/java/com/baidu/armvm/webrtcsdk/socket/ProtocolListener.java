package com.baidu.armvm.webrtcsdk.socket;

import org.java_websocket.handshake.ServerHandshake;

import java.nio.ByteBuffer;

/**
 * What a web socket to the cloud phone's side reports: opened, a text or binary message, closed,
 * an error, and a send that failed.
 */
public interface ProtocolListener {
    void onOpen(ServerHandshake handshake);

    void onMessage(String message);

    void onMessage(ByteBuffer bytes);

    void onClose(int code, String reason, boolean remote);

    void onError(Exception ex);

    void onSendError(Exception ex);
}
