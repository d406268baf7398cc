package com.sdk.api.core.callback;

/*
 * Stand-in for the play SDK's native WebRTC callback (com.sdk.*), which cannot be had: what the
 * WebRTC client reports to the play manager.
 */

import com.baidu.armvm.mciwebrtc.IceCandidate;

public interface IWebRtc {
    void onWebRtcCallBack(String type, String message);

    void onIceCandidate(IceCandidate candidate);
}
