/*
 * Connects the shared WebSocketManager to a P2pPlayManager. The constructor registers this object
 * as the socket listener; each socket callback becomes a named Event, and dispatchEvent maps that
 * name to an action on the manager. open is set in onOpen and cleared in onClose and onError, and
 * it gates sendBytes. Most callbacks reuse the single pendingMessage, overwriting its fields each
 * time, while onSendError builds a fresh Event. sendBytes also records the first send time and a
 * running byte total under the object lock.
 */
package app.remote.protocol;

import android.text.TextUtils;
import android.util.Base64;

import app.player.p2p.P2pPlayManager;
import app.player.p2p.PlayConfig;
import app.protocol.dispatch.ResponseDispatcher;
import app.socket.WebSocketManager;

import org.java_websocket.handshake.ServerHandshake;

import com.baidu.armvm.webrtcsdk.socket.ProtocolListener;
import com.baidu.armvm.webrtcsdk.socket.WebSocketClientImpl;

import com.baidu.armvm.webrtcsdk.log.Rlog;
import com.nortetec.base.util.HandlerUtils;

import java.nio.ByteBuffer;

/**
 * WebSocket 消息处理
 */

public class RemoteProtocol implements ProtocolListener {

    // websocket 消息事件回调
    public RemoteListener remote;

    // WebSocket 是否正常连接
    public volatile boolean open;
    /**
     * Wall-clock milliseconds of the first counted send. 0 means nothing has been counted yet;
     * guarded by this.
     */
    public long firstSendTime;
    /**
     * Running total of bytes counted by sendBytes, guarded by this.
     */
    public long bytesSent;

    /**
     * Shared by most callbacks. Fields not set by a callback keep their previous values, for
     * example payload after a text message.
     */
    public RemoteListener.Event pendingMessage;

    public RemoteProtocol(RemoteListener remote) {
        this.remote = remote;

        // 注册 WebSocket 回调
        WebSocketManager mSocketManager = WebSocketManager.getInstance();
        // Makes this instance the receiver of the socket callbacks below.
        mSocketManager.setListener(this);

        pendingMessage = new RemoteListener.Event();
        firstSendTime = 0L;
        bytesSent = firstSendTime;
    }

    public void sendBytes(byte[] bytes) {
        // WebSocket 是否已连接
        if (!open) {
            return;
        }

        // bytes must not be null here; RemoteImpl.sendBytes already filters null and short arrays.
        if (bytes.length <= 0) {
            return;
        }

        // 发送消息
        WebSocketManager manager = WebSocketManager.InstanceHolder.INSTANCE;
        WebSocketClientImpl socketClient = manager.webSocket;
        if (socketClient != null && bytes.length > 0) {
            try {
                socketClient.send(bytes);
            } catch (Exception e) {
                // Send failures go to the manager's current listener instead of being thrown to
                // the caller.
                ProtocolListener listener = manager.listener;
                if (listener != null) {
                    listener.onSendError(e);
                }
            }
        }

        // Counting runs after any successful open check, even when there was no client or send
        // threw. The total therefore reflects attempted sends.
        synchronized (this) {
            // The check below 1 keeps only the first timestamp; later sends just add to bytesSent.
            if (firstSendTime < 1) {
                firstSendTime = System.currentTimeMillis();
            }
            bytesSent += bytes.length;
        }
    }


    @Override
    public void onClose(int code, String reason, boolean remote) {
        String msg = "code: " + code + ", reason: " + reason + ", remote: " + remote;
        Rlog.i("RemoteProtocol", msg);

        open = false;

        // 1000 is the WebSocket normal-closure code. pOnClosedNormal has no case in dispatchEvent,
        // so a normal close starts no reconnect, while any other code goes to needReconnect.
        if (code == 1000) {
            pendingMessage.name = "pOnClosedNormal";
        } else {
            pendingMessage.name = "pOnClosed";
        }
        pendingMessage.data = msg;
        dispatchEvent(pendingMessage);
    }


