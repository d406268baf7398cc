package com.baidu.armvm.api;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.armvm.webrtcsdk.base.APlayManager;
import com.baidu.armvm.webrtcsdk.drawer.SurfaceViewRenderer;
import com.nortetec.base.PlayEventListener;
import com.nortetec.base.PlayInitListener;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.play.PlaySdkManager2;
import com.nortetec.play.Util;

import app.playback.webrtc.PlayManagerImpl;
import app.player.p2p.P2pPlayManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;

/**
 * The play SDK's entry: takes the session and stream settings, then drives one transport. The
 * TCP player (PlaySdkManager2) plays into the SdkView's TCP view; switchToWebRtc moves the session
 * to the WebRTC transport in the WebRTC view, signalling over a WebSocket to the pad's control
 * address: through a Janus gateway (PlayManagerImpl) in protocol mode 1, which the union
 * platform's pads are played in, else straight to the pad (P2pPlayManager). What the app sends
 * then goes that way.
 */
public class PlaySdkManager {
    public static final int EVENT_CLIPBOARD = 5;

    public static boolean sTcpSwitchWebRtc = false;
    public static boolean useLocalSo = true;
    public static boolean autoCheckH265 = false;
    public static boolean sdkHandleNotSupportVideo = true;
    public static String logSource;

    public final Activity activity;
    public final PlaySdkManager2 tcpPlayer;
    public APlayManager webRtcPlayer;
    public PlayEventListener swDataSourceListener;
    public SWPlayInfo playInfo;
    public SdkView sdkView;
    public boolean useWebRtc = false;
    public boolean stopped = false;
    public int width = 720;
    public int height = 1280;
    public int bitrate = 4096;
    public int fps = 30;
    public int onlineType;
    public int businessType;
    public int protocolMode;
    public int controlMode;
    public boolean fixedResolution;
    public boolean notScreenRotation;
    public boolean reconnectable = true;
    public int autoControlVideoQuality;
    public String saveVideoPath;
    public SWPlayInfo.VideoLevel[] videoLevels;

    public PlaySdkManager(Activity activity) {
        this.activity = activity;
        this.tcpPlayer = new PlaySdkManager2(activity);
    }

    public static void setUseLocalSo(boolean local) {
        useLocalSo = local;
    }

    public static void setAutoCheckH265(boolean check) {
        autoCheckH265 = check;
    }

    public static void setUpLogSource(String source) {
        logSource = source;
    }

    public static void setSdkHandleNotSupportVideo(boolean handle) {
        sdkHandleNotSupportVideo = handle;
        PlaySdkManager2.setHandleNotSupportVideo(handle);
    }

    /** Loads the player: the built-in library when useLocalSo, else the one at soFile. */
    public static void init(Application application, String soFile, int logLevel, boolean writeToFile, PlayInitListener listener,
                            String checkUrl, String appKey, String appSecret, boolean disableAutoUpgrade, String logPath) {
        CommonUtils.sApplication = application;
        CommonUtils.setLogPath(logPath);
        PlaySdkManager2.setUseBuiltinLib(useLocalSo && TextUtils.isEmpty(soFile));
        PlaySdkManager2.init(application, soFile, logLevel, writeToFile, listener, appKey, appSecret, checkUrl,
                disableAutoUpgrade, null);
    }

    public void setSWDataSourceListener(PlayEventListener listener) {
        this.swDataSourceListener = listener;
    }

    /** A session given by address: the pad at ip:port, opened with the access token. */
    public void setParams(String ip, int port, String androidId, String accessKey, String accessToken, String crSrvAddr) {
        SWPlayInfo info = new SWPlayInfo();
        info.setResultCode(0);
        info.setControlIp(ip);
        info.setControlPort(port);
        info.setPadCode(androidId);
        info.setSessionId(accessToken);
        info.setPackageName(crSrvAddr);
        playInfo = info;
    }

    public int setParams(SWPlayInfo playInfo, boolean useSWDecode, String packageName, int apiLevel, int useSSL,
                         SdkView view, PlayEventListener listener) {
        if (stopped) {
            return -4;
        }
        this.playInfo = playInfo;
        this.sdkView = view;
        this.swDataSourceListener = listener;
        if (videoLevels != null) {
            tcpPlayer.setVideoLevels(videoLevels);
        }
        tcpPlayer.setSoftDecode(useSWDecode);
        return tcpPlayer.setParams(playInfo, packageName, width, height,
                (com.nortetec.play.MCISdkView) view.getView(false), listener);
    }

