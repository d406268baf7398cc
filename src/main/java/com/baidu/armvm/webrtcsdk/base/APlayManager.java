/*
 * Base class for a remote-device play session: it loads the native library once per process and
 * turns FlatBuffers-encoded messages from the remote side into PlayEventListener callbacks. In the
 * other direction it encodes local input (keys, sensors, location, clipboard, text, joystick,
 * video settings) into packets handed to the abstract sendData. Subclasses supply the transport
 * through setToken, connect, sendData and the WebRTC callbacks. Incoming responses enter through
 * the four on*Response methods, which forward to handler methods switching on a numeric tag. The
 * constructor starts a handler thread, the session monitor and AVManager, and release stops them
 * and clears shared static state.
 */
package com.baidu.armvm.webrtcsdk.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.HandlerThread;
import android.text.TextUtils;

import app.av.AVEventListener;
import rtc.base.core.protocol.EventBus;
import app.player.p2p.PlayConfig;
import app.protocol.dispatch.ResponseDispatcher;

import proto.flat.schema.message.SensorMsg204;
import proto.flat.schema.message.SensorMsg203;
import proto.flat.schema.message.OutputMsg11;
import proto.flat.schema.message.SetClipperMsg;
import proto.flat.schema.message.OutputMsg7;
import proto.flat.schema.message.ControlAvFormatMsg;
import proto.flat.schema.message.SensorMsg208;
import proto.flat.schema.message.ControlMsg24;
import proto.flat.schema.message.InputStringMsg;
import proto.flat.schema.message.InputResponseMsg;
import proto.flat.schema.message.OutputScreenResMsg;
import proto.flat.schema.message.LocationMsg;
import proto.flat.schema.message.ControlRequestMsg;
import proto.flat.schema.message.SensorMsg209;
import proto.flat.schema.message.SensorMsg217;
import proto.flat.schema.message.OutputMsg0;
import proto.flat.schema.message.SensorMsg205;
import proto.flat.schema.message.ControlMsg13;
import proto.flat.schema.message.JoystickInputMsg;
import proto.flat.schema.message.ControlMsg25;
import proto.flat.schema.message.ControlMsg102;
import proto.flat.schema.message.OutputMsg8;
import proto.flat.schema.message.SensorMsg216;
import proto.flat.schema.message.OutputMsg4;
import proto.flat.schema.message.ControlStateMsg;
import proto.flat.schema.message.SensorMsg213;
import proto.flat.schema.message.ControlMsg26;
import proto.flat.schema.message.ControlMsg19;
import proto.flat.schema.message.SensorMsg207;
import proto.flat.schema.message.OutputMsg9;
import proto.flat.schema.message.SensorMsg202;
import proto.flat.schema.message.SensorMsg206;
import proto.flat.schema.message.SensorMsg215;
import proto.flat.schema.message.ScreenShotModeMsg;
import common.sdk.core.message.NavigationHelper;
import com.sdk.api.core.callback.IWebRtc;

import com.baidu.armvm.mciwebrtc.IceCandidate;
import com.google.flatbuffers.FlatBufferBuilder;
import com.baidu.armvm.webrtcsdk.drawer.SurfaceViewRenderer;
import com.baidu.armvm.webrtcsdk.log.Rlog;
import com.baidu.armvm.webrtcsdk.protocol.IControl;
import com.baidu.armvm.webrtcsdk.webrtc.WebRtcClient;
import com.nortetec.base.PlayInitListener;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.PlayEventListener;
import com.nortetec.base.StatsReporter;
import com.nortetec.base.av.AVManager;
import com.nortetec.base.bean.AVEncodeParamsBean;
import com.nortetec.base.bean.AVResponseBean;
import com.nortetec.base.loader.InitHelper;
import com.nortetec.base.monitor.SessionMonitor;
import com.nortetec.base.report.ErrorCodes;
import com.nortetec.base.report.SdkConfig;
import com.nortetec.base.report.ErrorReporter;
import com.nortetec.base.report.ReportPolicy;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.base.util.PlaybackStatus;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * 播放内容接口管理类，提供连接connect、resume、pause接口
 */

public abstract class APlayManager implements IWebRtc, IControl {

    public static final String TAG = "APlayManager";

    public String mPadCode;
    public Context mContext;
    public SurfaceViewRenderer mSurfaceViewRenderer;

    /**
     * Started in the constructor and quit in release, which also sets this field to null, so code
     * running after release must not rely on it.
     */
    public HandlerThread mHandlerThread;

    /**
     * Target of decoded remote events; most handlers skip a message while this is null. The volume
     * path and tag 11 of the output handler still run without it, and release sets it to null.
     */
    public PlayEventListener mSwDataSourceListener;
    public WebRtcClient mWebRtcClient;

    /**
     * On release its control link is cleared before the reference itself is dropped.
     */
    public ResponseDispatcher mBaseProtocol;
    /**
     * Optional; while null, key events are never blocked and server rotation is always applied to
     * an Activity context.
     */
    public PlaybackStatus commonStates;

    /**
     * Holds the last level passed to setVideoLevel(VideoLevel) and is cleared on release.
     */
    public SWPlayInfo.VideoLevel mVideoLevel;

    /**
     * Static, so it is shared by every instance; when true, loadSo loads the bundled library
     * directly instead of going through InitHelper. It is a boxed Boolean that loadSo unboxes.
     */
    public static Boolean sUseLocalSo = false;
    /**
     * Set only after a successful load; once true, later loadSo calls report success at once
     * without loading again.
     */
    public static boolean sIsInitiated;

    /**
     * True from construction, and release sets it back to true rather than false.
     */
    public boolean mAllowAutoReconnect; //允许自动重连
    public boolean mIstcp2Webrtc = false;
    public static final int MAX_RETRY_COUNT = 8;

    public static final long PAUSE_TIMEOUT = 500L;

