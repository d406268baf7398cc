/*
 * Drives one remote streaming session. It stores connection parameters, opens a websocket-backed
 * janus session, answers the remote SDP offer through the WebRTC client, and carries ICE
 * candidates, touch input and binary control data both ways. Socket events enter through
 * handleEvent and WebRTC client events through onWebRtcCallBack, and both read and write the
 * shared playState string that gates reconnecting and error reporting. Timers are PlayHandler
 * messages: keepalive, connection and idle timeouts, stats polling and video-level checks run on
 * the worker looper, and session rebuilding runs on the main looper. A failure either goes through
 * checkNeedReconnect, which tears down with stop() and rebuilds through HANDLER_TYPE_RECONNECT, or
 * through handleDisconnect, which reports once and calls release().
 */
package app.playback.webrtc;

import rtc.base.core.protocol.EventBus;
import app.sdk.core.client.TouchConfig;
import janus.JanusClient;
import app.socket.WebSocketManager;
import app.playback.webrtc.core.params.SessionParams;
import app.protocol.dispatch.ResponseDispatcher;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import sdk.client.callback.JanusCallback;
import common.sdk.core.callback.touch.TouchListener;
import proto.flat.schema.message.MessageTable;
import common.sdk.core.message.NavigationHelper;

import com.baidu.armvm.mciwebrtc.IceCandidate;
import com.baidu.armvm.mciwebrtc.VideoDecoderWrapper;
import com.baidu.armvm.webrtcsdk.base.APlayManager;
import com.baidu.armvm.webrtcsdk.bean.PerformanceBean;
import com.baidu.armvm.webrtcsdk.drawer.SurfaceViewRenderer;
import com.baidu.armvm.webrtcsdk.log.Rlog;
import com.baidu.armvm.webrtcsdk.protocol.IControl;
import com.baidu.armvm.webrtcsdk.webrtc.WebRtcClient;
import com.baidu.armvm.webrtcsdk.widget.WebRtcViewRender;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.StatsReporter;
import com.nortetec.base.lifecycle.LifecycleTracker;
import com.nortetec.base.report.ErrorReporter;
import com.nortetec.base.report.SdkConfig;
import com.nortetec.base.report.ReportHelper;
import com.nortetec.base.util.CommonUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PlayManager
 */
public class PlayManagerImpl extends APlayManager implements IControl, TouchListener, JanusCallback {

    private static final String TAG = "PlayManagerImpl";

    /**
     * Values held in playState. The pGState socket event copies its raw message into playState, so
     * "starting" and "started" are compared against text sent by the remote side, not only against
     * values set here.
     */
    private static final String STATE_CONNECTING = "connecting";
    private static final String STATE_RECONNECT = "reconnect";
    private static final String STATE_STOP = "stop";
    private static final String STATE_STARTING = "starting";
    private static final String STATE_STARTED = "started";
    private static final String STATE_ON_OPEN = "onOpen";
    private static final String STATE_ON_FAILURE = "onFailure";
    private static final String STATE_ON_CLOSED = "onClosed";

    /**
     * DEFAULT_ERR_CODE tells reportErrorCode to parse the code from a string instead. It is
     * negative, so an unparsable or empty string leaves nothing reported, because only positive
     * codes reach handleDisconnect. The 3000x codes separate failures while connecting, after the
     * socket opened, and on close.
     */
    private static final int DEFAULT_ERR_CODE = -30000;
    private static final int DEFAULT_ERR_CODE_CONNECT_EXCEPTION = 30001;
    private static final int DEFAULT_ERR_CODE_OPEN_EXCEPTION = 30002;
    private static final int DEFAULT_ERR_CODE_CLOSED_EXCEPTION = 30003;
    /**
     * checkNeedReconnect refuses once reconnectCount exceeds this. The count starts at 1 and rises
     * after each attempt, so attempts run at counts 1 through 8 and the ninth trigger is refused.
     */
    private static final int MAX_RECONNECT_COUNT = 8;
    /**
     * Minimum gap in milliseconds between pause commands re-sent from RTCStats. A burst of stats
     * reports that shows packets arriving during pause sends at most one command per 500 ms.
     */
    private static final long REFRESH_TOUCH_TIME = 500L;

    public SessionParams streamParams; // stream参数
    public JanusClient janusSession; // janus client
    public String playState; // 音视频传输状态
    /**
     * Set only on the non-paused path of handleDisconnect. While true, every later
     * handleDisconnect call is ignored, until connect() clears it.
     */
    public volatile boolean reportErrCode; // 上报错误码，做只上报一次使用。
    /**
     * Set by pause() when an error code was already recorded. resume() then skips its whole
     * recovery branch. Cleared by connect() and by the reconnect path in resume().
     */
    public volatile boolean wasPausedBeforeError; // pause上报了对应的错误码。
    /**
     * Written only by onTouchData. HANDLER_TYPE_NO_DATA_TIME_OUT measures idleness from it. While
     * it is still -1 the measured gap is larger than any positive timeout, so that timer
     * disconnects on its first run.
     */
    public long lastDataSentTime = -1L; // 上一次发送数据时间
    public VideoLevelController videoLevelController; // 视频等级质量控制
    /**
     * Both are set by setNoOpsTimeOut. Each scheduling site checks for a value above 0, so 0 or a
     * negative value switches the matching idle timer off.
     */
    public long noOpsTimeOut = -1L;        // 发送数据超时
    public long pauseNoOpsTimeOut = -1L;   // 暂停时的发送数据超时
    /**
     * Counts reconnect attempts starting from 1. A pGCandidate event after a retry resets it to 1,
     * and so does pause() when an error code is already recorded.
     */
    public int reconnectCount = 1; // 记录重连次数
    /**
     * Stamped when HANDLER_TYPE_RECONNECT runs. checkNeedReconnect ignores triggers that arrive
     * within 3000 ms of it, but still reports that a reconnect is in hand.
     */
    public long lastReconnectTime = -1; // 记录上一次重连时间
    /**
     * -1 means no error is recorded. pause() resets it, handleDisconnect stamps it, and resume()
     * uses the gap since it to choose between reconnecting and disconnecting.
     */
    public long lastErrorTime = -1; // 记录上一次错误产生时间

    public PlayHandler mainHandler;
    /**
     * Built during field initialisation from the base class's handler thread, so it exists before
     * the constructor body runs. release() sets it to null, which is why every use checks for null
     * first.
     */
    public PlayHandler workHandler = new PlayHandler(mHandlerThread.getLooper()); // worker handler
    public PerformanceBean performanceBean; // 音视频质量相关数据
    /**
     * Time of the last pause command re-sent from RTCStats, used with REFRESH_TOUCH_TIME for
     * throttling.
     */
    public long lastAvPauseTime = 0;   // 上一次暂停的时间

    /**
     * While videoLevelAuto is true, getVideoLevel reports 0. A manual setVideoLevel call clears it
     * and stores the chosen level in videoLevel. Passing level 0 to setVideoLevel sets it back to
     * true.
     */
    public boolean videoLevelAuto = true; // 是否自动调整视频质量
    public int videoLevel = 1; // 视频等级
    /**
     * Written only by renderListener when a noRenderVideoFrame event arrives.
     */
    public long lastRenderTime;

    public PlayManagerImpl(SurfaceViewRenderer renderer, Context context) {
        super(renderer, context);
        // Within this class only HANDLER_TYPE_RECONNECT is posted to mainHandler, so rebuilding
        // the session runs on the main thread. All other timers use workHandler.
        Looper looper = Looper.getMainLooper();
        if (looper != null){
            mainHandler = new PlayHandler(looper);
        } else {
            mainHandler = null;
        }
        if (workHandler != null) {
            // Runs the log-cleanup case once per instance. It deletes files older than 86400000 ms
            // (24 hours) under the external storage path.
            workHandler.sendEmptyMessage(HANDLER_TYPE_LOG_DELETE);
        }
        // Creates the janus client, then the response dispatcher wired back to this object as its
        // control, then the WebRTC client bound to the renderer. stop() nulls these same three,
        // and HANDLER_TYPE_RECONNECT rebuilds them in this order.
        this.janusSession = new JanusClient(this);
        this.mBaseProtocol = new ResponseDispatcher();
        this.mBaseProtocol.setControl(this);
        mWebRtcClient = new WebRtcClient(this);
        mWebRtcClient.onCreate(CommonUtils.sApplication);
        mWebRtcClient.setSurface(renderer);
        videoLevelController = new VideoLevelController();
        // Only a WebRtcViewRender forwards touches here. Those touches arrive in onTouchData and
        // are sent over the janus session.
        if (renderer instanceof WebRtcViewRender) {
            ((WebRtcViewRender) renderer).setITouch(this);
        }

        // renderListener watches "noRenderVideoFrame" events to record render time and to apply
        // the default screen orientation once.
        EventBus.getInstance().register("noRenderVideoFrame", renderListener);
    }

