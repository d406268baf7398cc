/*
 * Runs one streaming session to a remote device over WebRTC, with a WebSocket-backed data channel
 * for signalling, control packets and touch input. connect stores the URL and calls reconnect.
 * reconnect tears down the previous attempt, builds a fresh WebRtcClient and ResponseDispatcher,
 * opens the socket and arms timers on the two PlayHandler queues. Handshake and control replies
 * arrive through handlerShakeResponse and handlerControlResponse and move remoteProtocolState
 * through named stages, while WebRTC callbacks run on a thread pool and fold stats into the shared
 * PerformanceBean. Failures go either to needReconnect, which schedules a delayed retry, or to
 * reportError, which ends the session and notifies the listener.
 */
package app.player.p2p;

import rtc.base.core.protocol.EventBus;
import app.sdk.core.client.TouchConfig;
import app.remote.pause.PauseInfo;
import app.remote.protocol.RemoteImpl;
import app.remote.protocol.RemoteListener;
import app.remote.protocol.RemoteProtocol;
import app.protocol.dispatch.ResponseDispatcher;
import app.socket.WebSocketManager;
import app.webrtc.stats.StatsRecorder;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.armvm.mciwebrtc.IceCandidate;
import com.baidu.armvm.mciwebrtc.VideoDecoderWrapper;
import com.baidu.armvm.webrtcsdk.base.APlayManager;
import com.baidu.armvm.webrtcsdk.bean.PerformanceBean;
import com.baidu.armvm.webrtcsdk.drawer.SurfaceViewRenderer;
import com.baidu.armvm.webrtcsdk.log.Rlog;
import com.baidu.armvm.webrtcsdk.webrtc.WebRtcClient;
import com.baidu.armvm.webrtcsdk.widget.WebRtcViewRender;
import com.google.flatbuffers.FlatBufferBuilder;
import lib.flat.table.FlatTable;
import com.nortetec.base.StatsReporter;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.lifecycle.LifecycleTracker;
import com.nortetec.base.report.ErrorReporter;
import com.nortetec.base.report.ReportHelper;
import com.nortetec.base.report.SdkConfig;
import com.nortetec.base.thread.ThreadPoolManager;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.base.util.HandlerUtils;

import common.sdk.core.callback.touch.TouchListener;
import common.sdk.core.message.NavigationHelper;
import proto.flat.schema.message.ControlAckMsg;
import proto.flat.schema.message.ControlCapabilityMsg;
import proto.flat.schema.message.ControlDelayMsg;
import proto.flat.schema.message.MessageTable;
import proto.flat.schema.message.ShakeAckMsg;
import proto.flat.schema.message.ShakeAnswerMsg;
import proto.flat.schema.message.ShakeConfirmMsg;
import proto.flat.schema.message.ShakeKeepAliveMsg;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives data-channel callbacks as a RemoteListener and renderer touch bytes as a TouchListener.
 * pause, resume, stop, release and reconnect are synchronized on the instance because handler
 * threads, the thread pool and the app thread all reach them.
 */
public class P2pPlayManager extends APlayManager implements RemoteListener, TouchListener {
    /**
     * Filled by stats callbacks and read for RTT and decode time. release sets it to null, so
     * every reader checks for null first.
     */
    public PerformanceBean performance;
    /**
     * Set by reportError after it has ended the session, so later errors from any thread are
     * ignored; volatile because those errors come from the worker looper, the main looper and the
     * thread pool.
     */
    public volatile boolean stopped;
    /**
     * Cleared by connect and set by onFirstFrameRendered. While it is false, pause cancels the
     * first-frame timeout (message 3) and resume re-arms it.
     */
    public volatile boolean firstFrameRendered;
    /**
     * Runs on the base class's mHandlerThread and carries messages 3 to 10. release sets it to
     * null, and the HandlerUtils calls receive it either way.
     */
    public PlayHandler workHandler;
    /**
     * Bound to the main looper; carries reconnect message 1 and connect-timeout message 2, both of
     * which end in reconnect(arg1).
     */
    public PlayHandler mainHandler;
    /**
     * Sends handshake and control packets and holds the WebRtcClient of the current attempt;
     * reconnect installs the client and stop detaches it.
     */
    public RemoteImpl remoteProtocol;
    /**
     * Holds the open flag and the upload counters (bytesSent, firstSendTime) used for the
     * upload-rate sample; stop resets them, release discards the object.
     */
    public RemoteProtocol dataChannel;
    /**
     * Non-null from pause() until resume() consumes it. state 1 means paused; while paused,
     * reportError stores the first error here instead of stopping the session.
     */
    public PauseInfo pauseState;
    public EventBus.EventListener noRenderListener;
    /**
     * Time of the last heartbeat ack (control state 2); stop resets it to 0, which the heartbeat
     * check treats as never acknowledged.
     */
    public long lastHeartbeatTime;
    /**
     * Counts consecutive video stats samples whose bitrate is below 1 while not paused; it is
     * reset when data flows and read by the heartbeat check.
     */
    public int heartbeatCount;
    /**
     * 1-based index into config.videoLevels; the constructor sets -1 when default levels are not
     * allowed.
     */
    public int videoLevel = 1;
    /**
     * Created lazily on the first video stats sample and closed and dropped by stop.
     */
    public StatsRecorder statsParser;
    /**
     * Counts retries started with a positive reconnect type; at 7 reconnect gives up and reports.
     * Receiving a remote candidate (shake state 13) resets it to 0.
     */
    public int reconnectNum;
    /**
     * Start of the latest counted retry; needReconnect uses it to space attempts at least 3000 ms
     * apart.
     */
    public long connectStartTime;
    /**
     * Stage label of the handshake. "connecting" makes reconnect and needReconnect return without
     * acting, and "pOnOpen" makes setParams start the online handshake.
     */
    public String remoteProtocolState;
    public PlayConfig config;

    public P2pPlayManager(SurfaceViewRenderer surfaceView, Context context) {
        super(surfaceView, context);
        // Kept in a field so that the same listener instance is registered on the EventBus below
        // and can be dropped in release.
        noRenderListener = (key, value) -> handleCoreEvent(key, value);

        config = new PlayConfig();
        dataChannel = new RemoteProtocol(this);
        // RemoteImpl shares this config and channel, so later setter calls that change config are
        // seen when it builds packets.
        remoteProtocol = new RemoteImpl(config, dataChannel);
        workHandler = new PlayHandler(mHandlerThread.getLooper());
        // With default levels disabled, videoLevel -1 makes setVideoLevel(int, boolean) fall back
        // to mVideoLevel.
        videoLevel = CommonUtils.isAllowDefaultVideoLevels() ? 1 : -1;

        Looper looper = Looper.getMainLooper();
        if (looper != null) {
            mainHandler = new PlayHandler(looper);
        }
        if (surfaceView instanceof WebRtcViewRender) {
            ((WebRtcViewRender) surfaceView).setITouch(this);
        }
        // Message 7 hands the deletion of files older than 86400000 ms (one day) under the
        // external storage path to the thread pool, once per instance.
        HandlerUtils.sendEmptyMessage(workHandler, 7);
        EventBus.getInstance().register("noRenderVideoFrame", noRenderListener);

        performance = new PerformanceBean();
        remoteProtocolState = null;
        reconnectNum = 0;
        mLastOpsTime = 0;
    }