    @Override
    public void onOpen(ServerHandshake serverHandshake) {
        // open must be true before dispatching, or the handshake sent from the pOnOpen branch
        // would be dropped by the open check in sendBytes.
        open = true;
        String data = "onOpen";
        if (serverHandshake != null) {
            data = data + " HttpStatus: " + serverHandshake.getHttpStatus() +
                    ", HttpStatusMessage: " + serverHandshake.getHttpStatusMessage();
        }

        Rlog.i("RemoteProtocol", data);
        pendingMessage.name = "pOnOpen";
        pendingMessage.data = data;
        dispatchEvent(pendingMessage);
    }

    @Override
    public void onSendError(Exception ex) {
        Rlog.ex("RemoteProtocol onSendError", ex);

        String data = "onSendError" + ex.getMessage();
        // A separate Event leaves pendingMessage untouched. pOnSendException has no case in
        // dispatchEvent, so it has no effect there.
        RemoteListener.Event event = new RemoteListener.Event();
        event.name = "pOnSendException";
        event.data = data;

        dispatchEvent(event);
    }

    @Override
    public void onMessage(String message) {
        pendingMessage.name = "pOnMessageString";
        pendingMessage.data = message;
        dispatchEvent(pendingMessage);
    }

    @Override
    public void onMessage(ByteBuffer bytes) {
        pendingMessage.name = "pOnMessageBBuffer";
        // Only name and payload change; data still holds whatever the previous event left.
        pendingMessage.payload = bytes;
        dispatchEvent(pendingMessage);
    }

    @Override
    public void onError(Exception e) {
        Rlog.ex("RemoteProtocol onError", e);

        // Cleared before dispatch, so any send attempted while the manager handles the failure is
        // dropped.
        open = false;
        String data = "onError";
        if (e != null) {
            data += e.getMessage();
        }
        pendingMessage.name = "pOnFailure";
        pendingMessage.data = data;

        dispatchEvent(pendingMessage);
    }

    /**
     * Requires remote to be a P2pPlayManager; any other RemoteListener makes the cast throw
     * ClassCastException. Event names without a case are ignored.
     */
    public final void dispatchEvent(RemoteListener.Event event) {
        if (remote == null) {
            return;
        }

        P2pPlayManager manager = (P2pPlayManager) remote;
        switch (event.name) {
            case "pOnOpen": {
                PlayConfig config = manager.config;
                // The handshake is sent only when autoShakeOnline is set, and the state string is
                // updated before sending.
                if (config != null && config.autoShakeOnline) {
                    RemoteImpl remoteImpl = manager.remoteProtocol;
                    if (remoteImpl != null) {
                        manager.remoteProtocolState = "ShakeOnline";
                        remoteImpl.sendShakeOnLine();
                    }
                }
                // Message 8 is posted to the work handler on every open, whether or not a
                // handshake was sent.
                HandlerUtils.sendMessage(manager.workHandler, 8);
                break;
            }
            case "pOnClosed":
            case "pOnFailure":
                manager.needReconnect(event.name);
                break;
            case "pOnMessageString":
                if (manager.mBaseProtocol != null && !TextUtils.isEmpty(event.data)) {
                    // Text frames are treated as Base64 of a binary packet. The decoded bytes go
                    // to the same dispatcher as binary frames.
                    manager.mBaseProtocol.dispatch(Base64.decode(event.data.getBytes(), Base64.NO_WRAP));
                }
                break;
            case "pOnMessageBBuffer": {
                ResponseDispatcher dispatcher = manager.mBaseProtocol;
                if (dispatcher != null && event.payload instanceof ByteBuffer) {
                    ByteBuffer buffer = (ByteBuffer) event.payload;
                    byte[] data = null;
                    // Copies only the remaining bytes, limit minus position: position 4 with limit
                    // 20 gives 16 bytes. get advances the buffer's position to its limit.
                    byte[] buf = new byte[buffer.limit() - buffer.position()];
                    // 只读缓冲区同样读取数据
                    buffer.get(buf);
                    data = buf;
                    // Read-only buffers are read the same way, so data holds the remaining bytes.
                    dispatcher.dispatch(data);
                }
                break;
            }
        }
    }

}