    /**
     * These periods are written as products of 1000; for example the probe period is 10 * 60 *
     * 1000 = 600000 and the no-video-frame period is 10 * 1000 = 10000.
     */
    public static final int HANDLER_HEARTBEAT_TIME = 2000;
    public static final int HANDLER_CHECK_VIDEO_LEVEL_TIME = 30 * 1000;
    public static final int HANDLER_PROBE_VIDEO_LEVEL_TIME = 10 * 60 * 1000;
    public static final int HANDLER_NO_VIDEO_FRAME_TIME = 10 * 1000;
    public static final int HANDLER_WEBRTC_PARAMS_TIME = 1000;
    public static final int SCREENSHOT_MODE = 2;

    public int mDefaultRotation = 1;
    /**
     * Stays -1 until the first rotation message, after which handlerOutputResponse stores the
     * rotation value taken from that message.
     */
    public int mScreenOrientation = -1;

    public boolean mIsAudioResume = true;
    /**
     * Wall-clock milliseconds of the last key or joystick input sent, or -1 before any.
     */
    public long mLastOpsTime = -1;

    /**
     * Starts the session monitor, a dedicated handler thread and AVManager; release undoes all
     * three, so each constructed instance should be released.
     */
    public APlayManager(SurfaceViewRenderer surfaceViewRenderer, Context context) {
        SessionMonitor.getInstance().start();
        mContext = context;
        mSurfaceViewRenderer = surfaceViewRenderer;
        mHandlerThread = new HandlerThread("APlayManager thread");
        mHandlerThread.start();

        mAllowAutoReconnect = true;

        AVManager.init(context);
    }

    /**
     * loadSo reads the flag when it is called, so it must be set before loadSo to decide which
     * loading path runs.
     */
    public static void setUseLocalSo(boolean bUseLocalSo) {
        sUseLocalSo = bUseLocalSo;
    }

    /**
     * Loads the native library once per process and reports the outcome through initListener,
     * where 0 means success and 10005 a load failure. The local path calls System.loadLibrary;
     * otherwise InitHelper fetches and loads it asynchronously, and some failures are retried by
     * calling loadSo again with attempt raised by one.
     */
    public static void loadSo(final Application application, final String serverUrl, final String appId, final String token, Boolean useLocal, final int attempt, final InitHelper sUpdateSo, final PlayInitListener initListener) {
        // A repeat call after success reports 0 straight away and touches nothing else.
        if (sIsInitiated) {
            if (initListener != null)
                initListener.initCallBack(0, "Already initialized!");
        } else {
            // The application is stored globally before either path runs, so helpers using
            // CommonUtils can reach it even when loading fails.
            CommonUtils.sApplication = application;
            if (sUseLocalSo) {
                try {
                    // Catching Throwable also covers UnsatisfiedLinkError. On failure the load
                    // error is recorded and reported, the listener gets 10005, and sIsInitiated
                    // stays false so a later call can try again.
                    System.loadLibrary("jingle_peerconnection_mci_so");
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    SdkConfig.setLoadError(ErrorCodes.get(8));
                    ErrorReporter.reportError(10005, "errCode：-12, info: can't find so");

                    if(initListener != null)
                        initListener.initCallBack(10005,"errCode：-12, info: can't find so");

                    return;
                }
                sIsInitiated = true;
                if (initListener != null)
                    initListener.initCallBack(0, "load webrtc so!");
            } else {
                // A caller-supplied helper is reused so every retry in one chain shares the same
                // InitHelper; it is cleaned up only once, in the callback that ends the chain.
                final InitHelper sUpdateSoLocal = sUpdateSo == null ? new InitHelper() : sUpdateSo;
                sUpdateSoLocal.init(serverUrl, appId, token, useLocal, false, 2, application, new PlayInitListener() {
                    @Override
                    public void initCallBack(int ret, String s) {
                        Rlog.e(TAG, "initCallBack resultCode: " + ret + ", msg: " + s);
                        // A retry happens only for result 10005 with a message containing "-11"
                        // while attempt < 3. Starting from attempt 0, retries run with attempts 1,
                        // 2 and 3, and the callback at attempt 3 ends the chain, so there are at
                        // most three retries.
                        if(ret == 10005 && !TextUtils.isEmpty(s)
                                && s.contains("-11") && attempt < 3) {
                            boolean using64Bitso = useLocal;
                            // A message naming a 64-bit library where a 32-bit one was expected
                            // turns the useLocal flag off for the next attempt; otherwise the same
                            // flag is passed on.
                            if(s.contains("64-bit instead of 32-bit")) {
                                using64Bitso = false;
                            }
                            Rlog.e(TAG, "using64Bitso : " + using64Bitso);

                            // The retry goes through the full loadSo again, so it re-checks
                            // sIsInitiated and sUseLocalSo before calling init.
                            loadSo(application, serverUrl, appId, token, using64Bitso, attempt + 1, sUpdateSoLocal, initListener);
                        } else {
                            // Any non-zero result that is not retried is reported as 10005 with
                            // the helper's message; only result 0 marks the library as loaded.
                            if(ret != 0) {
                                ErrorReporter.reportError(10005, s);
                            } else {
                                sIsInitiated = true;
                            }
                            if(initListener != null) {
                                initListener.initCallBack(ret, s);
                            }
                            sUpdateSoLocal.cleanup();
                        }
                    }
                });
            }
        }
    }

    public abstract int setToken(String token);

    public abstract void connect(String token);

    /**
     * Does nothing in this base class; a subclass can override it.
     */
    public void reConnect() {

    }

    public void setCommonStates(PlaybackStatus commonStates) {
        this.commonStates = commonStates;
    }

    public void setDefaultRotation(int rotation) {
        mDefaultRotation = rotation;
    }

    public String getPadCode() {
        return mPadCode;
    }

    /**
     * Returns -1 in this base class whatever mVideoLevel holds.
     */
    public int getVideoLevel() {
        return -1;
    }

    /*=================================数据交互相关=================================*/