    /**
     * Ends the session with an error at most once per connect(). The call is ignored while
     * reportErrCode is set or a stop is running or done (stoppingState non-zero). While paused
     * (pauseState 1) it only records the code and stamps lastErrorTime, and pause() or resume()
     * act on that later. Otherwise it cancels timers, reports, notifies the listener and releases.
     * With no state recorder the defaults -1/0/0 let the full path run.
     */
    public final void handleDisconnect(int errCode, String errMsg) {
        int lastErrCode;
        int stoppingState;
        int pauseState;
        if (commonStates != null && commonStates.getStateRecorder() != null) {
            lastErrCode = commonStates.getStateRecorder().getErrorCode();
            stoppingState = commonStates.getStateRecorder().getStoppingState();
            pauseState = commonStates.getStateRecorder().getPauseState();
        } else {
            lastErrCode = -1;
            stoppingState = 0;
            pauseState = 0;
        }
        Rlog.i("handlerDisconnect errCode: " + errCode + ", lastErrCode: " + lastErrCode
                + ", mIsReportErrCode: " + reportErrCode + ", stoppingState: " + stoppingState
                + ", pauseState: " + pauseState + ", errmsg: " + errMsg);
        if (!reportErrCode && stoppingState == 0) {
            if (commonStates != null && commonStates.getStateRecorder() != null) {
                commonStates.getStateRecorder().setErrorCode(errCode);
            }
            lastErrorTime = System.currentTimeMillis();
            // 暂停中只记录错误码，不断开
            if (pauseState != 1) {
                // Only this non-paused path sets reportErrCode. A code recorded during pause can
                // therefore still be reported by a later call, such as the one from resume().
                statisticsReconnectInfo(false);
                reportErrCode = true;
                if (workHandler != null) {
                    workHandler.removeMessages(HANDLER_TYPE_TONGQU);
                }
                if (workHandler != null) {
                    workHandler.removeMessages(HANDLER_TYPE_KEEPALIVE);
                }
                if (workHandler != null) {
                    workHandler.removeMessages(HANDLER_TYPE_WAIT_ICE_COMPLETED);
                }
                // The error is passed to ErrorReporter and the listener only when a listener is
                // set. The release below happens either way.
                if (mSwDataSourceListener != null) {
                    ErrorReporter.report(errCode, 1);
                    mSwDataSourceListener.onDisconnect(true, errCode, errMsg);
                }
                // release() nulls workHandler and mainHandler and quits the handler thread. After
                // this, every timer scheduling site in the class is skipped, including those in a
                // later connect().
                release();
            }
        }
    }

    @Override
    public void setParams(String ip, int port, String padCode, String userId, String token, String appName) {
        if (streamParams == null) {
            streamParams = new SessionParams();
        }
        streamParams.ip = ip;
        streamParams.port = port;
        streamParams.padCode = padCode;
        streamParams.userId = userId;
        streamParams.token = token;
        if (!TextUtils.isEmpty(appName)) {
            streamParams.appName = appName;
        }
        mPadCode = padCode;
        SdkConfig.setAppName(appName);
    }

    @Override
    public int setToken(String token) {
        if (null == streamParams){
            return -5;
        }
        streamParams.token = token;
        return 0;
    }

    @Override
    public void connect(String url) {
        if (streamParams == null) {
            streamParams = new SessionParams();
        }
        streamParams.url = url;

        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (janusSession == null) {
            return;
        }

        // Clears the once-only report flags and the recorder so that errors from this new attempt
        // can be reported again.
        reportErrCode = false;
        wasPausedBeforeError = false;
        if (commonStates != null && commonStates.getStateRecorder() != null) {
            commonStates.getStateRecorder().reset();
        }
        // After reConnect(), stop() has left playState at "stop", so a rebuild from
        // HANDLER_TYPE_RECONNECT lands here. It starts state polling after 1 s instead of a new
        // connection timeout. A first connect takes the else branch.
        if (STATE_STOP.equals(playState)) {
            if (workHandler != null) {
                workHandler.sendEmptyMessageDelayed(HANDLER_TYPE_WEBRTC_STATE_CHECK, 1000);
            }
        } else {
            // 设置连接超时
            if (workHandler != null) {
                // When HANDLER_TYPE_TONGQU fires it disconnects with 10006 unless mIstcp2Webrtc is
                // set. It is cancelled by HANDLER_TYPE_WEBRTC_STATE_CHECK (started by the first
                // rendered frame), handleDisconnect, reConnect, and pause() when nothing is
                // playing.
                workHandler.sendEmptyMessageDelayed(HANDLER_TYPE_TONGQU, NavigationHelper.DEFAULT_TONGQU_TIMEOUT);
            }
            if (commonStates != null && commonStates.getStateRecorder() != null) {
                commonStates.getStateRecorder().setFirstFrameRendered(false);
            }
        }
        // The pending send-timeout message is removed before a new one is queued, so repeated
        // connects keep only one pending.
        if (workHandler != null) {
            workHandler.removeMessages(HANDLER_TYPE_SSEVENT_SEND_TIMEOUT);
        }
        if (workHandler != null) {
            workHandler.sendEmptyMessageDelayed(HANDLER_TYPE_SSEVENT_SEND_TIMEOUT, 10000L);
        }
        performanceBean = null;
        // A fresh PerformanceBean per connect resets the stored packet totals that RTCStats
        // compares against. Without it, paused-state detection would compare against counts from
        // the previous connection.
        performanceBean = new PerformanceBean();
        playState = STATE_CONNECTING;
        lastErrorTime = -1;
        // The socket is opened only when the janus client is not already connected, so repeated
        // connect calls do not open a second socket.
        if (!TextUtils.isEmpty(url) && !janusSession.connected) {
            WebSocketManager.getInstance().connect2(url);
        }
        if (mSwDataSourceListener != null) {
            mSwDataSourceListener.onConnectStateChanged(2);
        }
    }

    @Override
    public void reConnect() {
        Rlog.d(TAG, "reConnect, mReconTryCount:" + reconnectCount);

        SdkConfig.setReconnectCount(reconnectCount);
        if (reconnectCount == 1) {
            SdkConfig.setReconnectStartTime(System.currentTimeMillis());
        }
        // Set before stop(). stop() returns early only for the "stop" state, so it still runs and
        // then replaces this value with "stop".
        playState = STATE_RECONNECT;

        stop();
        if (workHandler != null) {
            workHandler.removeMessages(HANDLER_TYPE_TONGQU);
            workHandler.removeMessages(HANDLER_TYPE_KEEPALIVE);
            workHandler.removeMessages(HANDLER_TYPE_WAIT_ICE_COMPLETED);
            // Clears every pending worker message, including stats polling, keepalive and
            // video-level checks, so none of them fires against clients that stop() just
            // destroyed.
            workHandler.removeCallbacksAndMessages(null);
        }
        if (mainHandler != null) {
            mainHandler.removeMessages(HANDLER_TYPE_RECONNECT);
        }
    }

