package app.protocol;

import app.sdk.core.protocol.draft.ProtocolDraft;
import app.sdk.core.protocol.handshake.DefaultResponseHandshake;

import common.sdk.core.websocket.WebSocketConnection;
import common.sdk.core.websocket.frame.Frame;
import common.sdk.core.websocket.frame.PingFrame;
import common.sdk.core.websocket.frame.PongFrame;
import common.sdk.core.websocket.handshake.HandshakeInfo;
import common.sdk.core.websocket.handshake.RequestHandshake;
import common.sdk.core.websocket.handshake.ResponseHandshake;
import common.sdk.core.websocket.handshake.ResponseHandshakeBuilder;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

/**
 * Callbacks for one WebSocket connection. The concrete methods give default handshake, ping and
 * pong handling.
 */
public abstract class WebSocketListener {

    public PingFrame pingFrame;

    public ResponseHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocketConnection conn, ProtocolDraft draft, RequestHandshake request) {
        // As server, every request gets the default response handshake, with no checks here.
        return new DefaultResponseHandshake();
    }

    public void onWebsocketHandshakeSentAsClient(WebSocketConnection conn, RequestHandshake request) {
    }

    /**
     * One PingFrame is created lazily and reused for every ping from this listener.
     */
    public PingFrame onPreparePing(WebSocketConnection conn) {
        if (pingFrame == null) {
            pingFrame = new PingFrame();
        }
        return pingFrame;
    }

    public abstract void onWebsocketOpen(WebSocketConnection conn, HandshakeInfo handshakedata);

    public abstract void onWebsocketClose(WebSocketConnection conn, int code, String reason, boolean remote);

    // 关闭链接调用
    public abstract void onWebsocketCloseInitiated(WebSocketConnection conn, int code, String reason);

    // 关闭链接调用
    public abstract void onWebsocketClosing(WebSocketConnection conn, int code, String reason, boolean remote);

    public abstract void onWebsocketMessage(WebSocketConnection conn, String message);

    public abstract void onWebsocketError(WebSocketConnection conn, Exception ex);

    public abstract void onWriteDemand(WebSocketConnection conn);


    public abstract InetSocketAddress getLocalSocketAddress(WebSocketConnection conn);

    public abstract InetSocketAddress getRemoteSocketAddress(WebSocketConnection conn);

    /**
     * Binary counterpart of the text onWebsocketMessage overload.
     */
    public abstract void onWebsocketMessage(WebSocketConnection conn, ByteBuffer message);

    /**
     * No-op hooks; override them to inspect the handshake or pongs.
     */
    public void onWebsocketHandshakeReceivedAsClient(WebSocketConnection conn, RequestHandshake request, ResponseHandshake response) {
    }

    public void onWebsocketPong(WebSocketConnection conn, Frame pong) {
    }

    public void onWebsocketPing(WebSocketConnection conn, Frame ping) {
        // Every ping is answered with a pong built from it. The cast throws ClassCastException if
        // the frame is not a PingFrame.
        PongFrame pong = new PongFrame((PingFrame) ping);
        conn.sendFrame(pong);
    }
}
