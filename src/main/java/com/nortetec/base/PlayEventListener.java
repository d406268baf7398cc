package com.nortetec.base;

/**
 * What a player reports about its session with the cloud phone: connection, video, control,
 * clipboard, sensors and errors.
 */
public interface PlayEventListener {
    void onConnected();

    void onTransparentMsgFail(int by, String key, String value);

    void onPlayInfo(String info);

    void onRequestPermission(String permission);

    void onVideoSizeChanged(int width, int height);

    void onDecodeVideoType(int type);

    void onDisconnected(int code);

    void onReconnecting(int count);

    void onScreenRotation(int rotation);

    void onStreamingProtocol(int protocol);

    void onChannelDisconnected(boolean isWebRtcChanel, int code);

    void onPlayerVideoSizeChanged(StreamPlayer streamPlayer, int width, int height);

    void onControlUserCount(int count);

    void onCopyToRemoteRes(int code);

    void onControlVideo(int node, int track);

    void onTelphoneCall(String number);

    void onChannelDisconnectedWithMsg(boolean isWebRtcChanel, int code, String msg);

    void onOutputClipper(String text);

    void onControlTime(int time);

    void onControlQueryAuthReq(int code);

    void onTransparentMsg(int by, String key, String value);

    void onSensorInput(int type, int id, String data);

    void onStreamingStopped(int type, long time);

    void onRenderedFirstFrame(StreamPlayer streamPlayer, int width, int height);

    void onPlayerScreenRotation(StreamPlayer streamPlayer, int rotation);

    void onGameScreenshots(String name, byte[] data);

    void onOutputBright(float bright);

    void onGameVideo(String name, String path, int code);

    void onCloudAppEvent(int event, int value);

    void onPlayerError(StreamPlayer streamPlayer, int code, String msg);

    void onCloudNotify(int type, String msg);

    void onScreenSharing(boolean sharing, boolean result);

    void onControlAuthChangeNotify(int auth);

    /** The stream's encode type changed (2 H.264, 10 H.265). */
    default void onEncodeTypeChanged(int type) {
        onDecodeVideoType(type);
    }

    /** The player failed: the session ends with the code. */
    default void onPlayError(boolean recoverable, int code) {
        onDisconnected(code);
    }

    default void onPlayStateChanged(boolean playing, int code) {
        if (!playing) {
            onDisconnected(code);
        }
    }

    default void onPlayStateChanged(int state) {
    }

    // The WebRTC transport's events: those with a counterpart above go to it; the others have no
    // receiver in the app and are dropped.
    default void onClipboardChanged(String text) {
        onOutputClipper(text);
    }

    default void onPerformanceInfo(String info) {
        onPlayInfo(info);
    }

    default void onTransparentMsg(String json) {
        onTransparentMsg(0, null, json);
    }

    default void onJsonMsg(int type, String json, String payload) {
        onTransparentMsg(type, json, payload);
    }

    default void onError(boolean isWebRtcChannel, int code, String msg) {
        onChannelDisconnectedWithMsg(isWebRtcChannel, code, msg);
    }

    default void onDisconnect(boolean isWebRtcChannel, int code, String msg) {
        onChannelDisconnectedWithMsg(isWebRtcChannel, code, msg);
    }

    default void onEncodeType(int type) {
        onEncodeTypeChanged(type);
    }

    default void onVolumeChanged(float volume) {
    }

    default void onReceiveSms(String address, String body, int timestamp) {
    }

    default void onReceiveSmsWithType(String address, String body, int timestamp, int type) {
    }

    default void onReceiveMms(int id, String path) {
    }

    default void onResponseCode(int code) {
    }

    default void onVideoLevelChanged(int quality, int fps) {
    }

    default void onControlResult(int code, int result) {
    }

    default void onControlMsg(int kind, int code, int type, String json, String payload) {
    }

    default void onBinaryMsg(int type, String json, String payload) {
    }

    default void onConnectStateChanged(int state) {
    }

    default void onStatusChanged(int state) {
    }

    default void onRenderStateChanged(int state) {
    }

    default void onCandidate() {
    }

    default void onCandidateReceived() {
    }
}