    /** deviceInfo is the session as JSON: controlIp, controlPort, sessionId, padCode. */
    public int setParams(String deviceInfo, boolean useSWDecode, String packageName, int apiLevel, int useSSL,
                         SdkView view, PlayEventListener listener) {
        SWPlayInfo info = new SWPlayInfo();
        try {
            JSONObject json = new JSONObject(deviceInfo);
            info.setControlIp(json.getString("controlIp"));
            info.setControlPort(json.getInt("controlPort"));
            info.setSessionId(json.optString("sessionId"));
            info.setPadCode(json.optString("padCode"));
            info.setResultCode(0);
        } catch (JSONException e) {
            return -2;
        }
        return setParams(info, useSWDecode, packageName, apiLevel, useSSL, view, listener);
    }

    public int start() {
        if (stopped) {
            return -3;
        }
        if (sdkView == null) {
            return -5;
        }
        return tcpPlayer.start3();
    }

    public void stop() {
        stopped = true;
        tcpPlayer.stop(true);
        if (webRtcPlayer != null) {
            webRtcPlayer.stop();
        }
    }

    public void release() {
        tcpPlayer.release();
        if (webRtcPlayer != null) {
            webRtcPlayer.release();
            webRtcPlayer = null;
        }
    }

    public void pause() {
        if (webRtcPlayer != null) {
            webRtcPlayer.pause();
        } else {
            tcpPlayer.pausePlayback();
        }
    }

    public void resume() {
        if (webRtcPlayer != null) {
            webRtcPlayer.resume();
        } else {
            tcpPlayer.resumePlayback();
        }
    }

    public void reConnect() {
        if (webRtcPlayer != null) {
            webRtcPlayer.reConnect();
        } else {
            tcpPlayer.reconnect();
        }
    }

    public String getPadCode() {
        return playInfo != null ? playInfo.getPadCode() : tcpPlayer.getPadCode();
    }

    public boolean isUseWebRtc() {
        return useWebRtc;
    }

    /**
     * Moves the session to WebRTC: the TCP player stops, and the WebRTC player signals to the
     * pad's control address from the WebRTC view; events keep going to the listener.
     */
    public void switchToWebRtc(PlayEventListener listener) {
        sTcpSwitchWebRtc = true;
        useWebRtc = true;
        swDataSourceListener = listener;
        setWebRtcViewVisible();
        if (webRtcPlayer != null || sdkView == null || playInfo == null || stopped) {
            return;
        }
        tcpPlayer.stop(false);
        SurfaceViewRenderer view = (SurfaceViewRenderer) sdkView.getView(true);
        webRtcPlayer = protocolMode == 1 ? new PlayManagerImpl(view, activity) : new P2pPlayManager(view, activity);
        webRtcPlayer.setTcp2WebrtcFlag(true);
        webRtcPlayer.setSWDataSourceListener(onMainThread(listener));
        webRtcPlayer.setParams(playInfo.getControlIp(), playInfo.getControlPort(), playInfo.getPadCode(),
                String.valueOf(playInfo.getUserId()), playInfo.getSessionId(), playInfo.getPackageName());
        webRtcPlayer.connect("ws://" + playInfo.getControlIp() + ":" + playInfo.getControlPort());
    }

