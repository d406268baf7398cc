/*
 * Builds signalling packets from a PlayConfig and hands them to RemoteProtocol, which writes them
 * to the WebSocket. Each send method creates its own 1024-byte FlatBufferBuilder and creates any
 * strings before the table that uses them. It then finishes the buffer and wraps it with
 * NavigationHelper.buildPacket, passing an integer pair that differs per message. Every packet
 * leaves through sendBytes, so a missing protocol or a closed socket silently drops it. The
 * constructor sets config and protocol; nothing here assigns webRtcClient.
 */
package app.remote.protocol;

import android.text.TextUtils;

import app.player.p2p.PlayConfig;

import proto.flat.schema.message.ControlApp;
import proto.flat.schema.message.ShakeOffer;
import proto.flat.schema.message.ShakeOnline;

import com.baidu.armvm.webrtcsdk.log.Rlog;
import com.baidu.armvm.webrtcsdk.webrtc.WebRtcClient;

import com.google.flatbuffers.FlatBufferBuilder;

import common.sdk.core.message.NavigationHelper;

/**
 * 远程消息发送
 */
public class RemoteImpl {

    public RemoteProtocol protocol;
    public PlayConfig config;
    public WebRtcClient webRtcClient;


    public RemoteImpl(PlayConfig config, RemoteProtocol protocol) {
        this.config = config;
        this.protocol = protocol;
    }

    public void sendBytes(byte[] bytes) {
        if (protocol == null) {
            return;
        }

        // A null array or one shorter than six bytes is discarded without notice, so a packet that
        // came out too short never reaches the socket.
        if (bytes == null || bytes.length < 6) {
            return;
        }

        protocol.sendBytes(bytes);
    }

    /**
     * 发送WebSocket 初始化 握手请求
     */
    public void sendShakeOnLine() {
        Rlog.i("RemoteImpl", "sendShakeOnLine");
        if (config != null) {
            String userId = config.sessionId;
            String cloudPcId = config.padCode;
            String appId = config.sessionKey;
            String appType = config.appType;
            FlatBufferBuilder packetWriter = new FlatBufferBuilder(1024);
            // FlatBuffers cannot nest object creation, so every string offset must exist before
            // createShakeOnline starts the table.
            int userIdOffset = packetWriter.createString(userId);
            int cloudPcIdOffset = packetWriter.createString(cloudPcId);
            int appIdOffset = packetWriter.createString(appId);
            // An offset of 0 leaves the appType field absent from the table when config.appType is
            // empty.
            int appTypeOffset = 0;
            if (!TextUtils.isEmpty(appType)) {
                appTypeOffset = packetWriter.createString(appType);
            }
            int shakeReqOffset = ShakeOnline.createShakeOnline(packetWriter, userIdOffset, cloudPcIdOffset, appIdOffset, appTypeOffset, 1, 0, 0L);
            packetWriter.finish(shakeReqOffset);
            // This message is wrapped with the pair 0, 0; sendControlApp uses 1, 4 and
            // sendShakeOffer uses 0, 9.
            sendBytes(NavigationHelper.buildPacket(packetWriter, 0, 0));
        }
    }

    public boolean sendControlApp() {

        // Returns false without building anything when there is no config or no appType. True only
        // means the packet was handed to sendBytes, which may still drop it.
        if (config == null || TextUtils.isEmpty(config.appType)) {
            return false;
        }

        Rlog.i("RemoteImpl", "sendControlApp");
        String appType = config.appType;
        String controlInfo = config.controlInfo;
        int timeStamp = config.timeStamp;
        FlatBufferBuilder packetWriter = new FlatBufferBuilder(1024);

        int appTypeOffset = packetWriter.createString(appType);
        int controlInfoOffset = packetWriter.createString(controlInfo);
        int packetOffset = ControlApp.createControlApp(packetWriter, appTypeOffset, controlInfoOffset, timeStamp);
        packetWriter.finish(packetOffset);

        sendBytes(NavigationHelper.buildPacket(packetWriter, 1, 4));

        return true;
    }

    public void sendShakeOffer() {
        Rlog.i("RemoteImpl", "sendShakeOffer");
        if (config != null) {
            int messageId = config.messageId;
            // The session id comes from the static PlayConfig.getSessionId, not from this
            // instance's config.
            int sessionId = PlayConfig.getSessionId();
            // The WebRTC status field is always sent as 0.
            int webRtcStatus = 0;

            FlatBufferBuilder packetWriter = new FlatBufferBuilder(1024);
            if (!TextUtils.isEmpty(null)) {
                throw null;
            }
            int initOfferOffset = ShakeOffer.createShakeOffer(packetWriter, messageId, sessionId, webRtcStatus);
            packetWriter.finish(initOfferOffset);
            sendBytes(NavigationHelper.buildPacket(packetWriter, 0, 9));
        }
    }

    /** Whether the signalling socket is open. */
    public boolean isOpen() {
        // open is volatile, so this reads the latest socket state without locking.
        return protocol != null && protocol.open;
    }

    /** Asks the pad for the stream: its offer, which the WebRTC client answers. */
    public void requestStream() {
        sendShakeOffer();
    }
}