    /**
     * Reacts only to "noRenderVideoFrame": if no orientation has been chosen yet (negative) and
     * the context is an Activity, it adopts the default rotation and applies it unless the
     * orientation is locked.
     */
    private void handleCoreEvent(String key, String value) {
        switch (key) {
            case "noRenderVideoFrame":
                if (mScreenOrientation < 0 && (mContext instanceof Activity)) {
                    mScreenOrientation = mDefaultRotation;
                    if (commonStates == null || !commonStates.isOrientationLocked()) {
                        StatsReporter.applyOrientation(mContext, mScreenOrientation);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onTouchData(byte[] data, int type) {
        // Touch input is dropped entirely while touch is disabled in the shared states.
        if (commonStates != null && !commonStates.isTouchEnabled()) {
            return;
        }

        if (null != data && data.length > 0) {
            try {
                // Stamping mLastOpsTime before sending is what keeps the idle check (message 4)
                // from firing during active use; null or empty data neither stamps nor sends.
                mLastOpsTime = System.currentTimeMillis();
                if (remoteProtocol != null) {
                    remoteProtocol.sendBytes(data);
                }
            } catch (Exception e) {
                // Send failures are only printed, so a broken channel does not stop touch delivery
                // from the renderer.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFrameResolutionChanged(int width, int height, int rotation) {
        Rlog.i("PlayManagerP2PImpl", "onVideoResolutionChanged videoW: " + width + ", videoH: " + height + ", rotation: " + rotation);
        // Records the new size as text such as "1080 x 1920" for reporting before notifying the
        // listener.
        SdkConfig.setVideoResolution(width + " x " + height);
        if (mSwDataSourceListener != null) {
            mSwDataSourceListener.onVideoSizeChanged(width, height);
        }
    }

    @Override
    public synchronized void release() {
        super.release();
        pauseState = null;
        // References inside RemoteImpl are set to null so that it can no longer reach the client,
        // config or protocol of a released manager.
        if (remoteProtocol != null) {
            remoteProtocol.webRtcClient = null;
            remoteProtocol.config = null;
            remoteProtocol.protocol = null;
            remoteProtocol = null;
        }
        if (dataChannel != null) {
            // WebSocketManager is a process-wide singleton, so closing it here closes whatever
            // socket it currently holds.
            WebSocketManager.InstanceHolder.INSTANCE.close();
            dataChannel.open = false;
            dataChannel.firstSendTime = 0L;
            dataChannel.bytesSent = 0L;
            dataChannel.remote = null;
            dataChannel.pendingMessage = null;
            dataChannel = null;
        }
        // Pending timers are removed before the handlers are dropped so no queued message runs
        // against the released fields.
        if (workHandler != null) {
            workHandler.removeCallbacksAndMessages(null);
            workHandler = null;
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        performance = null;
        noRenderListener = null;
        super.release();
    }

    @Override
    public synchronized void pause() {
        // A new PauseInfo replaces any earlier one; state 1 is what reportError, reconnect and the
        // stats callback test to detect a pause.
        pauseState = new PauseInfo();
        pauseState.state = 1;
        pauseState.pauseTime = -1;
        if (mWebRtcClient != null) {
            // Local audio and video playback is muted first, then the remote side is asked to
            // pause both streams.
            mWebRtcClient.setPauseAv(true, true);
        }
        sendAvPauseOrResume(false, false);
        LifecycleTracker.onPause();
        // The first-frame timeout is cancelled only when no frame has arrived yet, matching
        // resume, which re-arms it under the same condition.
        if (!firstFrameRendered) {
            HandlerUtils.removeMessages(workHandler, 3);
        }
        // The idle check is cancelled so a pause is not counted as inactivity; message 5 then
        // reports 20005 if the pause outlasts config.pauseTimeout.
        HandlerUtils.removeMessages(workHandler, 4);
        if (config != null && config.pauseTimeout > 0) {
            HandlerUtils.sendEmptyMessageDelayed(workHandler, 5, config.pauseTimeout);
        }

        // If the state recorder reports a hold state above 0, the pause is marked isStopped so
        // resume only discards it without resuming or reconnecting.
        if ((commonStates != null && commonStates.getStateRecorder() != null ? commonStates.getStateRecorder().getHoldState() : -1) > 0
                && pauseState != null) {
            pauseState.isStopped = true;
        }
    }

    @Override
    public synchronized void resume() {
        // Resume without a prior pause is ignored.
        if (pauseState == null) {
            return;
        }
        pauseState.state = 2;
        Rlog.i("PlayManagerP2PImpl", "handlerResume mPauseBean: " + pauseState.toString());
        if (pauseState.isStopped) {
            pauseState = null;
            return;
        }

        long curTime = System.currentTimeMillis();
        // errTime is set by reportError during the pause. For example, an error at t and a resume
        // at t + 60000 gives a gap of 60000, over the 50000 ms limit.
        boolean isPauseTimeout = (curTime - pauseState.errTime) > 50000L;
        if (pauseState.pauseErrCode > 0) {
            Rlog.i("PlayManagerP2PImpl", "handlerResume isPauseTimeout: " + isPauseTimeout + ", pauseErrCode: " + pauseState.pauseErrCode);
            // An error code whose decimal text starts with "30" (such as 30008) is retried if it
            // is under 50 s old; any other code, or an older one, is saved and reported as 10007.
            if (isPauseTimeout || !String.valueOf(pauseState.pauseErrCode).startsWith("30")) {
                SdkConfig.setPauseErrCode(pauseState.pauseErrCode);
                reportError(10007, null);
            } else {
                needReconnect("ResumeConnect");
            }
        } else if (!pauseState.needReconnect) {
            // Normal resume: re-arm the first-frame timeout if still waiting, cancel the pause
            // timeout, resend the stored audio/video flags, re-arm the idle check, then unmute
            // locally.
            if (!firstFrameRendered) {
                HandlerUtils.sendEmptyMessageDelayed(workHandler, 3, NavigationHelper.DEFAULT_DELAY);
            }
            HandlerUtils.removeMessages(workHandler, 5);
            if (config != null) {
                sendAvPauseOrResume(config.audioResume, config.videoResume);
                if (config.noOpsTimeout > 0) {
                    HandlerUtils.sendEmptyMessageDelayed(workHandler, 4, config.noOpsTimeout);
                }
            }
            if (mWebRtcClient != null) {
                mWebRtcClient.setPauseAv(false, false);
            }
            LifecycleTracker.onResume();
        } else {
            // needReconnect was flagged in pauseState, so age is measured from
            // pauseState.connectTime; past 50000 ms the session is reported as failed instead of
            // retried.
            boolean isReconnectTimeOut = (curTime - pauseState.connectTime) > 50000L;
            Rlog.i("PlayManagerP2PImpl", "handlerResume reconnectTimeOut isReconnectTimeOut: " +
                    isReconnectTimeOut + ", reconnectGap: " + (curTime - pauseState.connectTime));
            if (isReconnectTimeOut) {
                reportError(10007, null);
            } else {
                needReconnect("ResumeConnect");
            }
        }
        // Every branch past the isStopped check ends here, so the next resume without a new pause
        // does nothing.
        pauseState = null;
    }

    @Override
    public int getVideoLevel() {
        return videoLevel;
    }

    /**
     * When audio resumes, the current video level is re-sent before the pause/resume packet; for
     * example (true, false) calls setVideoLevel(videoLevel, true) and then sends the packet.
     */
    public final void sendAvPauseOrResume(boolean audioResume, boolean videoResume) {
        Rlog.i("PlayManagerP2PImpl", "internalAvPauseOrResume aResume: " + audioResume + ", vResume: " + videoResume);
        if (audioResume) {
            setVideoLevel(videoLevel, true);
        }
        sendData(NavigationHelper.buildAvPauseOrResume(audioResume, videoResume));
    }

    @Override
    public void avPauseOrResume(boolean audioResume, boolean videoResume) {
        if (config != null) {
            config.audioResume = audioResume;
            config.videoResume = videoResume;
        }
        sendAvPauseOrResume(audioResume, videoResume);
    }

    @Override
    public void audioPauseOrResume(boolean audioResume) {
        // Keeps the stored video flag and sends nothing when config is gone after release.
        if (config != null) {
            config.audioResume = audioResume;
            sendAvPauseOrResume(audioResume, config.videoResume);
        }
    }

    @Override
    public void setExtraData(int type, String data) {
        if (config != null) {
            config.extraType = type;
            config.extraData = data;
        }
    }

    @Override
    public void setForceUseEncodeType(int codecType) {
        // forceEncodeType is static, so the value applies to every instance; zero or negative
        // values are ignored.
        if (codecType > 0) {
            PlayConfig.forceEncodeType = codecType;
        }
    }

    @Override
    public void setNoOpsTimeOut(long opsTimeOut, long pauseTimeOut) {
        if (config != null) {
            config.noOpsTimeout = opsTimeOut;
            config.pauseTimeout = pauseTimeOut;
        }
    }

    @Override
    public int setToken(String token) {
        // Returns 0 when stored and -5 once release has cleared config.
        if (config != null) {
            config.token = token;
            return 0;
        }
        return -5;
    }

    @Override
    public void setVideoLevels(SWPlayInfo.VideoLevel[] levels) {
        if (config != null) {
            config.videoLevels = levels;
            String levelsInfo = null;
            SWPlayInfo.VideoLevel[] configLevels = config.videoLevels;
            if (configLevels != null && configLevels.length > 0) {
                StringBuilder builder = new StringBuilder(4);
                for (SWPlayInfo.VideoLevel level : config.videoLevels) {
                    if (level != null) {
                        builder.append("\n");
                        builder.append(level.toString());
                    }
                }
                levelsInfo = builder.toString();
            }
            Rlog.i("PlayManagerP2PImpl", "setVideoLevels ：" + levelsInfo);
        }
    }

    @Override
    public void setVideoLevel(SWPlayInfo.VideoLevel level) {
        // The current encode type is stamped on the level before it reaches the base class, so the
        // sent level always reflects PlayConfig.getEncodeType().
        if (level != null) {
            level.encodeType = PlayConfig.getEncodeType();
            super.setVideoLevel(level);
        }
    }

    @Override
    public void setVideoLevel(int level, boolean show) {
        if (config != null) {
            SWPlayInfo.VideoLevel temp = null;
            // The level is 1-based: with three levels, level 2 picks videoLevels[1]. Level 0, a
            // negative level or one above the array length falls back to mVideoLevel.
            if (level > 0 && config.videoLevels != null && config.videoLevels.length >= level) {
                temp = config.videoLevels[level - 1];
            } else if (mVideoLevel != null) {
                temp = mVideoLevel;
            }
            // If neither a configured level nor mVideoLevel exists, nothing is sent and videoLevel
            // keeps its old value.
            if (temp != null) {
                temp.encodeType = PlayConfig.getEncodeType();
                setVideoLevel(temp);
                videoLevel = level;
            }
        }
    }

    @Override
    public synchronized void stop() {
        // The state recorder goes to 0 while tearing down and to 2 once everything below has
        // finished.
        if (commonStates != null && commonStates.getStateRecorder() != null) {
            commonStates.getStateRecorder().setState(0);
        }
        // Cancels the heartbeat sender (8), the heartbeat check (9), the connect timeout (2) and
        // message 6, so no timer of the old attempt outlives it.
        remoteProtocolState = "Closed";
        HandlerUtils.removeMessages(workHandler, 8);
        HandlerUtils.removeMessages(workHandler, 9);
        HandlerUtils.removeMessages(mainHandler, 2);
        HandlerUtils.removeMessages(workHandler, 6);
        lastHeartbeatTime = 0;
        heartbeatCount = 0;
        super.stop();
        // Unlike release, the RemoteImpl and channel objects are kept for the next reconnect; only
        // the client link and the socket are dropped, and the upload counters restart.
        if (remoteProtocol != null) {
            remoteProtocol.webRtcClient = null;
        }
        if (dataChannel != null) {
            WebSocketManager.InstanceHolder.INSTANCE.close();
            dataChannel.open = false;
            dataChannel.firstSendTime = 0L;
            dataChannel.bytesSent = 0L;
        }
        // The recorder is flagged closed and its queue emptied before being dropped; the next
        // video stats sample creates a fresh one.
        if (null != statsParser) {
            statsParser.closed = true;
            ArrayBlockingQueue<String> queue = statsParser.queue;
            if (queue != null) {
                queue.clear();
            }
            statsParser = null;
        }
        if (commonStates != null && commonStates.getStateRecorder() != null) {
            commonStates.getStateRecorder().setState(2);
        }
    }

    /**
     * Returns false without acting while an attempt is "connecting" or auto reconnect is disabled;
     * otherwise it maps the reason to an error code, stops the session and schedules a retry.
     */
    public final boolean needReconnect(String type) {
        Rlog.i("PlayManagerP2PImpl", "needReconnect mRemoteProtocolState: " + remoteProtocolState +
                ", type: " + type + ", mAllowAutoReconnect: " + mAllowAutoReconnect);
        boolean needReconnect = false;
        if (!"connecting".equals(remoteProtocolState) && mAllowAutoReconnect) {
            needReconnect = true;
            int errorCode = -1;
            // The reason maps to the code passed on as the reconnect type: "pOnClosed" gives
            // 30003, "ResumeConnect" 10007, "iceConnectFailed" 30007, "BeatHeartTimeout" 30008,
            // and unknown reasons keep -1.
            switch (type) {
                case "pOnFailure":
                    if ("connecting".equals(remoteProtocolState)) {
                        errorCode = 30001;
                    } else {
                        errorCode = 30002;
                    }
                    break;
                case "pOnClosed":
                    errorCode = 30003;
                    break;
                case "ResumeConnect":
                    errorCode = 10007;
                    break;
                case "iceConnectFailed":
                    errorCode = 30007;
                    break;
                case "BeatHeartTimeout":
                    errorCode = 30008;
                    break;
                default:
                    break;
            }
            stop();
            // With the network up (or no state info), message 1 carries the code in arg1 so the
            // retry is counted. The delay keeps retries 3000 ms apart: an attempt started 1200 ms
            // ago waits 1800 ms, one started 5000 ms ago waits 0.
            if (commonStates == null || commonStates.isNetworkConnected()) {
                Message message = HandlerUtils.obtainMessage(mainHandler, 1, errorCode, -1);
                long delayTime = (System.currentTimeMillis() - connectStartTime);
                delayTime = delayTime < 3000 ? 3000 - delayTime : 0;
                // A pending connect timeout is removed so only one retry is ever queued.
                HandlerUtils.removeMessages(mainHandler, 2);
                HandlerUtils.sendMessageDelayed(mainHandler, message, delayTime);
            } else if (errorCode > 0) {
                reportError(errorCode, "newWork disconnection");
            }
        }
        return needReconnect;
    }

    @Override
    public void connect(String url) {
        // Ignored for an empty URL or after release. The first-frame timeout is armed before
        // connecting, and -1 marks an uncounted first attempt.
        if (!TextUtils.isEmpty(url) && dataChannel != null && config != null) {
            config.url = url;
            HandlerUtils.sendEmptyMessageDelayed(workHandler, 3, NavigationHelper.DEFAULT_DELAY);
            firstFrameRendered = false;
            reconnect(-1);
        }
    }

    public final synchronized void reconnect(int reconnectType) {
        String url = config != null ? config.url : null;
        Rlog.d("PlayManagerP2PImpl", "connect mReconnectNum " + reconnectNum + ", errorCode: " + reconnectType + ", mRemoteProtocolState: " + remoteProtocolState);
        // The cap is checked before every other guard, so on the seventh counted retry the
        // reconnect type itself is reported as the error code.
        if (reconnectNum >= 7) {
            reportError(reconnectType, null);
            return;
        }

        if (TextUtils.isEmpty(url) || dataChannel == null || mSurfaceViewRenderer == null || "connecting".equals(remoteProtocolState)) {
            return;
        }

        // Positive types arrive as arg1 of messages 1 and 2 and count as retries; the first retry
        // also records the connect start for reporting.
        if (reconnectType > 0) {
            if (reconnectNum == 0) {
                SdkConfig.setConnectStart(System.currentTimeMillis());
            }
            SdkConfig.setReconnectCount(++reconnectNum);
            connectStartTime = System.currentTimeMillis();
            ReportHelper.setReconnecting(true);
        }

        // Any previous attempt is torn down before new objects are built, so the client and
        // dispatcher below belong only to this attempt.
        if (remoteProtocolState != "Closed") {
            stop();
        }
        mBaseProtocol = new ResponseDispatcher();
        mBaseProtocol.control = this;

        if (commonStates != null && commonStates.getStateRecorder() != null) {
            commonStates.getStateRecorder().setErrorCode(-1);
            commonStates.getStateRecorder().setState(0);
        }
        remoteProtocolState = "connecting";
        mWebRtcClient = new WebRtcClient(this);
        // A new client created during a pause starts muted, matching what pause did to the old
        // one.
        if (pauseState != null && 1 == pauseState.state) {
            mWebRtcClient.setPauseAv(true, true);
        }
        mWebRtcClient.onCreate(CommonUtils.sApplication);
        mWebRtcClient.setSurface(mSurfaceViewRenderer);

        if (remoteProtocol != null) {
            remoteProtocol.webRtcClient = mWebRtcClient;
        }

        // connect timeout
        Message message = HandlerUtils.obtainMessage(mainHandler, 2, 30005, -1);
        HandlerUtils.sendMessageDelayed(mainHandler, message, 3000L);
        // A retry already queued as message 1 is cancelled because this attempt supersedes it.
        HandlerUtils.removeMessages(mainHandler, 1);

        // The socket is only opened when the channel is not already open; otherwise the state is
        // just logged.
        if (!TextUtils.isEmpty(url) && !dataChannel.open) {
            WebSocketManager.InstanceHolder.INSTANCE.connect2(url);
        } else {
            Rlog.e("RemoteProtocol", "connect url: " + url + ", connected: " + dataChannel.open);
        }
        if (mSwDataSourceListener != null) {
            mSwDataSourceListener.onStatusChanged(2);
        }
        // The idle check and message 6 are armed per attempt, and the state becomes "connected"
        // once setup returns.
        if (config != null && config.noOpsTimeout > 0) {
            HandlerUtils.sendEmptyMessageDelayed(workHandler, 4, config.noOpsTimeout);
        }
        HandlerUtils.sendEmptyMessageDelayed(workHandler, 6, 1000L);
        remoteProtocolState = "connected";
    }

    @Override
    public void reConnect() {
        // A manual reconnect re-enables auto reconnect, which reportError and a kick disable; -2
        // is not counted as a retry.
        mAllowAutoReconnect = true;
        reconnect(-2);
    }

    @Override
    public void setParams(String host, int port, String padCode, String sessionId, String token, String sessionKey) {
        this.mPadCode = padCode;
        if (config != null) {
            config.host = host;
            config.port = port;
            config.padCode = padCode;
            config.sessionId = sessionId;
            config.token = token;
            config.sessionKey = sessionKey;
            config.paramsSet = true;
            // If the socket opened before the params were set (state "pOnOpen"), the online
            // handshake is sent at once; otherwise paramsSet records that they are present.
            if ("pOnOpen".equals(remoteProtocolState) && remoteProtocol != null) {
                remoteProtocolState = "ShakeOnline";
                remoteProtocol.sendShakeOnLine();
            }
        }
    }

    @Override
    public void sendData(byte[] data) {
        // Goes straight to the data channel; null data or a released channel drops the bytes
        // silently.
        if (null != data && dataChannel != null) {
            dataChannel.sendBytes(data);
        }
    }

    @Override
    public void controlAVFmtReq(int minFps, int maxFps, int defLevel, int defBitrate, int width,
                                int height, int direction, int videoType, int pktType) {
        // The minFps argument is not forwarded; its slot carries the current encode type, and the
        // other values pass through unchanged.
        super.controlAVFmtReq(PlayConfig.getEncodeType(), maxFps, defLevel, defBitrate, width, height, direction, videoType, pktType);
    }

    @Override
    public void onWebRtcCallBack(String type, String message) {
        // Callbacks are moved off the WebRTC thread onto the pool, so they can run alongside the
        // handler threads; this is why fields are rechecked for null inside.
        ThreadPoolManager.getInstance().execute(() -> handleWebRtcCallBack(type, message));
    }

    public final void handleWebRtcCallBack(String type, String message) {
        // The type string is mapped to an int first; unknown types become -1 and fall through to
        // the default case, which does nothing.
        int intType = -1;
        switch (type) {
            case "answerSdp":
                intType = 0;
                break;
            case "RTCStats":
                intType = 1;
                break;
            case "VideoReceiveStream":
                intType = 2;
                break;
            case "CRWI":
                intType = 3;
                break;
            case "iceConnectState":
                intType = 4;
                break;
            default:
                break;
        }
        switch (intType) {
            case 1:
                // RTC stats arrive as a JSON object; only "video" and "audio" media types are
                // read, and a parse error only prints.
                if (TextUtils.isEmpty(message) || performance == null) {
                    break;
                }
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    if (jsonObject.has("mediaType")) {
                        String mediaType = jsonObject.getString("mediaType");
                        if ("video".equals(mediaType)) {
                            StatsRecorder parser = statsParser;
                            if (parser == null) {
                                statsParser = parser = new StatsRecorder();
                            }
                            parser.recordStats(message);

                            if (jsonObject.has("packetsReceived")) {
                                long mTotalVideoPacketsReceived = jsonObject.getLong("packetsReceived");
                                performance.setTotalVideoPacketsReceived(mTotalVideoPacketsReceived);
                            }
                            if (jsonObject.has("packetsLost")) {
                                long mTotalVideoPacketsLost = jsonObject.getLong("packetsLost");
                                performance.setTotalVideoPacketsLost(mTotalVideoPacketsLost);
                            }
                            if (jsonObject.has("framesReceived")) {
                                long mTotalFramesReceived = jsonObject.getLong("framesReceived");
                                performance.setTotalFramesReceived(mTotalFramesReceived);
                                if (jsonObject.has("framesDecoded")) {
                                    jsonObject.getLong("framesDecoded");
                                    if (jsonObject.has("framesDropped")) {
                                        jsonObject.getLong("framesDropped");
                                    }
                                }
                            }
                            if (jsonObject.has("frameWidth")) {
                                int mWidth = jsonObject.getInt("frameWidth");
                                performance.setWidth(mWidth);
                            }
                            if (jsonObject.has("frameHeight")) {
                                int mHeight = jsonObject.getInt("frameHeight");
                                performance.setHeight(mHeight);
                            }
                            if (jsonObject.has("framesDropped")) {
                                long mFrameDropNum = jsonObject.getLong("framesDropped");
                                performance.setTotalFramesDropped(mFrameDropNum);
                            }
                            if (jsonObject.has("bytesReceived")) {
                                long bytesReceived = jsonObject.getLong("bytesReceived");
                                performance.setTotalBitRate(bytesReceived);
                            }
                            if (jsonObject.has("lastPacketReceivedTimestamp")) {
                                // Fractional values are truncated by the casts; a sample without
                                // framesPerSecond records an fps of 0.
                                long lastPacketReceivedTimestamp = (long) jsonObject.getDouble("lastPacketReceivedTimestamp");
                                performance.setLastPacketReceivedTimestamp(lastPacketReceivedTimestamp);
                            }
                            if (jsonObject.has("framesPerSecond")) {
                                int framesPerSecond = (int) jsonObject.getDouble("framesPerSecond");
                                performance.setFps(framesPerSecond);
                            } else {
                                performance.setFps(0);
                            }
                            if (jsonObject.has("decoderImplementation")) {
                                String decoderImplementation = jsonObject.getString("decoderImplementation");
                                SdkConfig.setDecoderName(decoderImplementation);
                            }
                            // The listener-facing summary below only runs when a listener is
                            // attached.
                            if (mSwDataSourceListener != null && performance != null) {
                                // The average decode time comes from static counters kept by the
                                // decoder, for example 600 ms over 20 frames gives 30. Both
                                // counters are reset so the next sample covers only newer frames.
                                if (VideoDecoderWrapper.sDecodeNum > 0 && VideoDecoderWrapper.sDecodeTimeMs > 0) {
                                    performance.setDecodeTime(VideoDecoderWrapper.sDecodeTimeMs / VideoDecoderWrapper.sDecodeNum);
                                    VideoDecoderWrapper.sDecodeNum = 0;
                                    VideoDecoderWrapper.sDecodeTimeMs = 0;
                                }
                                // Stall recovery: a bitrate below 1 while not paused counts
                                // towards heartbeatCount and resends pause followed by the stored
                                // resume flags. Data flowing during a pause resends the pause
                                // instead, and any flowing sample resets the count.
                                boolean isPaused = pauseState != null && 1 == pauseState.state;
                                if (performance.getBitRate() < 1 && !isPaused) {
                                    heartbeatCount++;
                                    if (config != null && (config.audioResume || config.videoResume)) {
                                        sendAvPauseOrResume(false, false);
                                        sendAvPauseOrResume(config.audioResume, config.videoResume);
                                    }
                                } else {
                                    if (performance.getBitRate() > 1 && isPaused) {
                                        sendAvPauseOrResume(false, false);
                                    }
                                    heartbeatCount = 0;
                                }
                                if (dataChannel != null) {
                                    // upload rate since the last sample, in bytes per second
                                    RemoteProtocol channel = dataChannel;
                                    long upRate;
                                    // Locking the channel keeps the read and the reset of its
                                    // counters together. For example, 50000 bytes over 2000 ms
                                    // gives 25000 bytes per second, and the window then restarts
                                    // from now.
                                    synchronized (channel) {
                                        upRate = 0L;
                                        if (channel.firstSendTime > 0L) {
                                            upRate = (long) ((float) channel.bytesSent / (System.currentTimeMillis() - channel.firstSendTime) * 1000.0F);
                                            channel.firstSendTime = System.currentTimeMillis();
                                            channel.bytesSent = 0L;
                                        }
                                    }
                                    performance.setuPRate(upRate);
                                }
                                // The same summary text is stored encoded for reporting and passed
                                // plainly to the listener.
                                String info = performance.toString();
                                SdkConfig.setPerformanceInfo(ReportHelper.encode(info));
                                SdkConfig.setWidth(performance.getWidth());
                                SdkConfig.setHeight(performance.getHeight());
                                mSwDataSourceListener.onPerformanceInfo(info);
                            }
                        } else if ("audio".equals(mediaType)) {
                            if (jsonObject.has("packetsReceived")) {
                                long mTotalAudioPacketsReceived = jsonObject.getLong("packetsReceived");
                                performance.setTotalAudioPacketsReceived(mTotalAudioPacketsReceived);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                // The value sits between "rtt=" and the next comma: "...rtt=45,..." becomes
                // "rtt=45" and then 45. A missing marker throws and the sample is skipped.
                if (!TextUtils.isEmpty(message)) {
                    try {
                        String str = message.substring(message.indexOf("rtt="));
                        int rtt = Integer.valueOf(str.substring(0, str.indexOf(",")).substring(4));
                        if (performance != null) {
                            performance.setRtt(rtt);
                        }
                        Rlog.d("PlayManagerP2PImpl", "handlerCRWI rtt: " + rtt);
                    } catch (Exception e) {
                    }
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(message)) {
                    // The JSON part starts at "{ssrc:", which must follow some leading text; only
                    // decode_ms is read from it.
                    int index = message.indexOf("{ssrc:");
                    if (index > 0) {
                        message = message.substring(index);
                        try {
                            JSONObject object = new JSONObject(message);
                            if (object.has("decode_ms")) {
                                int decodeTime = object.getInt("decode_ms");
                                if (performance != null) {
                                    performance.setDecodeTime(decodeTime);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 0:
                if (remoteProtocol != null) {
                    // The state moves to "ShakeAnswer" even when the SDP is empty; a non-empty
                    // answer is wrapped in a ShakeAnswerMsg packet and sent through
                    // remoteProtocol.
                    remoteProtocolState = "ShakeAnswer";
                    if (!TextUtils.isEmpty(message)) {
                        FlatBufferBuilder builder = new FlatBufferBuilder(1024);
                        builder.finish(ShakeAnswerMsg.create(builder, builder.createString(message)));
                        remoteProtocol.sendBytes(NavigationHelper.buildPacket(builder, 0, 11));
                    }
                }
                break;
            case 4:
                // ICE failure is ignored in stream mode 1; otherwise the error is reported only
                // when needReconnect declines to retry.
                int streamMode = commonStates != null && commonStates.getStateRecorder() != null ? commonStates.getStateRecorder().getStreamMode() : 0;
                if ("iceConnectFailed".equals(message) && 1 != streamMode && !needReconnect("iceConnectFailed")) {
                    reportError(30007, null);
                }
                break;
            default:
                break;
        }
    }

    public final void reportError(int errorType, String errMessage) {
        // Any retries so far are recorded as an unsuccessful reconnect before the error is
        // handled.
        if (reconnectNum > 0) {
            statisticsReconnectInfo(false);
        }
        int streamMode = commonStates != null && commonStates.getStateRecorder() != null ? commonStates.getStateRecorder().getStreamMode() : 0;
        // Errors are ignored once stopped or in stream mode 1, so a session reports at most one
        // final error.
        if (!stopped && (1 != streamMode)) {
            if (commonStates != null && commonStates.getStateRecorder() != null) {
                commonStates.getStateRecorder().setErrorCode(errorType);
            }
            // While paused, only the first error and its time are kept for resume to judge; the
            // session is not stopped.
            if (pauseState != null && 1 == pauseState.state) {
                if (pauseState.pauseErrCode < 1) {
                    pauseState.errTime = System.currentTimeMillis();
                    pauseState.pauseErrCode = errorType;
                }
            } else {
                // Otherwise the session stops; if a listener is attached, auto reconnect is
                // disabled before the error is reported and delivered.
                stopped = true;
                stop();
                if (mSwDataSourceListener == null) {
                    return;
                }
                mAllowAutoReconnect = false;
                ErrorReporter.report(errorType, 1);
                mSwDataSourceListener.onError(true, errorType, errMessage);
            }
        }
    }

    @Override
    public void handlerControlResponse(int state, Object o) {
        switch (state) {
            case 2:
                // A heartbeat ack echoes the timestamp text sent by message 8. vtable offset 4 is
                // the first FlatBuffers field, and 0 means it is absent.
                if (o != null && o instanceof ControlAckMsg) {
                    FlatTable msg = (ControlAckMsg) o;
                    int offset = msg.fieldOffset(4);
                    String timestamp = offset != 0 ? msg.readString(offset + msg.tablePos) : null;
                    long notifyTime = Long.parseLong(timestamp);
                    // lastHeartbeatTime is refreshed for every ack, even one whose timestamp
                    // yields no positive RTT.
                    lastHeartbeatTime = System.currentTimeMillis();
                    if (notifyTime > 0) {
                        // RTT is now minus the echoed send time: sent at 1000 and received at 1080
                        // gives 80. It is sent back with the decode time as "80##30" in a
                        // ControlDelayMsg.
                        int currentRtt = (int) (System.currentTimeMillis() - notifyTime);
                        if (currentRtt > 0) {
                            if (performance != null) {
                                performance.setRtt(currentRtt);
                            }
                            if (remoteProtocol != null && performance != null) {
                                int decodeTime = performance.getDecodeTime();
                                String rttAndCodeId = String.format("%d##%d", currentRtt, decodeTime);
                                FlatBufferBuilder builder = new FlatBufferBuilder(1024);
                                builder.finish(ControlDelayMsg.create(builder, builder.createString(rttAndCodeId), 0));
                                remoteProtocol.sendBytes(NavigationHelper.buildPacket(builder, 1, 3));
                            }
                        }
                    }
                }
                break;
            case 5:
                // The capability reply carries a result code; 0 selects a video level and requests
                // the stream, any other code is reported as the error.
                if (o instanceof ControlCapabilityMsg) {
                    FlatTable msg = (ControlCapabilityMsg) o;
                    int offset = msg.fieldOffset(4);
                    int code = offset != 0 ? msg.byteBuffer.getInt(offset + msg.tablePos) : 0;
                    if (code == 0) {
                        if (remoteProtocol != null) {
                            if (CommonUtils.isAllowDefaultVideoLevels()) {
                                setVideoLevel(videoLevel, true);
                            } else if (mVideoLevel != null) {
                                mVideoLevel.encodeType = PlayConfig.getEncodeType();
                                setVideoLevel(mVideoLevel);
                            }
                            remoteProtocol.requestStream();
                        }
                    } else {
                        reportError(code, null);
                    }
                }
                break;
            // State 14 is swallowed here; every state not handled in this switch goes to the base
            // class.
            case 14:
                break;
            default:
                super.handlerControlResponse(state, o);
                break;
        }
    }

    @Override
    public void handlerShakeResponse(int state, Object o) {
        switch (state) {
            case 1:
                // Online reply. A zero code switches screenshot mode to 2, and the field at vtable
                // 24 lists the usable encode types separated by commas.
                if (o instanceof MessageTable) {
                    FlatTable info = (MessageTable) o;
                    if (info != null) {
                        int codeOffset = info.fieldOffset(4);
                        if ((codeOffset != 0 ? info.byteBuffer.getInt(codeOffset + info.tablePos) : 0) == 0) {
                            setScreenShotMode(2);
                        }
                        int typesOffset = info.fieldOffset(24);
                        String usableEncodeType = typesOffset != 0 ? info.readString(typesOffset + info.tablePos) : null;
                        if (!TextUtils.isEmpty(usableEncodeType)) {
                            boolean matchCurrentEncodeType = false;
                            String[] encodeTypes = usableEncodeType.split(",");
                            for (String type : encodeTypes) {
                                if (String.valueOf(PlayConfig.getEncodeType()).equals(type)) {
                                    matchCurrentEncodeType = true;
                                    break;
                                }
                            }
                            // If the current encode type is not listed, the fallback type becomes
                            // 2; for example a list "2,3" with current type 1 sets the fallback.
                            if (!matchCurrentEncodeType) {
                                PlayConfig.fallbackEncodeType = 2;
                            }
                        }
                    }

                    // The stream is requested here only when the protocol is not already open,
                    // after the video level has been applied.
                    if (remoteProtocol != null && !remoteProtocol.isOpen()) {
                        if (CommonUtils.isAllowDefaultVideoLevels()) {
                            setVideoLevel(videoLevel, true);
                        } else if (mVideoLevel != null) {
                            mVideoLevel.encodeType = PlayConfig.getEncodeType();
                            setVideoLevel(mVideoLevel);
                        }
                        remoteProtocol.requestStream();
                    }
                    remoteProtocolState = "ShakeOnlineR";
                }
                break;
            case 10:
                if (remoteProtocol != null) {
                    Rlog.i("RemoteImpl", "handlerShakeOfferR");
                    // The offer SDP (vtable 6, the second field) is passed to createAnswer; the
                    // answer returns later as the "answerSdp" callback and is sent back in case 0.
                    if (o != null && o instanceof ShakeConfirmMsg) {
                        FlatTable msg = (ShakeConfirmMsg) o;
                        int offset = msg.fieldOffset(6);
                        String sdp = offset != 0 ? msg.readString(offset + msg.tablePos) : null;
                        if (!TextUtils.isEmpty(sdp) && remoteProtocol.webRtcClient != null) {
                            remoteProtocol.webRtcClient.createAnswer(sdp);
                        }
                    }
                }
                remoteProtocolState = "ShakeOfferR";
                break;
            case 4:
                if (o != null && o instanceof ShakeAckMsg) {
                    FlatTable info = (ShakeAckMsg) o;
                    int codeOffset = info.fieldOffset(4);
                    int code = codeOffset != 0 ? info.byteBuffer.getInt(codeOffset + info.tablePos) : 0;
                    int messageOffset = info.fieldOffset(6);
                    String message = messageOffset != 0 ? info.readString(messageOffset + info.tablePos) : null;
                    Rlog.i("PlayManagerP2PImpl", "ShakeKick errCode: " + code + "errInfo: " + message);
                    // A kick disables auto reconnect before reporting, so the error is final and
                    // no retry follows.
                    mAllowAutoReconnect = false;
                    reportError(code, null);
                    remoteProtocolState = "ShakeKick";
                }
                break;
            case 13:
                // A remote candidate is the sign that the connection succeeded: the reconnect
                // outcome is recorded, the retry count is cleared and the connect timeout is
                // cancelled.
                statisticsReconnectInfo(true);
                reconnectNum = 0;
                HandlerUtils.removeMessages(mainHandler, 2);
                if (remoteProtocol != null && o != null && o instanceof ShakeKeepAliveMsg) {
                    FlatTable msg = (ShakeKeepAliveMsg) o;
                    if (remoteProtocol.webRtcClient != null) {
                        int labelOffset = msg.fieldOffset(6);
                        int label = labelOffset != 0 ? msg.byteBuffer.getInt(labelOffset + msg.tablePos) : 0;
                        int idOffset = msg.fieldOffset(8);
                        String id = idOffset != 0 ? msg.readString(idOffset + msg.tablePos) : null;
                        int candidateOffset = msg.fieldOffset(10);
                        String candidate = candidateOffset != 0 ? msg.readString(candidateOffset + msg.tablePos) : null;
                        if (CommonUtils.isReplaceUdpInfo() && !TextUtils.isEmpty(candidate) && remoteProtocol.config != null && !TextUtils.isEmpty(remoteProtocol.config.host)) {
                            // replace the first "ip port" pair of the candidate with the configured host and port
                            String patternIp = "(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\s+\\d+";
                            Matcher matcher = Pattern.compile(patternIp).matcher(candidate);
                            String oldIp = null;
                            while (matcher.find()) {
                                oldIp = matcher.group();
                                break;
                            }
                            if (!TextUtils.isEmpty(oldIp)) {
                                // String.replace swaps every occurrence of the matched text, not
                                // only the first match.
                                candidate = candidate.replace(oldIp, remoteProtocol.config.host + " " + remoteProtocol.config.port);
                            }
                        }
                        IceCandidate iceCandidate = new IceCandidate(id, label, candidate);
                        remoteProtocol.webRtcClient.addIceCandidate(iceCandidate);
                    }
                }
                remoteProtocolState = "OnCandidateRemote";
                if (mSwDataSourceListener != null) {
                    mSwDataSourceListener.onCandidateReceived();
                }
                break;
            case 12:
                remoteProtocolState = "ShakeAnswerR";
                break;
            case 14:
                remoteProtocolState = "OnCandidateClient";
                Rlog.i("PlayManagerP2PImpl", "shakeCandidateR");
                break;
            default:
                break;
        }
    }

    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        if (remoteProtocol != null) {
            remoteProtocolState = "OnCandidateClient";
            Rlog.i("RemoteImpl", "sendShakeCandidate");
            FlatBufferBuilder builder = new FlatBufferBuilder(1024);
            builder.finish(ShakeKeepAliveMsg.create(builder, 0, iceCandidate.sdpMLineIndex,
                    builder.createString(iceCandidate.sdpMid), builder.createString(iceCandidate.sdp)));
            remoteProtocol.sendBytes(NavigationHelper.buildPacket(builder, 0, 13));
            HandlerUtils.sendEmptyMessageDelayed(workHandler, 10, 1000L);
            HandlerUtils.replaceEmptyMessageDelayed(workHandler, 9, 10000L);
        }
    }

    @Override
    public void onFirstFrameRendered() {
        Rlog.i("PlayManagerP2PImpl", "onFirstFrameRendered");
        // The first frame cancels the first-frame timeout, sends message 6 at once and resets the
        // stream mode to 0; the listener gets the frame size from the shared TouchConfig and the
        // encode type.
        if (commonStates != null && commonStates.getStateRecorder() != null) {
            commonStates.getStateRecorder().setFirstFrameRendered(true);
        }
        firstFrameRendered = true;
        HandlerUtils.removeMessages(workHandler, 3);
        HandlerUtils.sendEmptyMessage(workHandler, 6);
        if (mSwDataSourceListener != null) {
            TouchConfig config = TouchConfig.ConfigHolder.INSTANCE;
            if (commonStates != null && commonStates.getStateRecorder() != null) {
                commonStates.getStateRecorder().setStreamMode(0);
            }
            mSwDataSourceListener.onRenderedFirstFrame(null, config.frameWidth, config.frameHeight);
            mSwDataSourceListener.onEncodeType(PlayConfig.getEncodeType());
        }
    }

    /**
     * The same handler class serves the worker and the main looper, so which thread runs a case
     * depends on the handler that posted it.
     */
    public class PlayHandler extends Handler {

        public PlayHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                // Messages 1 and 2 carry an error code in arg1, so the reconnect they trigger
                // counts as a retry.
                case 2:
                    Rlog.i("PlayManagerP2PImpl", "Reconnect type: " + msg.what);
                    reconnect(msg.arg1);
                    break;
                case 3:
                    // First-frame timeout: reports 10006 unless mIstcp2Webrtc is set.
                    if (!mIstcp2Webrtc) {
                        reportError(10006, null);
                    }
                    break;
                case 4:
                    // Idle check. With a 60000 ms timeout and the last touch 45000 ms ago, it
                    // re-arms for 15000 ms. Once elapsed time reaches the timeout it reports
                    // 20004, but during a pause it neither reports nor re-arms, leaving resume to
                    // re-arm.
                    if (config != null && config.noOpsTimeout > 0) {
                        long operationTimeout = System.currentTimeMillis() - mLastOpsTime;
                        if (operationTimeout >= config.noOpsTimeout && pauseState == null) {
                            reportError(20004, null);
                        } else if (operationTimeout < config.noOpsTimeout) {
                            HandlerUtils.sendEmptyMessageDelayed(workHandler, 4, config.noOpsTimeout - operationTimeout);
                        }
                    }
                    break;
                case 5:
                    // Pause timeout armed by pause.
                    reportError(20005, null);
                    break;
                case 7:
                    ThreadPoolManager.getInstance().execute(() -> CommonUtils.removeTimeoutFile(CommonUtils.getExternalStorageFilePath(), 86400000L));
                    break;
                case 8:
                    // Heartbeat sender: posts the current time as text every 1000 ms, even when
                    // remoteProtocol is gone; the ack handler turns the echo into RTT.
                    if (remoteProtocol != null) {
                        FlatBufferBuilder builder = new FlatBufferBuilder(1024);
                        builder.finish(ControlAckMsg.create(builder, builder.createString(String.valueOf(System.currentTimeMillis())), 0));
                        remoteProtocol.sendBytes(NavigationHelper.buildPacket(builder, 1, 2));
                    }
                    HandlerUtils.sendEmptyMessageDelayed(workHandler, 8, 1000L);
                    break;
                case 9: {
                    // heartbeat timeout check
                    long nextTimeGap = -1L;
                    // Within 10000 ms of the last ack the check re-arms. Past that, it is
                    // tolerated while heartbeatCount is at most 10 and an ack has been seen; a
                    // lastHeartbeatTime of 0 (none yet, or reset by stop) reconnects with
                    // "BeatHeartTimeout".
                    long lastTime = lastHeartbeatTime;
                    long gap = System.currentTimeMillis() - lastTime;
                    if (gap >= 10000L) {
                        int count = heartbeatCount;
                        if (count <= 10 && lastTime >= 1) {
                            nextTimeGap = 10000L - (count - 1) * 1000;
                        } else {
                            needReconnect("BeatHeartTimeout");
                        }
                    } else {
                        nextTimeGap = 10000L - gap;
                    }
                    if (nextTimeGap > 0) {
                        // Re-arming always uses a 10000 ms delay and replaces any pending check.
                        HandlerUtils.replaceEmptyMessageDelayed(workHandler, 9, 10000L);
                    }
                    break;
                }
                case 10:
                    // Stats polling repeats every 1000 ms and stops for good once WebRTC logging
                    // is closed, since it is then not re-posted.
                    if (!CommonUtils.issCloseWebRtcLog()) {
                        if (mWebRtcClient != null) {
                            ThreadPoolManager.getInstance().execute(() -> queryWebRtcStates());
                        }
                        HandlerUtils.sendEmptyMessageDelayed(workHandler, 10, 1000L);
                    }
                    break;
                default:
                    break;

            }
        }

        /**
         * Reads mWebRtcClient when the pool task runs, so it uses whichever client is current at
         * that moment.
         */
        private void queryWebRtcStates() {
            mWebRtcClient.getStates();
        }


    }


}