    /**
     * The listener as the WebRTC player calls it from its socket and worker threads: each call is
     * made on the main thread, as the app's views need.
     */
    private static PlayEventListener onMainThread(PlayEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        return (PlayEventListener) Proxy.newProxyInstance(PlayEventListener.class.getClassLoader(),
                new Class<?>[]{PlayEventListener.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(listener, args);
                    }
                    Runnable call = () -> {
                        try {
                            method.invoke(listener, args);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    };
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        call.run();
                    } else {
                        main.post(call);
                    }
                    return null;
                });
    }

    public void setWebRtcViewVisible() {
        if (sdkView != null) {
            sdkView.setWebRtcViewVisible(useWebRtc);
        }
    }

    public void setVideoLevels(SWPlayInfo.VideoLevel[] levels) {
        videoLevels = levels;
        tcpPlayer.setVideoLevels(levels);
    }

    /** Picks the level whose videoQuality is the given one. */
    public void setVideoLevel(int quality) {
        SWPlayInfo.VideoLevel[] levels = videoLevels != null ? videoLevels
                : (playInfo != null ? playInfo.getVideoLevels() : null);
        if (levels == null) {
            tcpPlayer.setVideoQuality(quality);
            return;
        }
        for (SWPlayInfo.VideoLevel level : levels) {
            if (level != null && level.videoQuality == quality) {
                tcpPlayer.setVideoLevel(level);
                return;
            }
        }
    }

    public void setNoVideoDataTimeout(long timeout) {
        tcpPlayer.setNoVideoDataTimeout(timeout);
    }

    public void setStreamConfig(int width, int height, int bitrate, int fps) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.fps = fps;
    }

    public void setOnlineType(int type) {
        onlineType = type;
        tcpPlayer.setOnlineType(type);
    }

    public void setBusinessType(int type) { businessType = type; }
    public void setFixedResolution(boolean fixed) { fixedResolution = fixed; }
    public void setOrientation(int orientation) { tcpPlayer.setOrientation(orientation); }
    public void setAutoControlVideoQuality(int auto) { autoControlVideoQuality = auto; }
    public void setNoOpsTimeOut(int foreground, int background) { tcpPlayer.setPauseTimeout(background * 1000L); }
    public void setCheckYuvCut(Boolean check) { tcpPlayer.setCheckCutYuv(check); }
    public void setControlEvent(Boolean allow) { Util.setIgnoreTouchResolution(!allow); }
    public void setReconnectable(boolean reconnect) { reconnectable = reconnect; tcpPlayer.setNeedReconnect(reconnect); }
    public void saveVideo(String path) { saveVideoPath = path; }
    public void setGameScreenRotate(Boolean rotate) { notScreenRotation = !rotate; }
    public void autoSwitchDecodeMode(Boolean auto) { tcpPlayer.setNeedReconnect(auto); }
    public void setForcePortrait(Boolean portrait) { CommonUtils.setForcePortrait(portrait); }
    public void setDefaultRotation(int rotation) { tcpPlayer.setVideoRotation(rotation); }
    public void setUseSdkCollectVideo(Boolean use) { tcpPlayer.setCaptureEnabled(use); }
    public void setUseSdkCollectAudio(Boolean use) { tcpPlayer.setAudioFlags(use, true); }
    public void setProtrolMode(int mode) { protocolMode = mode; }
    public void setForceUseEncodeType(int type) { tcpPlayer.setForceDecodeType(type); }
    public void setNotScreenRotation(boolean notRotate) { notScreenRotation = notRotate; }

    public void setSessionId(String sessionId) {
        if (playInfo != null) {
            playInfo.setSessionId(sessionId);
        }
        tcpPlayer.sendSessionId(sessionId);
    }

    /** 1 the user controls the pad, 2 only watches, 0 not told yet. */
    public int currentControlMode() {
        return controlMode;
    }

    public void sendKeyEvent(int action, int keyCode) {
        if (webRtcPlayer != null) {
            webRtcPlayer.sendKeyEvent(action, keyCode);
            return;
        }
        tcpPlayer.sendKeyEvent(action, keyCode);
    }

    public int sendAVData(int subType, int count, byte[] data) {
        if (webRtcPlayer != null) {
            webRtcPlayer.sendAVData(subType, count, data);
            return 0;
        }
        return tcpPlayer.sendAVData(subType, count, data);
    }

    public void sendInputString(byte[] data) {
        if (webRtcPlayer != null) {
            webRtcPlayer.sendInputString(data);
        } else if (data != null && data.length > 0) {
            tcpPlayer.sendString(new String(data, StandardCharsets.UTF_8));
        }
    }

    public void copyToRemote(byte[] data) {
        if (webRtcPlayer != null) {
            webRtcPlayer.copyToRemote(data);
        } else if (data != null && data.length > 0) {
            tcpPlayer.sendStringData(EVENT_CLIPBOARD, new String(data, StandardCharsets.UTF_8));
        }
    }

    public void sendTransparentMsgReq(int code, String content, String extra) {
        if (webRtcPlayer != null) {
            webRtcPlayer.sendTransparentMsgReq(code, content, extra);
            return;
        }
        tcpPlayer.sendStringParams(code, content, extra);
    }

    public void sendControlGrant(boolean grant) {
        tcpPlayer.sendBoolParam(grant);
    }

    public int screenSharing(int shareType) {
        return tcpPlayer.sendIntParam(shareType);
    }

    public int sendSensorData(int type, float[] values) {
        if (webRtcPlayer != null) {
            webRtcPlayer.sendSensorData(type, values);
            return 0;
        }
        return tcpPlayer.sendSensorData(type, values);
    }

    public int sendSensorData(int type, float value) {
        if (webRtcPlayer != null) {
            webRtcPlayer.sendSensorData(type, value);
            return 0;
        }
        return tcpPlayer.sendFloatParam(type, value);
    }
}
