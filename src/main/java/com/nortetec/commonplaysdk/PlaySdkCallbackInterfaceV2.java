/*
 * Abstract callback base in which every method has an empty body, so a subclass overrides only the
 * notifications it needs. The two-argument onDisconnected is the one method that does something:
 * it forwards the error code to the one-argument overload and drops the message.
 */
package com.nortetec.commonplaysdk;

public abstract class PlaySdkCallbackInterfaceV2 {
    public void onInit(int errCode, String errMsg) {
    }

    public void onOutputClipper(String content) {
    }

    public void onOutputBright(float bright) {
    }

    public void onDecodeVideoType(int decodeType) {
    }

    public void onControlAuthChangeNotify(final int type) {
    }

    public void onPlayInfo(final String content) {
    }

    public void onCloudNotify(final int notifyType,final String notifyMsg){}
    public void onControlTime(final int authTime){}
    public void onControlUserCount(final int userCount){}

    public void onControlQueryAuthReq(final int type) {}

    public void onVideoSizeChanged(int width,int height){}
    public void onStreamingProtocol(int streamingProtocol){}
    public void onCloudAppEvent(int evtId,int param){}
    public void onControlVideo(int videoState, int returnVideoCode){}
    public void onDisconnected(final int errCode,final String errMsg){
        // A subclass that overrides only onDisconnected(int) still receives disconnects reported
        // through this overload. A subclass that overrides this method without calling super stops
        // the int overload from being reached.
        onDisconnected(errCode);
    }
    public void onCopyToRemoteRes(int code){}
    public void onScreenRotation(int rotation){}
    public void onRenderedFirstFrame(int width,int height){}
    public void onConnected(){}
    public void onDisconnected(final int errCode){}
    public void onTransparentMsg(int sendId, String msg, String appID){}
    public void onTransparentMsgFail(int sendId, String msg, String appID){}
    public void onReconnecting(int code){}
    public void onGameVideo(String cloudDId, String recordid, int code){}
    public void onTelphoneCall(String len){}
    public void onGameScreenshots(String cloudId, byte[] imageData) {}
    public void onScreenSharing(boolean isSharing, boolean isLandscape) {}
    public void onSensorInput(int x, int y, String key) {}
    public void onRequestPermission(String permissions) {}
}