    @Override
    public void stop() {
        if (STATE_STOP.equals(playState)) {
            return;
        }
        if (commonStates != null && commonStates.getStateRecorder() != null) {
            commonStates.getStateRecorder().setStoppingState(1);
        }
        playState = STATE_STOP;
        // Closing the socket, clearing transactions and candidates, and detaching the listener
        // before nulling the client means late socket events find janusSession null. sendData,
        // onTouchData, keepalive and pAttach then skip sending.
        if (janusSession != null) {
            WebSocketManager.getInstance().close();
        }
        if (janusSession != null) {
            if (janusSession.transactions != null) {
                janusSession.transactions.clear();
                janusSession.transactions = null;
            }
            if (janusSession.candidates != null) {
                janusSession.candidates.clear();
            }
            janusSession.listener = null;
            janusSession = null;
        }
        // With the WebRTC client nulled, HANDLER_TYPE_WEBRTC_STATE_CHECK stops rescheduling
        // itself, and callbacks such as pRequestScreenCompleted and pGCandidate skip their work.
        if (mWebRtcClient != null) {
            mWebRtcClient.onDestroy();
            mWebRtcClient = null;
        }
        // Detaching and nulling the dispatcher makes later rmsg events get dropped until
        // HANDLER_TYPE_RECONNECT creates a new one.
        if (mBaseProtocol != null) {
            mBaseProtocol.control = null;
            mBaseProtocol = null;
        }
        if (commonStates != null && commonStates.getStateRecorder() != null) {
            commonStates.getStateRecorder().setStoppingState(2);
        }
    }

    /**
     * Parses errCode only when defaultErr is the sentinel; any other default is used as given.
     * Examples: ("4001", DEFAULT_ERR_CODE) reports 4001; ("abc", DEFAULT_ERR_CODE) or (null,
     * DEFAULT_ERR_CODE) becomes -30000 and nothing is reported; (null, 30001) reports 30001. Zero
     * or negative parsed codes are also dropped.
     */
    public final void reportErrorCode(String errCode, int defaultErr) {
        int errorCode = defaultErr;
        if (defaultErr == DEFAULT_ERR_CODE ) {
            if (!TextUtils.isEmpty(errCode)) {
                try {
                    errorCode = Integer.valueOf(errCode);
                } catch (Exception e) {
                    errorCode = DEFAULT_ERR_CODE;
                }
            } else {
                errorCode = DEFAULT_ERR_CODE;
            }
        }
        if (errorCode > 0) {
            handleDisconnect(errorCode, null);
        }
    }

    /**
     * Returns false only when no reconnect may be tried: no playState, retries used up, or paused.
     * The caller then reports the error itself. In every other case it returns true and the caller
     * stays silent, even when nothing is done here because the last reconnect was under 3 s ago or
     * the state is already reconnect or stop. Example: reconnectCount 9 returns false.
     */
    public final boolean checkNeedReconnect(int errorCode) {
        Rlog.d(TAG, "auto reconnect, mReconTryCount:" + reconnectCount + " pGState:" + playState);
        int pauseState = 0;
        if (commonStates != null && commonStates.getStateRecorder() != null) {
            pauseState = commonStates.getStateRecorder().getPauseState();
        }
        if (playState == null || reconnectCount > MAX_RECONNECT_COUNT || pauseState == 1) {
            return false;
        } else {
            if (System.currentTimeMillis() - lastReconnectTime > 3000L) {
                if (!STATE_RECONNECT.equals(playState) && !STATE_STOP.equals(playState)) {
                    // 重连上报数据
                    if (commonStates != null && !commonStates.isReconnectSilent() && errorCode > 0) {
                        if (mSwDataSourceListener != null) {
                            ErrorReporter.report(errorCode, 1);
                            mSwDataSourceListener.onDisconnect(true, errorCode, "newWork disconnection");
                        }
                    }
                    // The order matters. reConnect() first removes pending reconnect messages,
                    // then exactly one is posted, then the count rises, so the next trigger checks
                    // against the new count.
                    reConnect();
                    if (mainHandler != null) {
                        mainHandler.sendEmptyMessage(HANDLER_TYPE_RECONNECT);
                    }
                    reconnectCount++;
                }
            }
            return true;
        }
    }

    /**
     * what-codes for PlayHandler. Worker and main handlers share one switch; only the posting site
     * decides which thread runs a case.
     */
    private static final int HANDLER_TYPE_KEEPALIVE = 1;
    private static final int HANDLER_TYPE_WEBRTC_STATE_CHECK = 2;
    private static final int HANDLER_TYPE_VIDEO_LEVEL_FIXED_CHECK = 3;
    private static final int HANDLER_TYPE_VIDEO_LEVEL_CHECK = 4;
    private static final int HANDLER_TYPE_TONGQU = 5;
    private static final int HANDLER_TYPE_WAIT_ICE_COMPLETED = 6;
    private static final int HANDLER_TYPE_RECONNECT = 8;
    private static final int HANDLER_TYPE_NO_DATA_TIME_OUT = 9;
    private static final int HANDLER_TYPE_PAUSE_NO_DATA_TIME_OUT = 10;
    private static final int HANDLER_TYPE_RECONNECT_TIMEOUT = 11;
    private static final int HANDLER_TYPE_SSEVENT_SEND_TIMEOUT = 12;

    private static final int HANDLER_TYPE_LOG_DELETE = 7;