    public void setSWDataSourceListener(PlayEventListener swDataSourceListener) {
        this.mSwDataSourceListener = swDataSourceListener;
    }

    /*WebRTC 相关回调*/
    @Override
    public abstract void onIceCandidate(IceCandidate candidate);

    @Override
    public abstract void onWebRtcCallBack(String tag, String callBackStr);

    /*数据解析提供接口*/
    @Override
    public void onShakeResponse(int tag, Object data) {
        // Forwards to handlerShakeResponse, which does nothing here unless a subclass overrides
        // it.
        this.handlerShakeResponse(tag, data);
    }

    @Override
    public void onOutputResponse(int tag, Object data) {
        this.handlerOutputResponse(tag, data);
    }

    @Override
    public void onControlResponse(int tag, Object data) {
        this.handlerControlResponse(tag, data);
    }

    @Override
    public void onInputResponse(int tag, Object data) {
        this.handlerInputResponse(tag, data);
    }

    //处理shake消息
    public void handlerShakeResponse(int tag, Object data) {

    }

    //处理output消息
    public void handlerOutputResponse(int tag, Object data) {
        // The tag selects the expected message type, and each case also checks the object's class,
        // so a mismatched object or an unknown tag is ignored. Fields are read the FlatBuffers
        // way: fieldOffset returns 0 when the field is absent, and otherwise the value lives at
        // tablePos plus that offset.
        switch (tag) {
            case 1:
                if (data instanceof OutputScreenResMsg) {
                    OutputScreenResMsg msg = (OutputScreenResMsg) data;
                    if (msg != null && mSwDataSourceListener != null) {
                        int rotationOffset = msg.fieldOffset(4);
                        // Only the parity of the stored byte is kept; a stored 3 gives 3 % 2 = 1,
                        // and an absent field gives 0.
                        int rotation = (rotationOffset != 0 ? (int) msg.byteBuffer.get(rotationOffset + msg.tablePos) : 0) % 2;
                        Rlog.i("onScreenRotation rotation: "+ rotation);

                        // Orientation is applied to the screen only for an Activity context and
                        // only when it is not locked. The stored orientation and the listener
                        // callback are updated in every case.
                        if(mContext instanceof Activity) {
                            if(commonStates == null || !commonStates.isOrientationLocked()) {
                                StatsReporter.applyOrientation(mContext, rotation);
                            }
                        }
                        mScreenOrientation = rotation;
                        mSwDataSourceListener.onScreenRotation(rotation);
                    }
                }
                break;

            case 5:
                if (data instanceof SetClipperMsg) {
                    SetClipperMsg msg = (SetClipperMsg) data;
                    if (msg != null && mSwDataSourceListener != null) {
                        int clipperOffset = msg.fieldOffset(4);
                        // An absent field passes null to parseClipper, and its result goes to the
                        // listener.
                        String clipper = CommonUtils.parseClipper(clipperOffset != 0 ? msg.readString(clipperOffset + msg.tablePos) : null);
                        mSwDataSourceListener.onClipboardChanged(clipper);
                    }
                }
                break;

            case 4:
                if (data instanceof OutputMsg4) {
                    OutputMsg4 msg = (OutputMsg4) data;
                    if (msg != null) {
                        int volumeOffset = msg.fieldOffset(4);
                        // An absent field gives 0.5. Values of 1.0001 or more are treated as
                        // scaled by a million; for example 500000 becomes 500000 / 1000000 = 0.5.
                        float volume = volumeOffset != 0 ? msg.byteBuffer.getFloat(volumeOffset + msg.tablePos) : 0.5f;
                        if (volume >= 1.0001f) {
                            volume = volume / 1000000;
                        }

                        if (mSwDataSourceListener != null) {
                            mSwDataSourceListener.onVolumeChanged(volume);
                        }

                        // The local audio volume is set even when no listener is attached.
                        AVManager.setVolume(volume);

                    }
                }
                break;

            case 11:
                if (data instanceof OutputMsg11) {
                    OutputMsg11 msg = (OutputMsg11) data;
                    if (msg != null) {
                        int muuidOffset = msg.fieldOffset(4);
                        // The listener is passed as it stands, so it may be null here, and an
                        // absent string is passed as null.
                        CommonUtils.handleCloudPhoneEvent(mSwDataSourceListener, muuidOffset != 0 ? msg.readString(muuidOffset + msg.tablePos) : null);
                    }
                }
                break;

            case 9:
                if (data instanceof OutputMsg9) {
                    OutputMsg9 msg = (OutputMsg9) data;
                    if (msg != null && mSwDataSourceListener != null) {
                        int mmsidOffset = msg.fieldOffset(4);
                        // Absent integer fields default to 0 and absent strings to null, as in the
                        // other cases.
                        int mmsid = mmsidOffset != 0 ? msg.byteBuffer.getInt(mmsidOffset + msg.tablePos) : 0;
                        int pathOffset = msg.fieldOffset(6);
                        mSwDataSourceListener.onReceiveMms(mmsid, pathOffset != 0 ? msg.readString(pathOffset + msg.tablePos) : null);
                    }
                }
                break;

            case 8:
                if (data instanceof OutputMsg8) {
                    OutputMsg8 msg = (OutputMsg8) data;
                    if (msg != null && mSwDataSourceListener != null) {
                        int addressOffset = msg.fieldOffset(4);
                        String address = addressOffset != 0 ? msg.readString(addressOffset + msg.tablePos) : null;
                        int bodyOffset = msg.fieldOffset(6);
                        String body = bodyOffset != 0 ? msg.readString(bodyOffset + msg.tablePos) : null;
                        int timestampOffset = msg.fieldOffset(8);
                        // The timestamp is read as a 32-bit int from slot 8 and defaults to 0.
                        mSwDataSourceListener.onReceiveSms(address, body, timestampOffset != 0 ? msg.byteBuffer.getInt(timestampOffset + msg.tablePos) : 0);
                    }
                }
                break;

            case 7:
                if (data instanceof OutputMsg7) {
                    OutputMsg7 msg = (OutputMsg7) data;
                    if (msg != null && mSwDataSourceListener != null) {
                        int addressOffset = msg.fieldOffset(4);
                        String address = addressOffset != 0 ? msg.readString(addressOffset + msg.tablePos) : null;
                        int bodyOffset = msg.fieldOffset(6);
                        String body = bodyOffset != 0 ? msg.readString(bodyOffset + msg.tablePos) : null;
                        int timestampOffset = msg.fieldOffset(8);
                        // Same field layout as tag 8, but delivered through onReceiveSmsWithType
                        // with a fixed type argument of 1.
                        mSwDataSourceListener.onReceiveSmsWithType(address, body, timestampOffset != 0 ? msg.byteBuffer.getInt(timestampOffset + msg.tablePos) : 0, 1);
                    }
                }
                break;

            case 0:
                if (data instanceof OutputMsg0) {
                    OutputMsg0 msg = (OutputMsg0) data;
                    if (msg != null && mSwDataSourceListener != null) {
                        int jsonOffset = msg.fieldOffset(4);
                        // Delivers the string at slot 4, or null when absent, to onTransparentMsg.
                        mSwDataSourceListener.onTransparentMsg(jsonOffset != 0 ? msg.readString(jsonOffset + msg.tablePos) : null);
                    }
                }
                break;

        }
    }

