/*
 * Defines the callback base for a Java-WebSocket connection. Subclasses must implement open,
 * close, closing, message (text and binary), error, write-demand and address lookups. The default
 * methods accept any handshake, reuse one ping frame and answer each ping with a pong.
 */
package app.protocol;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.framing.Framedata;
import org.java_websocket.framing.PingFrame;
import org.java_websocket.framing.PongFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.Handshakedata;
import org.java_websocket.handshake.HandshakeImpl1Server;
import org.java_websocket.handshake.ServerHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

public abstract class WebSocketListener {

    /**
     * Created lazily by onPreparePing, after which the same instance is returned for every ping.
     */
    public PingFrame pingFrame;

    public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket conn, Draft draft, ClientHandshake request) {
        // Accepts every client handshake and returns an empty response with no extra headers.
        return new HandshakeImpl1Server();
    }

    public void onWebsocketHandshakeSentAsClient(WebSocket conn, ClientHandshake request) {
    }

    public PingFrame onPreparePing(WebSocket conn) {
        if (pingFrame == null) {
            pingFrame = new PingFrame();
        }
        return pingFrame;
    }

    public abstract void onWebsocketOpen(WebSocket conn, Handshakedata handshakedata);

    public abstract void onWebsocketClose(WebSocket conn, int code, String reason, boolean remote);

    // 关闭链接调用
    public abstract void onWebsocketCloseInitiated(WebSocket conn, int code, String reason);

    // 关闭链接调用
    public abstract void onWebsocketClosing(WebSocket conn, int code, String reason, boolean remote);

    public abstract void onWebsocketMessage(WebSocket conn, String message);

    public abstract void onWebsocketError(WebSocket conn, Exception ex);

    public abstract void onWriteDemand(WebSocket conn);


    public abstract InetSocketAddress getLocalSocketAddress(WebSocket conn);

    public abstract InetSocketAddress getRemoteSocketAddress(WebSocket conn);

    /**
     * Receives binary frames; text frames arrive through the String overload.
     */
    public abstract void onWebsocketMessage(WebSocket conn, ByteBuffer message);

    public void onWebsocketHandshakeReceivedAsClient(WebSocket conn, ClientHandshake request, ServerHandshake response) {
    }

    /**
     * Pongs are ignored, so nothing here tracks whether the peer is alive.
     */
    public void onWebsocketPong(WebSocket conn, Framedata pong) {
    }

    /**
     * Replies to each ping immediately with a pong built from that ping. The cast assumes the
     * incoming frame is a ping frame.
     */
    public void onWebsocketPing(WebSocket conn, Framedata ping) {
        PongFrame pong = new PongFrame((PingFrame) ping);
        conn.sendFrame(pong);
    }
}
