/*
 * Holds a single process-wide client connection. setListener must be called before connect2,
 * because the listener is passed into the client when it is created. send forwards text and
 * reports failures to the listener rather than throwing. close shuts the connection with normal
 * code 1000 and drops the client, after which send does nothing.
 */
package app.socket;

import android.text.TextUtils;

import com.baidu.armvm.webrtcsdk.log.Rlog;
import com.baidu.armvm.webrtcsdk.socket.WebSocketClientImpl;

import com.baidu.armvm.webrtcsdk.socket.ProtocolListener;

import java.net.URI;
import java.util.HashMap;

//websocket
public class WebSocketManager {
    public ProtocolListener listener;
    public WebSocketClientImpl webSocket;

    /**
     * The holder class is initialized on first use of getInstance, so the JVM creates exactly one
     * instance.
     */
    public static class InstanceHolder {
        public static final WebSocketManager INSTANCE = new WebSocketManager();
    }

    public static WebSocketManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void close() {
        if (webSocket != null) {
            Rlog.d("WebSocketManager", "manual close WebSocket");
            webSocket.close(1000, "manual close");
            webSocket.setWebSocketListener(null);
            webSocket = null;
        }
    }

    public void setListener(ProtocolListener listener) {
        this.listener = listener;
    }

    /**
     * Null or empty URLs are ignored.
     */
    public void connect2(String url) {
        if (!TextUtils.isEmpty(url)) {

            // A malformed URL throws here, outside the try block below.
            URI uri = URI.create(url);

            HashMap<String, String> headers = new HashMap<>();
            // Requests the janus-protocol subprotocol during the handshake.
            headers.put("Sec-WebSocket-Protocol", "janus-protocol");

            webSocket = new WebSocketClientImpl(uri, headers, listener);
            webSocket.connect();

            // keep connect
            try {
                webSocket.setTcpNoDelay(true);
                webSocket.setReuseAddr(true);

                // The library marks the socket running and starts its lost-connection timer itself once open.
                // The socket may still be null here, in which case keep-alive and no-delay are not
                // applied.
                if (webSocket.getSocket() != null) {
                    webSocket.getSocket().setKeepAlive(true);
                    webSocket.getSocket().setTcpNoDelay(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Nothing is sent when there is no client or the text is empty. Send exceptions, such as
     * sending while not connected, go to the listener instead of the caller.
     */
    public void send(String text) {
        if (webSocket != null && !TextUtils.isEmpty(text)) {
            try {
                webSocket.send(text);
            } catch (Exception e) {
                if (listener != null) {
                    listener.onError(e);
                }
            }
        }
    }
}
