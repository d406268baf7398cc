/*
 * Connects to a WebSocket server and relays every client event (open, text or binary message,
 * close, error) to a single replaceable ProtocolListener. The listener field is read on each
 * event, so one set later receives subsequent events, and while it is null events are dropped. SSL
 * parameter setup is kept best-effort.
 */
package com.baidu.armvm.webrtcsdk.socket;

import org.java_websocket.client.WebSocketClient;

import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Map;

import javax.net.ssl.SSLParameters;

public class WebSocketClientImpl extends WebSocketClient {


    public ProtocolListener iWebSocketListener;

    public WebSocketClientImpl(URI serverUri, Map<String, String> headers, ProtocolListener listener) {
        // The headers map is passed to the library client, which sends it with the opening
        // handshake.
        super(serverUri, headers);
        iWebSocketListener = listener;
    }

    /**
     * Passing null silences every callback until a non-null listener is set again.
     */
    public void setWebSocketListener(ProtocolListener listener) {
        iWebSocketListener = listener;
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        if (iWebSocketListener != null){
            iWebSocketListener.onOpen(handshakedata);
        }
    }

    @Override
    public void onMessage(String message) {
        if (iWebSocketListener != null){
            iWebSocketListener.onMessage(message);
        }
    }
    @Override
    public void onMessage(ByteBuffer bytes) {
        if (iWebSocketListener != null){
            iWebSocketListener.onMessage(bytes);
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        if (iWebSocketListener != null){
            iWebSocketListener.onClose(code,reason,remote);
        }
    }

    @Override
    public void onError(Exception ex) {
        if (iWebSocketListener != null){
            iWebSocketListener.onError(ex);
        }
    }

    @Override
    public void onSetSSLParameters(SSLParameters sslParameters) {
        // The default SSL parameters are only applied from API level 24 on.
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N){
                super.onSetSSLParameters(sslParameters);
            }
        }catch (Exception ex){
            // The exception is only printed, so it does not leave this callback.
            ex.printStackTrace();
        }
    }
}