    // 初始化 socket连接的回调
    public void handleEvent(String type, String message) {
        if (!type.equals("pGheartbeat")) {
            Rlog.d(TAG, "onEvent type: " + type + ", msg: " + message);
        }

        switch (type) {
            // Session created: the 3 s reconnect timeout is cancelled, and a keepalive chain
            // starts after 2 s and repeats every 2 s. The ICE wait message is also queued for 10
            // s; handleDisconnect and reConnect remove it.
            case "pCreate":
                if (workHandler != null) {
                    workHandler.removeMessages(HANDLER_TYPE_RECONNECT_TIMEOUT);
                }
                if (workHandler != null) {
                    workHandler.sendEmptyMessageDelayed(HANDLER_TYPE_KEEPALIVE, 2000);
                }
                if (workHandler != null) {
                    workHandler.sendEmptyMessageDelayed(HANDLER_TYPE_WAIT_ICE_COMPLETED, 10000L);
                }
                break;

            case "pOnOpen":
                playState = STATE_ON_OPEN;
                break;

            // The error code depends on the state at failure: "connecting" maps to 30001 (connect
            // exception), anything else to 30002 (open exception). If a reconnect is refused, that
            // code is reported, except in "stop", which returns without changing playState.
            case "pOnFailure":
                Rlog.i(TAG, "needReconnect pOnFailure");
                if (!checkNeedReconnect(STATE_CONNECTING.equals(playState) ? DEFAULT_ERR_CODE_CONNECT_EXCEPTION : DEFAULT_ERR_CODE_OPEN_EXCEPTION)) {
                    if (STATE_CONNECTING.equals(playState)) {
                        reportErrorCode(null, DEFAULT_ERR_CODE_CONNECT_EXCEPTION);
                    } else if (STATE_STOP.equals(playState)) {
                        return;
                    } else {
                        reportErrorCode(null, DEFAULT_ERR_CODE_OPEN_EXCEPTION);
                    }
                    playState = STATE_ON_FAILURE;
                }
                break;

            // When a reconnect is refused, a close outside "stop" is reported as 30003 and
            // recorded in playState.
            case "pOnClosed":
                Rlog.i(TAG, "needReconnect pOnClosed");
                if (!checkNeedReconnect(DEFAULT_ERR_CODE_CLOSED_EXCEPTION) && !STATE_STOP.equals(playState)) {
                    reportErrorCode(null, DEFAULT_ERR_CODE_CLOSED_EXCEPTION);
                    playState = STATE_ON_CLOSED;
                }
                break;

            case "pOnSendException":
                Rlog.i(TAG, "needReconnect pOnSendException");
                break;

            // A normal close during "reconnect" starts the rebuild on the main looper. Outside
            // reconnect and stop it is treated like an unexpected close and reported as 30003.
            case "pOnClosedNormal":
                if (STATE_RECONNECT.equals(playState)) {
                    if (mainHandler != null) {
                        mainHandler.sendEmptyMessage(HANDLER_TYPE_RECONNECT);
                    }
                } else if (!STATE_STOP.equals(playState)) {
                    reportErrorCode(null, DEFAULT_ERR_CODE_CLOSED_EXCEPTION);
                    playState = STATE_ON_CLOSED;
                }
                break;

            // Sends the screen request once the plugin is attached. Level strings are added only
            // with autoControlQuality on and only when non-empty, and device size only for
            // videoLevel 0. If a put throws, the body stays partial but the message below is still
            // sent.
            case "pAttach":
                if (janusSession != null && streamParams != null) {
                    JSONObject body = new JSONObject();
                    try {
                        body.put("id", streamParams.id);
                        body.put("ip", streamParams.ip);
                        body.put("port", streamParams.port);
                        body.put("padcode", streamParams.padCode);
                        body.put("userid", streamParams.userId);
                        body.put("token", streamParams.token);
                        body.put("appname", streamParams.appName);
                        body.put("type", streamParams.type);
                        body.put("video_level", streamParams.videoLevel);
                        body.put("offer_audio", streamParams.offerAudio);
                        body.put("offer_video", streamParams.offerVideo);
                        body.put("offer_data", streamParams.offerData);


                        if (streamParams.autoControlQuality) {
                            if (!TextUtils.isEmpty(streamParams.resolutionLevels)) {
                                body.put("resolution_levels", streamParams.resolutionLevels);
                            }
                            if (!TextUtils.isEmpty(streamParams.bitrateLevels)) {
                                body.put("bitrate_levels", streamParams.bitrateLevels);
                            }
                            if (!TextUtils.isEmpty(streamParams.fpsLevels)) {
                                body.put("fps_levels", streamParams.fpsLevels);
                            }
                        }

                        if (streamParams.videoLevel == 0) {
                            body.put("dev_width", streamParams.devWidth);
                            body.put("dev_height", streamParams.devHeight);
                        }

                        body.put("request", streamParams.request);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    JSONObject message1 = new JSONObject();
                    // An 11-character random transaction id is registered with its label before
                    // sending, so the janus client can match the reply to "pRequestScreening".
                    String randomString = CommonUtils.getRandomString(11);
                    try {
                        message1.put("janus", "message");
                        message1.put("body", body);
                        message1.put("transaction", randomString);
                        message1.put("session_id", janusSession.sessionId);
                        message1.put("handle_id", janusSession.handleId);
                        String msg = message1.toString();
                        janusSession.putTransaction(randomString, "pRequestScreening");
                        // 消息中含token，不打印内容
                        Rlog.i("a", "sendMessage: pRequestScreening, transaction: " + randomString);
                        WebSocketManager.getInstance().send(msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            // The message carries the remote offer. createAnswer returns its result through
            // onWebRtcCallBack as "answerSdp".
            case "pRequestScreenCompleted":
                if (mWebRtcClient != null) {
                    mWebRtcClient.createAnswer(message);
                }
                break;
            // Remote candidates are applied at once only in "starting"; others wait in
            // janusSession.candidates for pGState. A candidate after one or more retries counts as
            // a successful reconnect, so the counter returns to 1 and success is recorded.
            case "pGCandidate":
                if (mWebRtcClient != null && STATE_STARTING.equals(playState)) {
                    mWebRtcClient.addIceCandidate(NavigationHelper.parseCandidate(message));
                }
                if (reconnectCount > 1) {
                    reconnectCount = 1;
                    statisticsReconnectInfo(true);
                }
                if (mSwDataSourceListener != null) {
                    mSwDataSourceListener.onCandidate();
                }
                break;

            // On "starting", buffered candidates are added in arrival order and the buffer is
            // cleared, so none is added twice. On "started", the fixed-level check is scheduled
            // after 30 s and the quality reset after 600000 ms (10 minutes); both then repeat
            // themselves.
            case "pGState":
                playState = message;
                if (STATE_STARTING.equals(playState) && mWebRtcClient != null) {
                    if (janusSession != null && janusSession.candidates.size() > 0) {
                        ArrayList<String> candidates = janusSession.candidates;
                        for (int i = 0; i < candidates.size(); i++) {
                            mWebRtcClient.addIceCandidate(NavigationHelper.parseCandidate(candidates.get(i)));
                        }
                        candidates.clear();
                    }
                } else if (STATE_STARTED.equals(playState)) {
                    if (workHandler != null) {
                        workHandler.sendEmptyMessageDelayed(HANDLER_TYPE_VIDEO_LEVEL_FIXED_CHECK, 30000L);
                    }

                    if (workHandler != null) {
                        workHandler.sendEmptyMessageDelayed(HANDLER_TYPE_VIDEO_LEVEL_CHECK, 600000L);
                    }
                }
                break;

            // The payload is Base64 without line wrapping. The decoded bytes go to the dispatcher,
            // which calls back onControlResponse, onInputResponse, onOutputResponse or
            // onShakeResponse.
            case "rmsg":
                if (mBaseProtocol != null && !TextUtils.isEmpty(message)) {
                    byte[] decode = Base64.decode(message.getBytes(), Base64.NO_WRAP);
                    mBaseProtocol.dispatch(decode);
                }
                break;

            // The message is parsed as the error code. A non-numeric or empty message maps to the
            // sentinel and nothing is reported.
            case "kick":
                reportErrorCode(message, DEFAULT_ERR_CODE);
                break;

            // The message is the round-trip time. A non-numeric value is ignored.
            case "pGheartbeat":
                Rlog.i(TAG, "heartbeat: " + message);
                if (!TextUtils.isEmpty(message)) {
                    try {
                        int rttInt = Integer.valueOf(message);
                        Rlog.i(TAG, "handlerHeartBeat rtt: " + rttInt);
                        if (performanceBean != null) {
                            performanceBean.setRtt(rttInt);
                        }
                    } catch (Exception e){

                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onWebRtcCallBack(String type, String msg) {
        Rlog.i(TAG, "onCallBack type: " + type + ", msg: " + msg);
        switch (type) {
            // Wraps the local answer in a "start" request with a jsep of type answer and registers
            // it as "pAnswerSdp" under a fresh transaction id. Nothing is sent after stop(), since
            // janusSession is null then.
            case "answerSdp":
                if (janusSession != null && !TextUtils.isEmpty(msg)) {
                    JSONObject answer = new JSONObject();
                    JSONObject body = new JSONObject();
                    JSONObject jsep = new JSONObject();
                    String randomString = CommonUtils.getRandomString(11);
                    try {
                        body.put("request", "start");
                        jsep.put("type", "answer");
                        jsep.put("sdp", msg);
                        answer.put("janus", "message");
                        answer.put("body", body);
                        answer.put("transaction", randomString);
                        answer.put("jsep", jsep);
                        answer.put("session_id", janusSession.sessionId);
                        answer.put("handle_id", janusSession.handleId);
                        String answerMsg = answer.toString();
                        janusSession.putTransaction(randomString, "pAnswerSdp");
                        Rlog.i("a", "sendMessage: " + answerMsg);
                        WebSocketManager.getInstance().send(answerMsg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            // msg must be a JSON object, or the JSONException skips the send. Each candidate goes
            // out as a trickle message, and sendCandidateCompleted is called after each send.
            case "answerCandidate":
                if (!TextUtils.isEmpty(msg)) {
                    if (janusSession != null && !TextUtils.isEmpty(msg)) {
                        JSONObject candidateObj = new JSONObject();
                        String randomString = CommonUtils.getRandomString(11);
                        try {
                            JSONObject candidate = new JSONObject(msg);
                            candidateObj.put("janus", "trickle");
                            candidateObj.put("candidate", candidate);
                            candidateObj.put("transaction", randomString);
                            candidateObj.put("session_id", janusSession.sessionId);
                            candidateObj.put("handle_id", janusSession.handleId);
                            String candidateMsg = candidateObj.toString();
                            janusSession.putTransaction(randomString, "pCandidateAnswer");
                            Rlog.i("a", "sendMessage: " + candidateMsg);
                            WebSocketManager.getInstance().send(candidateMsg);
                            janusSession.sendCandidateCompleted();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;

            // 视频质量参数
            case "VideoReceiveStream":
                // Text is parsed from "{ssrc:" onward as a JSON object, and only decode_ms is
                // taken. index > 0 needs text before the tag, so a message that begins with it is
                // ignored.
                if (!TextUtils.isEmpty(msg)) {
                    String FIX_TAG = "{ssrc:";
                    int index = msg.indexOf(FIX_TAG);
                    if (index > 0) {
                        try {
                            String substring = msg.substring(index);
                            JSONObject jsonObject = new JSONObject(substring);
                            if (jsonObject.has("decode_ms")) {
                                int decode_ms = jsonObject.getInt("decode_ms");
                                if (performanceBean != null) {
                                    performanceBean.setDecodeTime(decode_ms);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;

            // Takes the number between "fps: " and " fps_bad:". Example: "x fps: 29.7 fps_bad: 0"
            // gives fpsTmp "fps: 29.7 fps_bad: 0" and fpsEnd 9, so substring(5, 9) is "29.7",
            // stored as 29. Zero or negative rates are not stored.
            case "fps":
                if (!TextUtils.isEmpty(msg)) {
                    String FIX_FPS_TAG = "fps: ";
                    int fpsIndex = msg.indexOf(FIX_FPS_TAG);
                    if (fpsIndex >= 0) {
                        String fpsTmp = msg.substring(fpsIndex);
                        int fpsEnd = fpsTmp.indexOf(" fps_bad:");
                        if (fpsEnd > 0) {
                            String substring = fpsTmp.substring(5, fpsEnd);
                            double fpsDouble = Double.valueOf(substring);
                            if (fpsDouble > 0 && performanceBean != null) {
                                performanceBean.setFps((int)fpsDouble);
                            }
                        }
                    }
                }
                break;
            // Each report covers one media type. During pause, a growing packet count shows the
            // remote side is still sending, so a pause command is sent again at most once per 500
            // ms. The stored total is then updated, so the next report compares against this one.
            case "RTCStats":
                int pauseState = 0;
                if (commonStates != null && commonStates.getStateRecorder() != null) {
                    pauseState = commonStates.getStateRecorder().getPauseState();
                }

                if (!TextUtils.isEmpty(msg)) {
                    if (performanceBean != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(msg);
                            if (jsonObject.has("mediaType")) {
                                String mediaType = jsonObject.getString("mediaType");
                                if ("video".equals(mediaType)) {
                                    if (jsonObject.has("packetsReceived")) {
                                        long packetsReceived = jsonObject.getLong("packetsReceived");
                                        if (pauseState == 1 && packetsReceived - performanceBean.getTotalVideoPacketsReceived() > 0) {
                                            Rlog.d(TAG, "avPauseOrResume video PauseState: " + pauseState
                                                    + ", packetsReceived: " + packetsReceived
                                                    + ", lastPacketsReceived : " + performanceBean.getTotalVideoPacketsReceived());
                                            if (System.currentTimeMillis() - lastAvPauseTime >= REFRESH_TOUCH_TIME) {
                                                avPauseOrResume(false, false);
                                                lastAvPauseTime = System.currentTimeMillis();
                                            }
                                        }
                                        performanceBean.setTotalVideoPacketsReceived(packetsReceived);
                                    }
                                    if (jsonObject.has("packetsLost")) {
                                        long packetsLost = jsonObject.getLong("packetsLost");
                                        performanceBean.setTotalVideoPacketsLost(packetsLost);
                                    }
                                    // 未使用到的数据
                                    if (jsonObject.has("framesReceived")) {
                                        long framesReceived = jsonObject.getLong("framesReceived");
                                        performanceBean.setTotalFramesReceived(framesReceived);
                                        if (jsonObject.has("framesDecoded")) {
                                            long framesDecoded = jsonObject.getLong("framesDecoded");
                                            if (jsonObject.has("framesDropped")) {
                                                long framesDropped = jsonObject.getLong("framesDropped");
                                            }
                                        }
                                    }

                                    if (jsonObject.has("frameWidth")) {
                                        int frameWidth = jsonObject.getInt("frameWidth");
                                        performanceBean.setWidth(frameWidth);
                                    }
                                    if (jsonObject.has("frameHeight")) {
                                        int frameHeight = jsonObject.getInt("frameHeight");
                                        performanceBean.setHeight(frameHeight);
                                    }
                                    if (jsonObject.has("framesDropped")) {
                                        long framesDropped = jsonObject.getLong("framesDropped");
                                        performanceBean.setTotalFramesDropped(framesDropped);
                                    }
                                    if (jsonObject.has("bytesReceived")) {
                                        long bytesReceived = jsonObject.getLong("bytesReceived");
                                        Rlog.d(TAG, "handlerCRWI bytesReceived: " + bytesReceived);
                                        performanceBean.setTotalBitRate(bytesReceived);
                                    }
                                    if (jsonObject.has("lastPacketReceivedTimestamp")) {
                                        double stats_time2 = jsonObject.getDouble("lastPacketReceivedTimestamp");
                                        long stats_time1 = (long) stats_time2;
                                        performanceBean.setLastPacketReceivedTimestamp(stats_time1);
                                    }
                                    if (jsonObject.has("framesPerSecond")) {
                                        double frames_per_second2 = jsonObject.getDouble("framesPerSecond");
                                        int frames_per_second = (int) frames_per_second2;
                                        performanceBean.setFps(frames_per_second);
                                    } else {
                                        // A report without framesPerSecond sets fps to 0 rather
                                        // than keeping the last value.
                                        performanceBean.setFps(0);
                                    }
                                    if (jsonObject.has("decoderImplementation")) {
                                        String decoderImplementation = jsonObject.getString("decoderImplementation");
                                        SdkConfig.setDecoderName(decoderImplementation);
                                    }

                                    if (mSwDataSourceListener != null && performanceBean != null) {
                                        // Average decode time since the last report. Example: 120
                                        // ms over 30 frames gives 4. Both static counters are
                                        // zeroed so the next average starts fresh; this runs only
                                        // when a listener is set.
                                        if ( VideoDecoderWrapper.sDecodeNum > 0 && VideoDecoderWrapper.sDecodeTimeMs > 0){
                                            performanceBean.setDecodeTime(VideoDecoderWrapper.sDecodeTimeMs / VideoDecoderWrapper.sDecodeNum);
                                            VideoDecoderWrapper.sDecodeNum = 0;
                                            VideoDecoderWrapper.sDecodeTimeMs = 0;
                                        }

                                        String info = performanceBean.toString();
                                        // The performance text is encoded with ReportHelper for
                                        // SdkConfig, while the listener gets it plain.
                                        SdkConfig.setPerformanceInfo(ReportHelper.encode(info));
                                        SdkConfig.setWidth(performanceBean.getWidth());
                                        SdkConfig.setHeight(performanceBean.getHeight());
                                        mSwDataSourceListener.onPerformanceInfo(info);
                                    }
                                } else if ("audio".equals(mediaType)) {
                                    if (jsonObject.has("packetsReceived")) {
                                        long packetsReceived = jsonObject.getLong("packetsReceived");
                                        if (pauseState == 1 && packetsReceived - performanceBean.getTotalAudioPacketsReceived() > 0) {
                                            Rlog.d(TAG, "avPauseOrResume audio PauseState: " + pauseState
                                                    + ", packetsReceived: " + packetsReceived
                                                    + ", lastPacketsReceived : " + performanceBean.getTotalAudioPacketsReceived());
                                            if (System.currentTimeMillis() - lastAvPauseTime >= REFRESH_TOUCH_TIME) {
                                                avPauseOrResume(false, false);
                                                lastAvPauseTime = System.currentTimeMillis();
                                            }
                                        }
                                        performanceBean.setTotalAudioPacketsReceived(packetsReceived);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;

            // Takes the value between "rtt=" and the next comma. Example: "a rtt=45, b" gives
            // "rtt=45, b", then "rtt=45", then "45". A missing marker or comma makes substring
            // throw, and the catch drops the message.
            case "CRWI":
                if (!TextUtils.isEmpty(msg)) {
                    try {
                        String tmp = msg.substring(msg.indexOf("rtt="));
                        String rttTmp = tmp.substring(0, tmp.indexOf(","));
                        String rtt = rttTmp.substring(4);
                        int rttInt = Integer.valueOf(rtt);
                        if (performanceBean != null) {
                            performanceBean.setRtt(rttInt);
                        }
                        Rlog.d(TAG, "handlerCRWI rtt: " + rttInt);
                    } catch (Exception e) {

                    }
                }
                break;

            // Only "iceConnectFailed" is acted on: it retries with code 30007, or disconnects with
            // it when the retry is refused.
            case "iceConnectState":
                if ("iceConnectFailed".equals(msg)) {
                    if (!checkNeedReconnect(30007)) {
                        handleDisconnect(30007, null);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onFrameResolutionChanged(int videoW, int videoH, int rotationDegree) {
        Rlog.i("onVideoResolutionChanged videoW: " + videoW + ", videoH: " + videoH + ", rotation: " + rotationDegree);
        SdkConfig.setVideoResolution(videoW + " x " + videoH);
        if (mSwDataSourceListener != null) {
            mSwDataSourceListener.onVideoSizeChanged(videoW, videoH);
        }
    }

    @Override
    public void onControlResponse(int type, Object object) {
        handlerControlResponse(type, object);
    }

    @Override
    public void onInputResponse(int type, Object object) {
        handlerInputResponse(type, object);
    }

    @Override
    public void onOutputResponse(int type, Object object) {
        handlerOutputResponse(type, object);
    }

    @Override
    public void onShakeResponse(int type, Object object) {
        handlerShakeResponse(type, object);
    }

    // WebRtc状态回调
    @Override
    public void onIceCandidate(IceCandidate candidate) {

    }

    // 本地数据经janus发送
    @Override
    public void onTouchData(byte[] bytes, int len) {
        if (commonStates != null) {
            if (!commonStates.isTouchEnabled()) {
                return;
            }
        }
        if (bytes != null && bytes.length > 0) {
            try {
                lastDataSentTime = System.currentTimeMillis();
                byte[] base64 = Base64.encode(bytes, Base64.NO_WRAP);
                String offset = new String(base64, "UTF-8");
                if (janusSession != null) {
                    janusSession.sendData(offset);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 本地接收数据处理
    @Override
    public void handlerShakeResponse(int messageType, Object response) {
        switch (messageType) {
            case 1:
                if (response instanceof MessageTable) {
                    MessageTable messageTable = (MessageTable) response;
                    if (messageTable != null) {
                        // 表中第一个字段，缺省为0
                        int offset = messageTable.fieldOffset(4);
                        int first_stream = offset != 0
                                ? messageTable.byteBuffer.getInt(offset + messageTable.tablePos) : 0;
                        if (first_stream == 0) {
                            setScreenShotMode(2);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only the first event with no orientation set (mScreenOrientation < 0) and an Activity
     * context sets it to the default rotation. Because the field is assigned before the lock
     * check, a locked orientation is never applied later either.
     */
    public EventBus.EventListener renderListener = new EventBus.EventListener() {
        @Override
        public void onEvent(String type, String message) {
            switch (type) {
                case "noRenderVideoFrame":
                    lastRenderTime = System.currentTimeMillis();
                    if (mScreenOrientation < 0 && mContext instanceof Activity) {
                        mScreenOrientation = mDefaultRotation;
                        if (commonStates != null) {
                            if (commonStates.isOrientationLocked()) {
                                return;
                            }
                        }
                        StatsReporter.applyOrientation(mContext, mScreenOrientation);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getVideoLevel() {
        if (videoLevelAuto) {
            return 0;
        }
        return videoLevel;
    }

    // 前台
    @Override
    public void resume() {
        int pauseState = 0;
        if (commonStates != null && commonStates.getStateRecorder() != null) {
            pauseState = commonStates.getStateRecorder().getPauseState();
        }
        Rlog.i("resume pauseState: " + pauseState
                + ", mIsBeforePauseErrCode: " + wasPausedBeforeError);
        if (1 == pauseState && !wasPausedBeforeError) {
            long gap = System.currentTimeMillis() - lastErrorTime;
            Rlog.i("resume timeoutErrCodeGap: " + gap);
            boolean needReconnect = gap > 50 * 1000;
            if (workHandler != null) {
                workHandler.removeMessages(HANDLER_TYPE_PAUSE_NO_DATA_TIME_OUT);
            }
            boolean isPlaying = false;
            if (commonStates != null && commonStates.getStateRecorder() != null) {
                isPlaying = commonStates.getStateRecorder().isPlaying();
            }

            if (noOpsTimeOut > 0 && isPlaying) {
                if (workHandler != null) {
                    workHandler.sendEmptyMessageDelayed(HANDLER_TYPE_NO_DATA_TIME_OUT, noOpsTimeOut);
                }
            }
            int errCode = -1;
            if (commonStates != null && commonStates.getStateRecorder() != null) {
                // pauseState is set to 2 before checkNeedReconnect or handleDisconnect runs, so
                // neither treats the session as paused: the reconnect is not refused and the
                // disconnect is not deferred.
                commonStates.getStateRecorder().setPauseState(2);
                commonStates.getStateRecorder().setResumeState(1);
                errCode = commonStates.getStateRecorder().getErrorCode();
            }
            if (workHandler != null) {
                workHandler.sendEmptyMessageDelayed(HANDLER_TYPE_SSEVENT_SEND_TIMEOUT, 10000L);
            }

            if (errCode > 0) {
                if (!needReconnect && String.valueOf(errCode).startsWith("30")) {
                    wasPausedBeforeError = false;
                    Rlog.i(TAG, "needReconnect resume errCode: " + errCode);
                    checkNeedReconnect(10007);
                } else {
                    SdkConfig.setResumeErrorCode(errCode);
                    handleDisconnect(10007, null);
                    return;
                }
            } else {
                LifecycleTracker.onResume();
                // With no error, video resumes and audio follows the last audioPauseOrResume
                // choice. If the stream had not started playing, the connection timeout is armed
                // again.
                avPauseOrResume(mIsAudioResume, true);
                if (!isPlaying) {
                    if (workHandler != null) {
                        workHandler.sendEmptyMessageDelayed(HANDLER_TYPE_TONGQU, NavigationHelper.DEFAULT_TONGQU_TIMEOUT);
                    }
                }
            }
            if (commonStates != null && commonStates.getStateRecorder() != null) {
                commonStates.getStateRecorder().setResumeState(2);
            }
        } else {
            Rlog.i("resume don't call pause or has errorCode");
        }
    }

    // 后台
    @Override
    public void pause() {
        lastErrorTime = -1;
        if (workHandler != null) {
            workHandler.removeMessages(HANDLER_TYPE_NO_DATA_TIME_OUT);
        }
        boolean isPlaying = false;
        if (commonStates != null && commonStates.getStateRecorder() != null) {
            isPlaying = commonStates.getStateRecorder().isPlaying();
        }

        if (pauseNoOpsTimeOut > 0 && isPlaying) {
            if (workHandler != null) {
                workHandler.sendEmptyMessageDelayed(HANDLER_TYPE_PAUSE_NO_DATA_TIME_OUT, pauseNoOpsTimeOut);
            }
        }
        avPauseOrResume(false, false);
        if (!isPlaying) {
            if (workHandler != null) {
                workHandler.removeMessages(HANDLER_TYPE_TONGQU);
            }
        }
        if (workHandler != null) {
            workHandler.removeMessages(HANDLER_TYPE_SSEVENT_SEND_TIMEOUT);
        }
        int errCode = -1;
        if (commonStates != null && commonStates.getStateRecorder() != null) {
            commonStates.getStateRecorder().setPauseState(1);
            errCode = commonStates.getStateRecorder().getErrorCode();
        }
        long curTime = System.currentTimeMillis();
        if (errCode > 0) {
            wasPausedBeforeError = true;
            reconnectCount = 1;
        }
        LifecycleTracker.onPause();
    }

    @Override
    public void avPauseOrResume(boolean aResume, boolean vResume) {
        if (aResume) {
            setVideoLevel(videoLevel, true);
        }
        byte[] pauseOrResume = NavigationHelper.buildAvPauseOrResume(aResume, vResume);
        Rlog.i(TAG, "avPauseOrResume, aResume: " + aResume + "， vResume： " + vResume);
        sendData(pauseOrResume);
    }

    @Override
    public void audioPauseOrResume(boolean aResume) {
        mIsAudioResume = aResume;
        avPauseOrResume(aResume, true);
    }

    @Override
    public void setVideoLevels(SWPlayInfo.VideoLevel[] levels) {
        if (levels != null && levels.length > 0) {
            // 获取分辨率参数
            if (streamParams == null) {
                streamParams = new SessionParams();
            }

            if (levels[0] != null) {
                streamParams.devWidth = levels[0].width;
                streamParams.devHeight = levels[0].height;
            }

            SWPlayInfo.VideoLevel currentLevel = null;
            StringBuilder resolutionLevel = null;
            StringBuilder bitrateLevel = null;
            StringBuilder fpsLevel = null;
            for (int i = 0; i < 4; i++) {
                if (levels.length > i) {
                    currentLevel = levels[i];
                }
                if (currentLevel != null) {
                    currentLevel.encodeType = 2;
                    if (i == 0) {
                        resolutionLevel = new StringBuilder(4);
                        bitrateLevel = new StringBuilder(4);
                        fpsLevel = new StringBuilder(4);
                        resolutionLevel.append(currentLevel.width);
                        resolutionLevel.append("x");
                        resolutionLevel.append(currentLevel.height);
                        bitrateLevel.append(currentLevel.bitrate);
                    } else {
                        if (resolutionLevel != null) {
                            resolutionLevel.append(",");
                            resolutionLevel.append(currentLevel.width);
                            resolutionLevel.append("x");
                            resolutionLevel.append(currentLevel.height);
                        }
                        if (bitrateLevel != null) {
                            bitrateLevel.append(",");
                            bitrateLevel.append(currentLevel.bitrate);
                        }
                        if (fpsLevel != null) {
                            fpsLevel.append(",");
                        } else {
                            continue;
                        }
                    }
                    // Reached for slot 0 and for later slots whose fps builder exists. The
                    // continue above skips it when the builders were never created.
                    fpsLevel.append(currentLevel.maxFps);
                    fpsLevel.append("-");
                    fpsLevel.append(currentLevel.minFps);
                }
            }

            if (currentLevel != null) {
                if (resolutionLevel != null) {
                    streamParams.resolutionLevels = resolutionLevel.toString();
                }
                if (bitrateLevel != null) {
                    streamParams.bitrateLevels = bitrateLevel.toString();
                }
                if (fpsLevel != null) {
                    streamParams.fpsLevels = fpsLevel.toString();
                }
            }
        }

        // 构造videoLevelController
        if (videoLevelController != null && levels != null && levels.length > 0) {
            videoLevelController.levelScores = new int[levels.length];
            videoLevelController.levels = levels;
            for (int i = 0; i < levels.length; i++) {
                videoLevelController.levelScores[i] = 0;
                SWPlayInfo.VideoLevel videoLevel = levels[i];
                if (videoLevel != null) {
                    if (videoLevelController.maxQuality < videoLevel.videoQuality) {
                        videoLevelController.maxQuality = videoLevel.videoQuality;
                        Rlog.i("setVideoLevels, " + videoLevel.toString());
                    }
                }

                if (i == (levels.length - 1)) {
                    if (videoLevel != null) {
                        SWPlayInfo.VideoLevel topLevel = new SWPlayInfo.VideoLevel();
                        videoLevelController.topLevel = topLevel;
                        topLevel.encodeType = videoLevel.encodeType;
                        topLevel.width = videoLevel.width;
                        topLevel.height = videoLevel.height;
                        topLevel.maxFps = 20;
                        topLevel.minFps = videoLevel.minFps;
                        topLevel.bitrate = 1500;
                        topLevel.gop = videoLevel.gop;
                        topLevel.resolutionLevel = videoLevel.resolutionLevel;
                        topLevel.videoQuality = videoLevel.videoQuality;
                        topLevel.maxDelay = videoLevel.maxDelay;
                        topLevel.minDelay = videoLevel.minDelay;
                    }
                }
            }
        }
        // SdkConfig receives the array even when it is null or empty.
        SdkConfig.setVideoLevels(levels);
    }

    @Override
    public void setVideoLevel(int level, boolean autoLevel) {
        if (videoLevelController != null) {
            if (level > 0) {
                if (!autoLevel) {
                    videoLevelAuto = false;
                    videoLevel = level;
                }
                SWPlayInfo.VideoLevel selectedLevel;
                SWPlayInfo.VideoLevel[] levels = videoLevelController.levels;
                if (levels != null && levels.length > 1) {
                    int index = level - 1;
                    if (index >= levels.length) {
                        selectedLevel = levels[levels.length - 1];
                    } else {
                        selectedLevel = levels[index];
                    }
                    if (!autoLevel) {
                        videoLevelController.recommendQuality = videoLevelController.baseQuality = selectedLevel.videoQuality;
                    } else {
                        SWPlayInfo.VideoLevel topLevel = videoLevelController.topLevel;
                        if (topLevel != null) {
                            int videoQuality = selectedLevel.videoQuality;
                            if (videoQuality == topLevel.videoQuality && videoLevelController.recommendQuality != videoQuality) {
                                selectedLevel = topLevel;
                            }
                        }
                    }
                } else {
                    selectedLevel = null;
                }
                setVideoLevel(selectedLevel);
            } else if (level == 0) {
                // Auto清晰度
                videoLevelAuto = true;
            }
        }
    }

    @Override
    public void sendData(byte[] data) {
        if (data != null && janusSession != null) {
            try {
                byte[] base64 = Base64.encode(data, Base64.NO_WRAP);
                String offset = new String(base64, "UTF-8");
                janusSession.sendData(offset);
            } catch (Exception e) {

            }
        }
    }

    /**
     * One switch serves both handlers. Each case reads and changes the outer instance's fields on
     * the thread of the handler that got the message.
     */
    public class PlayHandler extends Handler {

        public PlayHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // Sends a keepalive and queues the next one 2 s later. The chain ends once
                // janusSession is null or the worker queue is cleared. The label includes the send
                // time, so each transaction label is distinct.
                case HANDLER_TYPE_KEEPALIVE:
                    if (janusSession != null) {
                        JSONObject keepAlive = new JSONObject();
                        String randomString = CommonUtils.getRandomString(11);
                        try {
                            keepAlive.put("janus", "keepalive");
                            keepAlive.put("session_id", janusSession.sessionId);
                            keepAlive.put("transaction", randomString);
                            String keepAliveString = keepAlive.toString();
                            janusSession.putTransaction(randomString, "keepalive" + System.currentTimeMillis());
                            WebSocketManager.getInstance().send(keepAliveString);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (workHandler != null) {
                            workHandler.sendEmptyMessageDelayed(HANDLER_TYPE_KEEPALIVE, 2000L);
                        }
                    }
                    break;

                // Connection timeout set by connect() and resume(). It disconnects with 10006
                // unless the base flag mIstcp2Webrtc is set.
                case HANDLER_TYPE_TONGQU:
                    if (!mIstcp2Webrtc) {
                        handleDisconnect(10006, null);
                    }
                    break;

                case HANDLER_TYPE_LOG_DELETE:
                    String externalStorageFilePath = CommonUtils.getExternalStorageFilePath();
                    CommonUtils.removeTimeoutFile(externalStorageFilePath, 86400000L);
                    break;

                // Rebuilds the three objects stop() destroyed, in constructor order, then
                // reconnects with the saved url. connect() sees playState "stop" and starts
                // polling instead of a connection timeout. A 3 s reconnect timeout is then armed,
                // and a pCreate event cancels it.
                case HANDLER_TYPE_RECONNECT:
                    janusSession = new JanusClient(PlayManagerImpl.this);
                    mBaseProtocol = new ResponseDispatcher();
                    mBaseProtocol.control = PlayManagerImpl.this;
                    mWebRtcClient = new WebRtcClient(PlayManagerImpl.this);
                    mWebRtcClient.onCreate(CommonUtils.sApplication);
                    mWebRtcClient.setSurface(mSurfaceViewRenderer);
                    ReportHelper.reset();
                    ReportHelper.setReconnecting(true);
                    ReportHelper.setState(false, -1);
                    connect(streamParams.url);
                    lastReconnectTime = System.currentTimeMillis();
                    if (workHandler != null) {
                        workHandler.removeMessages(HANDLER_TYPE_RECONNECT_TIMEOUT);
                    }
                    if (workHandler != null) {
                        workHandler.sendEmptyMessageDelayed(HANDLER_TYPE_RECONNECT_TIMEOUT, 3000L);
                    }
                    break;

                // First run after the first frame or a rebuild: the connection timeout is
                // cancelled, and the foreground idle timer starts unless paused or already
                // pending. Then getStates is polled every second until the WebRTC client is gone.
                case HANDLER_TYPE_WEBRTC_STATE_CHECK:
                    if (workHandler != null) {
                        workHandler.removeMessages(HANDLER_TYPE_TONGQU);
                    }

                    int pauseStateCheck = 0;
                    if (commonStates != null && commonStates.getStateRecorder() != null) {
                        pauseStateCheck = commonStates.getStateRecorder().getPauseState();
                    }
                    if (noOpsTimeOut > 0 && pauseStateCheck != 1) {
                        if (workHandler != null && !workHandler.hasMessages(HANDLER_TYPE_NO_DATA_TIME_OUT)) {
                            workHandler.sendEmptyMessageDelayed(HANDLER_TYPE_NO_DATA_TIME_OUT, noOpsTimeOut);
                        }
                    }

                    if (mWebRtcClient != null) {
                        mWebRtcClient.getStates();
                        if (workHandler != null) {
                            workHandler.sendEmptyMessageDelayed(HANDLER_TYPE_WEBRTC_STATE_CHECK, 1000L);
                        }
                    } else {
                        Rlog.d(TAG, "call getStates() mWebRtcClient is null");
                    }
                    break;

                // Runs every 30 s and acts only when the controller is fixed. Ties go to the later
                // index, and midQualityInex holds the previous running-max index. Example: scores
                // [0,3,4] give max 2, mid 1 and a difference of 1 below 3, so recommendQuality
                // becomes levels[2]'s and level 3 is applied. Scores always reset to zero
                // afterwards.
                case HANDLER_TYPE_VIDEO_LEVEL_FIXED_CHECK:
                    if (videoLevelController != null) {
                        int recommendLevel = -1;
                        int[] levelScores = videoLevelController.levelScores;
                        if (levelScores != null && levelScores.length > 0) {
                            if (videoLevelController.fixed) {
                                int maxQualityIndex = -1;
                                int midQualityInex = -1;
                                int maxScore = -1;
                                for (int i = 0; i < videoLevelController.levelScores.length; i++) {
                                    Rlog.d("a", "checkFixedVideoLevel " + i + ": " + videoLevelController.levelScores[i]);
                                    if (maxScore <= videoLevelController.levelScores[i]) {
                                        maxScore = videoLevelController.levelScores[i];
                                        midQualityInex = maxQualityIndex;
                                        maxQualityIndex = i;
                                    }
                                }

                                Rlog.d("a", "checkFixedVideoLevel maxQualityIndex: " + maxQualityIndex + ",midQualityInex：" + midQualityInex);

                                if (maxScore > 1 && midQualityInex >= 0 && Math.abs(maxQualityIndex - midQualityInex) == 1) {
                                    if (Math.abs(videoLevelController.levelScores[maxQualityIndex] - videoLevelController.levelScores[midQualityInex]) < 3) {
                                        if (maxQualityIndex < midQualityInex) {
                                            maxQualityIndex = midQualityInex;
                                        }
                                        videoLevelController.recommendQuality = videoLevelController.levels[maxQualityIndex].videoQuality;
                                        recommendLevel = maxQualityIndex + 1;
                                        Rlog.d("a", "checkFixedVideoLevel level: " + recommendLevel + ", recommendQuality: " + videoLevelController.recommendQuality);
                                    }
                                }
                            }

                            for (int i = 0; i < videoLevelController.levelScores.length; i++) {
                                videoLevelController.levelScores[i] = 0;
                            }
                        }
                        if (recommendLevel > 0) {
                            setVideoLevel(recommendLevel, true);
                        }
                        if (workHandler != null) {
                            workHandler.sendEmptyMessageDelayed(HANDLER_TYPE_VIDEO_LEVEL_FIXED_CHECK, 30000L);
                        }
                    }
                    break;

                // Every 600000 ms (10 minutes) the recommendation drops back to the base quality
                // set by the last manual level.
                case HANDLER_TYPE_VIDEO_LEVEL_CHECK:
                    if (videoLevelController != null) {
                        videoLevelController.recommendQuality = videoLevelController.baseQuality;
                    }
                    if (workHandler != null) {
                        workHandler.sendEmptyMessageDelayed(HANDLER_TYPE_VIDEO_LEVEL_CHECK, 600000L);
                    }
                    break;

                // Disconnects with 20004 once no data has gone out for noOpsTimeOut. Otherwise it
                // checks again 5 s after the earliest deadline. Example: 60000 ms timeout with the
                // last send 40 s ago waits 60000 - 40000 + 5000 = 25000 ms.
                case HANDLER_TYPE_NO_DATA_TIME_OUT: //发送数据时间
                    long curTime = System.currentTimeMillis();
                    long delayTime = curTime - lastDataSentTime;
                    if (delayTime >= noOpsTimeOut) {
                        handleDisconnect(20004, null);
                    } else {
                        if (workHandler != null) {
                            workHandler.sendEmptyMessageDelayed(HANDLER_TYPE_NO_DATA_TIME_OUT, noOpsTimeOut - delayTime + 5000L);
                        }
                    }
                    break;

                // Armed by pause() and removed by resume(), so it fires only when the pause
                // outlasts pauseNoOpsTimeOut.
                case HANDLER_TYPE_PAUSE_NO_DATA_TIME_OUT:
                    handleDisconnect(20005, null);
                    break;

                // The rebuilt session did not reach pCreate within 3 s, so another attempt is
                // tried or, once refused, it disconnects with 30005.
                case HANDLER_TYPE_RECONNECT_TIMEOUT:
                    Rlog.i(TAG, "needReconnect HANDLER_RECONNECT_TIMEOUT");
                    if (!checkNeedReconnect(30005)) {
                        handleDisconnect(30005, null);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onFirstFrameRendered() {
        Rlog.i("onFirstFrameRendered");
        if (commonStates != null && commonStates.getStateRecorder() != null) {
            commonStates.getStateRecorder().setFirstFrameRendered(true);
        }
        if (workHandler != null) {
            workHandler.sendEmptyMessage(HANDLER_TYPE_WEBRTC_STATE_CHECK);
        }
        if (mSwDataSourceListener != null) {
            TouchConfig config = TouchConfig.ConfigHolder.INSTANCE;
            if (commonStates != null && commonStates.getStateRecorder() != null) {
                commonStates.getStateRecorder().setReportState(0);
            }
            mSwDataSourceListener.onRenderedFirstFrame(null, config.frameWidth, config.frameHeight);
            mSwDataSourceListener.onRenderStateChanged(2);
        }
    }

    @Override
    public void setNoOpsTimeOut(long forwardMs, long backForwardMs) {
        noOpsTimeOut = forwardMs;
        pauseNoOpsTimeOut = backForwardMs;
    }

    @Override
    public void setAutoControlVideoQuality(boolean isAutoControl) {
        if (streamParams == null) {
            streamParams = new SessionParams();
        }
        streamParams.autoControlQuality = isAutoControl;
    }

    @Override
    public void release() {
        super.release();
        if (workHandler != null) {
            workHandler.removeCallbacksAndMessages(null);
            workHandler = null;
        }
        if (mainHandler != null) {
            mainHandler.removeMessages(HANDLER_TYPE_RECONNECT);
            mainHandler = null;
        }
        if (mHandlerThread != null) {
            mHandlerThread.quit();
            mHandlerThread = null;
        }
        LifecycleTracker.onRelease();
        streamParams = null;
        playState = null;
        mContext = null;
        super.release();
    }
}