    //处理control回调消息
    public void handlerControlResponse(int tag, Object data) {

        // Decodes control messages from the remote side, using the same tag-plus-class check and
        // offset rules as the output handler. Some cases only log and report, and others forward
        // to AVManager or raise several listener callbacks.
        switch (tag) {
            case 15:
                if (data instanceof ControlRequestMsg) {
                    ControlRequestMsg msgControlRequest = (ControlRequestMsg) data;
                    if (msgControlRequest != null && mSwDataSourceListener != null) {
                        int codeOffset = msgControlRequest.fieldOffset(4);
                        // The response code defaults to 0 when its field is absent.
                        mSwDataSourceListener.onResponseCode(codeOffset != 0 ? msgControlRequest.byteBuffer.getInt(codeOffset + msgControlRequest.tablePos) : 0);
                    }
                }
                break;
            case 14:
                if (data instanceof ControlStateMsg) {
                    ControlStateMsg msgControlState = (ControlStateMsg) data;
                    if (msgControlState != null && mSwDataSourceListener != null) {
                        int code = msgControlState.code();

                        int bitrateOffset = msgControlState.fieldOffset(16);
                        // The unsigned-masked value is cast back to int; an absent field gives 5 *
                        // 1024 * 1024 = 5242880.
                        int bitrate = (int) (bitrateOffset != 0 ? msgControlState.byteBuffer.getInt(bitrateOffset + msgControlState.tablePos) & 0xFFFFFFFFL : 5 * 1024 * 1024L);

                        int profileOffset = msgControlState.fieldOffset(8);
                        // The profile byte is masked with 0xff so it logs as 0 to 255; a stored
                        // byte of -56 logs as 200.
                        Rlog.i("APlayManager", String.format("setVideoLevel_VIDEO_R, videoQuality: %d, profile: %d, width: %d, height: %d, fps: %d, bitrate: %d, mode: %d",
                                code,
                                profileOffset != 0 ? msgControlState.byteBuffer.get(profileOffset + msgControlState.tablePos) & 0xff : 0,
                                msgControlState.width(),
                                msgControlState.height(),
                                msgControlState.fps(),
                                bitrate,
                                msgControlState.code()));

                        // Video info is reported only when reporting is enabled and the bitrate
                        // passes its check; the listener is notified either way.
                        if(ReportPolicy.isEnabled()) {
                            if(ReportPolicy.isValidBitrate(bitrate)) {
                                SdkConfig.setVideoInfo(code, bitrate, msgControlState.fps());
                                SdkConfig.setWidth(msgControlState.width());
                                SdkConfig.setHeight(msgControlState.height());
                                ErrorReporter.report("videoInfo");
                            }
                        }

                        mSwDataSourceListener.onVideoLevelChanged(code, msgControlState.fps());
                    }
                }
                break;
            case 7:
                if (data instanceof ControlAvFormatMsg) {
                    ControlAvFormatMsg msgControlAvFormat = (ControlAvFormatMsg) data;
                    if (msgControlAvFormat != null && mSwDataSourceListener != null) {
                        // vbitmode comes from slot 30 with a default of 0 and, not the code field,
                        // is what goes to onVideoLevelChanged and into the reported video info.
                        int vbitmodeOffset = msgControlAvFormat.fieldOffset(30);
                        int vbitmode = vbitmodeOffset != 0 ? msgControlAvFormat.byteBuffer.getInt(vbitmodeOffset + msgControlAvFormat.tablePos) : 0;
                        int vbitrate = (int) msgControlAvFormat.vbitrate();

                        int codeOffset = msgControlAvFormat.fieldOffset(4);
                        Rlog.i(String.format("MSG_CONTROL_AVFMT_R, code:%d, afmt:%d, achannel:%d, asmprate:%d, abitrate:%d, vfmt:%d, vwidth:%d, vheight:%d, vfps:%d, vbitrate:%d, vbitmode:%d",
                                codeOffset != 0 ? msgControlAvFormat.byteBuffer.getInt(codeOffset + msgControlAvFormat.tablePos) : 0,
                                msgControlAvFormat.afmt(),
                                msgControlAvFormat.achannel(),
                                msgControlAvFormat.asmprate(),
                                msgControlAvFormat.abitrate(),
                                msgControlAvFormat.vfmt(),
                                msgControlAvFormat.vwidth(),
                                msgControlAvFormat.vheight(),
                                msgControlAvFormat.vfps(),
                                vbitrate,
                                vbitmode));

                        if(ReportPolicy.isEnabled()) {
                            if(ReportPolicy.isValidBitrate(vbitrate)) {
                                SdkConfig.setVideoInfo(vbitmode, vbitrate, msgControlAvFormat.vfps());
                                SdkConfig.setWidth(msgControlAvFormat.vwidth());
                                SdkConfig.setHeight(msgControlAvFormat.vheight());
                                ErrorReporter.report("videoInfo");
                            }
                        }

                        mSwDataSourceListener.onVideoLevelChanged(vbitmode, msgControlAvFormat.vfps());
                    }
                }
                break;
            case 102:
                if (data instanceof ControlMsg102) {
                    ControlMsg102 msg = (ControlMsg102) data;
                    if (msg != null && mSwDataSourceListener != null) {
                        int codeOffset = msg.fieldOffset(4);
                        int code = codeOffset != 0 ? msg.byteBuffer.getInt(codeOffset + msg.tablePos) : 0;
                        int resultOffset = msg.fieldOffset(6);
                        // The result byte is masked to an unsigned 0 to 255 and defaults to 0.
                        mSwDataSourceListener.onControlResult(code, resultOffset != 0 ? msg.byteBuffer.get(resultOffset + msg.tablePos) & 0xff : 0);
                    }
                }
                break;
            case 24:
                if (data instanceof ControlMsg24) {
                    ControlMsg24 msg = (ControlMsg24) data;
                    if (msg != null && mSwDataSourceListener != null) {
                        // The sample count defaults to 0 and is passed on to AVManager with the
                        // width and height.
                        int samplesOffset = msg.fieldOffset(12);
                        int samples = samplesOffset != 0 ? msg.byteBuffer.getInt(samplesOffset + msg.tablePos) : 0;
                        Rlog.i("PLAY_ONSENSORINPUT type: "+ msg.type() +", state: "+ msg.state()  +", width: "+ msg.width() +", height: "+ msg.height() +", samples: "+ samples);
                        AVResponseBean avResponseBean = new AVResponseBean();
                        avResponseBean.setWidth(msg.width());
                        avResponseBean.setHeight(msg.height());
                        avResponseBean.setSamples(samples);

                        // AVManager handles the request first, sending any produced data back
                        // through this instance's sendAVData. If handleAvRequest returns false,
                        // the request is forwarded to the listener as onSensorInput with the bean
                        // as JSON.
                        if(!AVManager.handleAvRequest(msg.type(), msg.state(), avResponseBean, new AVEventListener() {
                            @Override
                            public void sendAVData(int index, int tag, byte[] avData) {
                                if(APlayManager.this != null) {
                                    // The first callback argument becomes the type that sendAVData
                                    // switches on, and the second becomes its idct argument.
                                    APlayManager.this.sendAVData(index, tag, avData);
                                }
                            }

                            @Override
                            public void onErr(String error) {
                            }

                            @Override
                            public void log(Exception e, String info) {
                                Rlog.i(APlayManager.TAG + " " + info);
                            }

                            @Override
                            public void log(String info) {
                                Rlog.i(APlayManager.TAG, info);
                            }

                            @Override
                            public void onRequestPermission(String permissions) {
                                // The listener is read when the callback fires, so after release
                                // sets it to null a permission request is dropped.
                                PlayEventListener swDataSourceListener = APlayManager.this.mSwDataSourceListener;
                                if(swDataSourceListener != null) {
                                    swDataSourceListener.onRequestPermission(permissions);
                                }
                            }
                        })) {
                            mSwDataSourceListener.onSensorInput(msg.type(), msg.state(), avResponseBean.toJsonString());
                        }
                    }
                }
                break;
            case 25:
                if (data instanceof ControlMsg25) {
                    ControlMsg25 msg = (ControlMsg25) data;
                    if (msg != null && mSwDataSourceListener != null) {
                        int typeOffset = msg.fieldOffset(4);
                        int type = typeOffset != 0 ? msg.byteBuffer.getInt(typeOffset + msg.tablePos) : 0;
                        int jsonOffset = msg.fieldOffset(6);
                        String json = jsonOffset != 0 ? msg.readString(jsonOffset + msg.tablePos) : null;
                        int payloadOffset = msg.fieldOffset(8);
                        String payload = payloadOffset != 0 ? msg.readString(payloadOffset + msg.tablePos) : null;
                        // The same message reaches the listener twice: once as onJsonMsg and once
                        // as onControlMsg with 231 and a zero code.
                        mSwDataSourceListener.onJsonMsg(type, json, payload);
                        mSwDataSourceListener.onControlMsg(231, 0, type, json, payload);
                    }
                }
                break;
            case 26:
                if (data instanceof ControlMsg26) {
                    ControlMsg26 msg = (ControlMsg26) data;
                    if (msg != null && mSwDataSourceListener != null) {
                        // Here type sits in slot 6 and the code in slot 4, unlike tag 25 where
                        // type is in slot 4.
                        int typeOffset = msg.fieldOffset(6);
                        int type = typeOffset != 0 ? msg.byteBuffer.getInt(typeOffset + msg.tablePos) : 0;
                        int payloadOffset = msg.fieldOffset(8);
                        String payload = payloadOffset != 0 ? msg.readString(payloadOffset + msg.tablePos) : null;
                        // An empty string is passed where tag 25 passes its json field, and
                        // onControlMsg uses 232 with the decoded code.
                        mSwDataSourceListener.onBinaryMsg(type, "", payload);
                        int codeOffset = msg.fieldOffset(4);
                        int code = codeOffset != 0 ? msg.byteBuffer.getInt(codeOffset + msg.tablePos) : 0;
                        mSwDataSourceListener.onControlMsg(232, code, type, "", payload);
                    }
                }
                break;

        }
    }

    //处理input消息
    public void handlerInputResponse(int tag, Object data) {
        // Only tag 11 is handled; it delivers the response code, which defaults to 0, to
        // onResponseCode.
        switch (tag) {
            case 11:
                if (data instanceof InputResponseMsg) {
                    InputResponseMsg msgInputResponse = (InputResponseMsg) data;
                    if (msgInputResponse != null && mSwDataSourceListener != null) {
                        int codeOffset = msgInputResponse.fieldOffset(4);
                        mSwDataSourceListener.onResponseCode(codeOffset != 0 ? msgInputResponse.byteBuffer.getInt(codeOffset + msgInputResponse.tablePos) : 0);

                    }
                }
                break;
        }
    }

    //普通传输数据
    public abstract void sendData(byte[] data);

    //发送按键数据
    public void sendKeyEvent(int type, int key) {

        // Type 0 sends only the key-down event and type 1 only key-up; any other type is read as a
        // bitmask. For example 3 sends down then up, 2 sends up only, and 4 sends nothing.
        byte[] dataDown = null;
        byte[] dataUp = null;
        // While control is disabled the call returns before mLastOpsTime is updated, so blocked
        // keys do not count as activity.
        if (commonStates != null && !commonStates.isControlEnabled()) {
            return;
        }
        mLastOpsTime = System.currentTimeMillis();
        switch (type) {
            case 0:
                dataDown = NavigationHelper.buildKeyEvent(key, true);
                break;
            case 1:
                dataUp = NavigationHelper.buildKeyEvent(key, false);
                break;
            default:
                // 位掩码: 1 按下, 2 抬起
                if ((type & 1) != 0) {
                    dataDown = NavigationHelper.buildKeyEvent(key, true);
                }
                if ((type & 2) != 0) {
                    dataUp = NavigationHelper.buildKeyEvent(key, false);
                }
                break;
        }
        // Down is sent before up so a combined press arrives in order, and null or empty packets
        // are skipped rather than sent.
        if ((dataDown != null) && (dataDown.length != 0))
            sendData(dataDown);
        if ((dataUp != null) && (dataUp.length != 0))
            sendData(dataUp);
    }

    /*发送AV数据*/
    public void sendAVData(int type, int idct, byte[] audioData) {
        byte[] data = null;

        // Types 199 and 212 are packed the same way with 212 and type 211 with 211. For any other
        // type the data stays null and sendData is still called with null.
        switch (type) {
            case 199:
                data = NavigationHelper.packAvData(idct, audioData, 2, 212);
                break;
            case 211:
                data = NavigationHelper.packAvData(idct, audioData, 2, 211);
                break;
            case 212:
                data = NavigationHelper.packAvData(idct, audioData, 2, 212);
                break;

        }

        sendData(data);
    }

    /*发送透传数据*/
    public void sendTransparentMsgReq(int code, String content, final String extra) {
        // When either string is empty or null, sendData is called with null instead of building a
        // packet.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(extra)) {
            sendData(null);
        } else {
            // The packet is built with category 1 and tag 25, using the same ControlMsg25 layout
            // that handlerControlResponse decodes for tag 25.
            FlatBufferBuilder writer = new FlatBufferBuilder(1024);
            writer.finish(ControlMsg25.create(writer, code, writer.createString(content), writer.createString(extra)));
            sendData(NavigationHelper.buildPacket(writer, 1, 25));
        }
    }

    /*无操作超时*/
    public void setNoOpsTimeOut(long ms, long ms2) {

    }

    /*设置无数据帧超时时间*/
    public void setNoVideoDataTimeout(long mili) {
        // This writes a static field, so the timeout applies to every instance.
        NavigationHelper.noVideoDataTimeout = mili;

    }

    public void setAutoControlVideoQuality(boolean auto) {

    }

    public void setForceUseEncodeType(int force) {

    }

    /*是否存储音视频数据*/
    public void setSaveEncodeAV(boolean saveFlag) {
        AVManager.setSaveEncodeAV(saveFlag);
    }

    public void setExtraData(int tag, String extraValue) {

    }

    /**
     * Tears the session down in a fixed order: stop first destroys the WebRTC client while
     * listeners are still set, and then listener, level, handler thread, protocol link and shared
     * static state are cleared.
     */
    public void release() {
        stop();

        mSwDataSourceListener = null;
        mVideoLevel = null;

        // Reset to true, matching its value right after construction.
        mAllowAutoReconnect = true;

        if (mHandlerThread != null) {
            mHandlerThread.quit();
            mHandlerThread = null;
        }

        if (mBaseProtocol != null) {
            mBaseProtocol.control = null;
            mBaseProtocol = null;
        }

        commonStates = null;
        // The EventBus is a process-wide singleton, so clearing its subscription map removes every
        // subscriber, not only this instance's. The map reference is then set to null.
        EventBus eventBus = EventBus.Holder.INSTANCE;
        Map<String, EventBus.Subscription> subscriptions = eventBus.subscriptions;
        if (subscriptions != null) {
            subscriptions.clear();
            eventBus.subscriptions = null;
        }
        SessionMonitor.getInstance().stop();

        AVManager.release();
        // The shared last width and height go back to -1 so the next session starts without stale
        // dimensions.
        PlayConfig.lastWidth = -1;
        PlayConfig.lastHeight = -1;
    }

    /*发送位置信息*/
    public void sendLocationData(float longitude, float latitude, float altitude, float speed, float bear, float accuracy, float continueTime, float satellites, String networktype) {
        // networktype must hold a decimal integer; Integer.valueOf throws NumberFormatException
        // for null or non-numeric text before anything is sent.
        FlatBufferBuilder writer = new FlatBufferBuilder(1024);
        writer.finish(LocationMsg.create(writer, longitude, latitude, altitude, speed, bear, accuracy, continueTime, satellites, Integer.valueOf(networktype).intValue()));

        sendData(NavigationHelper.buildPacket(writer, 2, 201));
    }

    /*发送输入法数据*/
    public void sendInputString(byte[] data) {
        // A null or empty array results in sendData(null); otherwise the bytes are wrapped as a
        // FlatBuffers string without charset conversion and sent with category 2 and tag 0.
        if (data == null || data.length <= 0) {
            data = null;
        } else {
            FlatBufferBuilder writer = new FlatBufferBuilder(1024);
            writer.finish(InputStringMsg.create(writer, writer.createString(ByteBuffer.wrap(data))));
            data = NavigationHelper.buildPacket(writer, 2, 0);
        }
        sendData(data);
    }

    //发送剪切板数据到服务器
    public void copyToRemote(byte[] data) {
        // Same handling as sendInputString, but the bytes go into a SetClipperMsg sent with tag
        // 10.
        if (data == null || data.length <= 0) {
            data = null;
        } else {
            FlatBufferBuilder writer = new FlatBufferBuilder(1024);
            writer.finish(SetClipperMsg.create(writer, writer.createString(ByteBuffer.wrap(data))));
            data = NavigationHelper.buildPacket(writer, 2, 10);
        }
        sendData(data);
    }

    /*设置视频属性*/
    public void setVideoLevel(int level, boolean isUpdate) {

    }

    public void setVideoLevels(SWPlayInfo.VideoLevel[] videoLevels) {

    }

    public void avPauseOrResume(boolean pause, boolean needWaitBroadCast) {

    }

    /**
     * 设置 视频属性值
     */
    public void setVideoLevel(SWPlayInfo.VideoLevel videoLevel) {
        // A null level is ignored and nothing is sent. Otherwise the level is stored, the
        // resolution text is recorded (for 1280 by 720 it is "1280 x 720"), and an AV format
        // request is sent.
        if (videoLevel == null) {
            return;
        }
        Rlog.i("setVideoLevel, " + videoLevel.toString());

        mVideoLevel = videoLevel;

        SdkConfig.setVideoResolution(videoLevel.width + " x " + videoLevel.height);

        // gop fills both positions that controlAVFmtReq names maxidr and minidr, and the audio
        // fields are all 0.
        byte[] data = NavigationHelper.buildAvFormatRequest(2,
                0, 0, 0, 0, videoLevel.encodeType,
                0, videoLevel.width, videoLevel.height, videoLevel.maxFps, videoLevel.bitrate, videoLevel.gop, videoLevel.gop,
                videoLevel.videoQuality, videoLevel.resolutionLevel);

        sendData(data);

        mVideoLevel = videoLevel;
    }

    public void controlAVFmtReq(int vfmt, int vwidth, int vheight, int vfps, int vbitrate, int maxidr, int minidr, int mode, int level) {
        // Builds the same AV format request as setVideoLevel(VideoLevel) but from raw values, and
        // it does not change mVideoLevel.
        byte[] data = NavigationHelper.buildAvFormatRequest(2, 0, 0, 0, 0, vfmt, 0, vwidth, vheight, vfps, vbitrate, maxidr, minidr, mode, level);
        Rlog.i(String.format("controlAVFmtReq, vfmt: %d, vwidth: %d, vheight: %d, vfps: %d, vbitrate: %d, maxidr: %d, minidr: %d, mode: %d, level: %d",
                vfmt, vwidth, vheight, vfps, vbitrate, maxidr, minidr, mode, level));
        SdkConfig.setVideoResolution(vwidth + " x " + vheight);
        sendData(data);
    }

    /**
     * 发送传感器数据
     *
     * @param flag
     * @param datas
     */
    public void sendSensorData(int flag, float[] datas) {
        // Each flag requires an array of exactly three values, or two for 203. A null array, a
        // wrong length or an unknown flag leaves data null, and sendData is still called with
        // null.
        byte data[] = null;
        switch (flag) {
            case 202:
                if (datas != null && datas.length == 3) {
                    FlatBufferBuilder writer = new FlatBufferBuilder(1024);
                    writer.finish(SensorMsg202.create(writer, datas[0], datas[1], datas[2]));
                    data = NavigationHelper.buildPacket(writer, 2, 202);
                }
                break;
            case 203:
                if (datas != null && datas.length == 2) {
                    FlatBufferBuilder writer = new FlatBufferBuilder(1024);
                    writer.finish(SensorMsg203.create(writer, datas[0], datas[1]));
                    data = NavigationHelper.buildPacket(writer, 2, 203);
                }
                break;
            case 204:
                if (datas != null && datas.length == 3) {
                    FlatBufferBuilder writer = new FlatBufferBuilder(1024);
                    writer.finish(SensorMsg204.create(writer, datas[0], datas[1], datas[2]));
                    data = NavigationHelper.buildPacket(writer, 2, 204);
                }
                break;
            case 205:
                if (datas != null && datas.length == 3) {
                    FlatBufferBuilder writer = new FlatBufferBuilder(1024);
                    writer.finish(SensorMsg205.create(writer, datas[0], datas[1], datas[2]));
                    data = NavigationHelper.buildPacket(writer, 2, 205);
                }
                break;
            case 213:
                if (datas != null && datas.length == 3) {
                    FlatBufferBuilder writer = new FlatBufferBuilder(1024);
                    writer.finish(SensorMsg213.create(writer, datas[0], datas[1], datas[2]));
                    data = NavigationHelper.buildPacket(writer, 2, 213);
                }
                break;
            case 217:
                if (datas != null && datas.length == 3) {
                    FlatBufferBuilder writer = new FlatBufferBuilder(1024);
                    writer.finish(SensorMsg217.create(writer, datas[0], datas[1], datas[2]));
                    data = NavigationHelper.buildPacket(writer, 2, 217);
                }
                break;
        }
        // Reached in every case, so sendData must accept null.
        sendData(data);
    }

    /**
     * 发送传感器数据
     *
     * @param flag
     * @param data
     */
    public void sendSensorData(int flag, float data) {
        // Sends one float reading for the listed flags, using the flag as the packet tag; for any
        // other flag byteArray stays null and is still passed to sendData.
        byte byteArray[] = null;
        switch (flag) {
            case 206:
                FlatBufferBuilder writer = new FlatBufferBuilder(1024);
                writer.finish(SensorMsg206.create(writer, data));
                byteArray = NavigationHelper.buildPacket(writer, 2, 206);
                break;
            case 207:
                writer = new FlatBufferBuilder(1024);
                writer.finish(SensorMsg207.create(writer, data));
                byteArray = NavigationHelper.buildPacket(writer, 2, 207);
                break;
            case 208:
                writer = new FlatBufferBuilder(1024);
                writer.finish(SensorMsg208.create(writer, data));
                byteArray = NavigationHelper.buildPacket(writer, 2, 208);
                break;
            case 209:
                writer = new FlatBufferBuilder(1024);
                writer.finish(SensorMsg209.create(writer, data));
                byteArray = NavigationHelper.buildPacket(writer, 2, 209);
                break;
            case 215:
                writer = new FlatBufferBuilder(1024);
                writer.finish(SensorMsg215.create(writer, data));
                byteArray = NavigationHelper.buildPacket(writer, 2, 215);
                break;
            case 216:
                writer = new FlatBufferBuilder(1024);
                writer.finish(SensorMsg216.create(writer, data));
                byteArray = NavigationHelper.buildPacket(writer, 2, 216);
                break;
        }
        sendData(byteArray);
    }

    public void setTcp2WebrtcFlag(boolean isTcp2Webrtc) {
        mIstcp2Webrtc = isTcp2Webrtc;
    }

    public void setParams(String tag, final int idx, String tid, String aid, String key, String value) {

    }


    /**
     * 发送摇杆输入
     */
    public void sendJoystickInput(int flag, int key, int x, int y, int width, int height, int absWidth, int absHeight, int eventType) {
        // Records activity time before building the packet. The values cast to short must fit in
        // 16 bits, because a narrowing cast keeps only the low bits: 40000 becomes -25536.
        mLastOpsTime = System.currentTimeMillis();
        FlatBufferBuilder writer = new FlatBufferBuilder(1024);
        writer.finish(JoystickInputMsg.create(writer, flag, x, 0, 0, (short) height, (short) absWidth, (short) absHeight, (short) eventType));
        sendData(NavigationHelper.buildPacket(writer, 2, 1));
    }

    // 设置截图模式
    public void setScreenShotMode(int mode) {
        // Sends the mode as a ScreenShotModeMsg with category 2 and tag 254.
        Rlog.d(TAG, "parseHead screenshotMode: " + mode);
        FlatBufferBuilder writer = new FlatBufferBuilder(1024);
        writer.finish(ScreenShotModeMsg.create(writer, mode));
        sendData(NavigationHelper.buildPacket(writer, 2, 254));
    }

    // 设置编码参数
    public void setAVEncodeParams(AVEncodeParamsBean paramsBean) {
        AVManager.setAVEncodeParams(paramsBean);
    }

    //设置视频属性
    public void setVideoLevel(int flag, int width, int height, int fps, int bitrate, int gop) {
        // Sends two control packets in one buffer: the flag, bitrate and gop message (tag 19)
        // followed by the size and fps message (tag 13), with profile always 0. Width and height
        // are recorded in SdkConfig first.
        Rlog.i(String.format("setVideoLevel, resolution: %d, width: %d, height: %d, videoQuality: %d, bitrate: %d, fps: %d", flag, width, height, fps, bitrate, gop));
        SdkConfig.setWidth(width);
        SdkConfig.setHeight(height);
        byte[] data = null;
        int profile = 0;
        {
            FlatBufferBuilder writer = new FlatBufferBuilder(1024);
            writer.finish(ControlMsg19.create(writer, flag, bitrate, gop));
            data = NavigationHelper.buildPacket(writer, 1, 19);
        }

        {
            FlatBufferBuilder writer = new FlatBufferBuilder(1024);
            writer.finish(ControlMsg13.create(writer, width, height, fps, profile));
            byte[] data2 = NavigationHelper.buildPacket(writer, 1, 13);

            // The two packets are joined back to back with tag 19 first, so a 40-byte and a
            // 30-byte packet give one 70-byte array.
            byte[] bytes = new byte[data.length + data2.length];
            System.arraycopy(data, 0, bytes, 0, data.length);
            System.arraycopy(data2, 0, bytes, data.length, data2.length);
            data = bytes;
        }
        sendData(data);
    }


    //恢复传输
    public void resume() {
    }

    // 音频暂停或恢复
    public void audioPauseOrResume(boolean pause) {
    }

    //暂停传输
    public void pause() {
    }

    //主动关闭服务连接
    public void stop() {
        // 销毁 webrtc 连接
        if (mWebRtcClient != null) {
            // Destroys the WebRTC client and drops the reference, so a second stop or a later
            // release does nothing here.
            mWebRtcClient.onDestroy();
            mWebRtcClient = null;
        }
    }

    public void setUseSdkCollectVideo(boolean useValue) {
        AVManager.setUseSdkCollectVideo(useValue);
    }

    public void setUseSdkCollectAudio(boolean useValue) {
        AVManager.setUseSdkCollectAudio(useValue);
    }

    public void openCamera() {
        AVManager.openCamera();
    }

    public void openMic() {
        AVManager.openMic();
    }

    public void statisticsReconnectInfo(boolean successFlag) {
        // Reports only while the reconnect count is above 0. Success stores the success time and
        // result 1, and failure stores the failure time and result 0, before the report is sent.
        int reconnectCount = SdkConfig.getReconnectCount();
        if(reconnectCount > 0) {
            int successFlagTmp = 0;
            long time = System.currentTimeMillis();
            if(successFlag) {
                successFlagTmp = 1;
                SdkConfig.setReconnectSuccessTime(time);
            } else {
                SdkConfig.setReconnectFailTime(time);
            }
            SdkConfig.setReconnectResult(successFlagTmp);
            ErrorReporter.report("reconnectInfo");
        }
    }
}
