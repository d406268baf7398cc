/*
 * Drives a remote-streaming playback session. Static init loads the native runtime once per
 * process. An instance then needs setSoftDecode to create the PlayerCore before setParams builds
 * an SWDataSource, and start3 starts playback. Input, sensor, text and control calls forward to
 * the current SWDataSource and return an error code while none exists. Stop, release, reconnect
 * and decoder restarts are posted as numbered messages to a private HandlerThread, where
 * PlayHandler runs them one at a time. A restart tears down the PlayerCore and, 500 ms later,
 * rebuilds it and repeats setParams and startInternal.
 */
package com.nortetec.play;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.nortetec.base.PlayEventListener;
import com.nortetec.base.PlayInitListener;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.StatsReporter;
import com.nortetec.base.bean.AVEncodeParamsBean;
import com.nortetec.base.capture.CaptureManager;
import com.nortetec.base.loader.InitHelper;
import com.nortetec.base.log.HandlerBaseLog;
import com.nortetec.base.report.ErrorReporter;
import com.nortetec.base.report.PlayStats;
import com.nortetec.base.report.ReportCodes;
import com.nortetec.base.report.SdkConfig;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.base.util.HandlerUtils;
import com.nortetec.base.util.PlaybackStatus;
import com.nortetec.play.log.LogConfig;
import com.nortetec.play.log.MCILog;
import com.nortetec.play.log.PlayLogHandler;

import java.util.concurrent.atomic.AtomicBoolean;

public class PlaySdkManager2 {

    /**
     * Decides in initInternal between System.loadLibrary and System.load of a path given as
     * packageName; set through setUseBuiltinLib before init.
     */
    public static Boolean useBuiltinLib = false;
    public Activity activity;
    public SWPlayInfo playInfo;
    public MCISdkView displayView;
    public int surfaceWidth;
    public int surfaceHeight;
    public PlaybackStatus playState;
    public SWDataSource dataSource;
    public PlayEventListener dataListener;
    public PlayerCore playerCore;
    public HandlerThread handlerThread;
    public PlayHandler handler;
    /**
     * Passed unchanged to InitHelper.init during remote initialization; changed only through
     * setInitMode.
     */
    public static int initMode = 1;
    public String packageName;
    /**
     * Encode type for the stream. A negative value means none has been chosen, so setParams,
     * setVideoLevel and setVideoLevels derive one. The values assigned in this class are 2 and,
     * for a "video/hevc" decoder type message, 10.
     */
    public int encodeType = -1;
    /**
     * When positive, beats every other source in setParams except soft decoding. It is set to 2
     * after an unsupported-stream message or an HEVC decoder failure with needReconnect, and is
     * reset to -1 only by internalRelease.
     */
    public int encodeOverride = -1;
    public String padCode;
    /**
     * Levels kept across restarts. setParams copies them into a new playInfo only when more than
     * two are held, then stores playInfo's levels back here.
     */
    public SWPlayInfo.VideoLevel[] videoLevels = null;
    public SWPlayInfo.VideoLevel videoLevel = null;
    /**
     * 1 selects soft decoding and 2 hard decoding, as setSoftDecode shows; switchToSoftDecode
     * passes it to PlayerCore.create.
     */
    public int decodeType = 2;
    public int audioMode = 0;
    public int videoMode = 0;
    /**
     * Replayed through Util on every new data source and through playerCore on resume, so the
     * choice survives restarts.
     */
    public boolean audioResume = true;
    /**
     * Snapshot taken at pause of whether an error had already been reported. When it is set,
     * resumePlayback returns without restarting and without notifying the listener a second time.
     */
    public boolean hasErrCode = false;
    /**
     * Written by internalStop on the handler thread and read from the decoder error callback and
     * from caller threads, hence volatile. Once it is true, setParams, startInternal and reconnect
     * refuse to act.
     */
    public volatile boolean stopped = false;
    /**
     * When true, a decoder error restarts the player instead of being reported to the listener.
     */
    public boolean needReconnect = false;
    public boolean checkCutYuv = false;
    public boolean displayFlag = false;
    public boolean audioFlag = true;
    public boolean useSoftAudio = false;
    /**
     * Copied into every new SWDataSource and also updated live by setTimeout.
     */
    public int timeout = 30;
    /**
     * Lets only the first decoder error after a start begin a reconnect; startInternal clears it
     * again.
     */
    public AtomicBoolean reconnecting = new AtomicBoolean(false);
    /**
     * A positive value forces the encode type in setParams over stored and level-derived values,
     * but encodeOverride and soft decoding still win. The HEVC error paths reset it to -1.
     */
    public int forceEncodeType = -1;
    /**
     * reconnect count.
     */
    public int reconnectCount = 0;
    /**
     * is init finished?
     */
    public static boolean initialized = false;

    static {
        // Logging is configured once when the class loads, before any constructor or static init
        // call runs.
        LogConfig.init("", "");
    }

    /**
     * Wires logging, capture and SdkConfig, registers sdkListener for three dispatcher keys, and
     * starts the worker thread. The context is kept only when it is an Activity; PlayerCore.create
     * and pausePlayback read it later.
     */
    public PlaySdkManager2(Context context) {
        HandlerBaseLog.setLog(new PlayLogHandler());
        CaptureManager.init(context);
        if (playState != null && playState.getStateRecorder() != null) {
            playState.getStateRecorder().setReleaseState(0);
        }
        SdkConfig.init();
        SdkConfig.setSdkVersion("3.0.39");
        SdkConfig.setSdkCode(39);
        SdkConfig.setSdkType("android tcp sdk");

        // With an Application context, activity stays null, and pausePlayback then treats the
        // activity as not finishing.
        if (context != null && context instanceof Activity) {
            activity = (Activity) context;
        }

        // sdkListener is already assigned here even though it is declared below, because Java runs
        // instance field initializers before the constructor body.
        MessageDispatcher.getInstance().register("typeDecodeType,noSUpportVideoStream,firstVideoStream", sdkListener);
        // Every numbered message runs on this one thread, which serializes stop, release and
        // decoder restarts.
        handlerThread = new HandlerThread("PlaySdkManager");
        handlerThread.start();
        handler = new PlayHandler(handlerThread.getLooper());
        // Message 22 makes PlayHandler load the error-reporter configuration on the worker thread
        // instead of the caller's.
        HandlerUtils.sendEmptyMessage(handler, 22);
        StatsReporter.setEnabled(false);
        forceEncodeType = -1;
    }

    /**
     * Reacts to the three dispatcher keys registered in the constructor. An unsupported stream
     * increments the count first and then checks it. The count goes 0→1 and 1→2 with a reconnect
     * each time, and on 2→3 error 65520 is reported instead. A first video stream resets the
     * count, so only consecutive failures add up.
     */
    public MessageDispatcher.MessageListener sdkListener = new MessageDispatcher.MessageListener() {
        @Override
        public void onMessage(String key, String value) {

            switch(key){
                case "typeDecodeType":
                    if(dataListener != null) {
                        // Example: the value "video/avc" gives 2 and "video/hevc" gives 10. The
                        // encode type is left untouched when no listener is attached.
                        encodeType = "video/hevc".equals(value) ? 10 : 2;
                        dataListener.onEncodeTypeChanged(encodeType);
                    }
                    break;
                case "noSUpportVideoStream":
                    incrementReconnectCount(PlaySdkManager2.this);
                    SWLog.logMessage("need reconnect for not support video Stream， num： " + getReconnectCount(PlaySdkManager2.this));
                    // Set before reconnecting so that setParams in the rebuilt session resolves
                    // encode type 2.
                    encodeOverride = 2;
                    if(getReconnectCount(PlaySdkManager2.this) >= 3){
                        if(dataListener != null) {
                            dataListener.onPlayError(false, 65520);
                        }
                    }else {
                        reconnect();
                    }
                    break;
                case "firstVideoStream":
                    setReconnectCount(PlaySdkManager2.this, 0);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * init
     *
     * @param context            context(Application or Home activity)
     * @param packageName        packageName
     * @param initFuncCallback   callback
     * @param appKey             appKey
     * @param appKeySecret       appKeySecret
     * @param channel            channel
     * @param disableAutoUpgrade disableAutoUpgrade
     * @param useDebugDns        useDebugDns
     */
    public static void init(Application context, String packageName, int timeout, Boolean isContinuouslyDecode, PlayInitListener initFuncCallback,
                            String appKey, String appKeySecret, String channel, Boolean disableAutoUpgrade, String useDebugDns) {
        // Starts attempt number 1 without keeping configuration; initInternal can raise the
        // attempt number through initWithRetry.
        initInternal(context, packageName, timeout, isContinuouslyDecode, initFuncCallback, appKey, appKeySecret, channel, disableAutoUpgrade, useDebugDns, 1, false);
    }

    /**
     * initWithRetry and keep conf
     *
     * @param packageName        packageName
     * @param initFuncCallback   callback
     * @param appKey             appKey
     * @param appKeySecret       appKeySecret
     * @param channel            channel
     * @param disableAutoUpgrade disableAutoUpgrade
     * @param useDebugDns        useDebugDns
     */
    public static void initWithRetry(Application context, String packageName, int timeout, Boolean isContinuouslyDecode, PlayInitListener initFuncCallback,
                                     String appKey, String appKeySecret, String channel, Boolean disableAutoUpgrade, String useDebugDns, int retryInt, boolean needKeepConf) {
        // Re-enters initInternal with the caller's attempt number; initInternal retries again only
        // while that number is below 3.
        initInternal(context, packageName, timeout, isContinuouslyDecode, initFuncCallback, appKey, appKeySecret, channel, disableAutoUpgrade, useDebugDns, retryInt, needKeepConf);
    }


    /**
     * set decode params
     *
     * @param surfaceWidth  surfaceWidth
     * @param surfaceHeight surfaceHeight
     */
    public int setParams(SWPlayInfo playInfo, String packageName, int surfaceWidth, int surfaceHeight, MCISdkView displayView,
                         PlayEventListener dataListener) {
        // Returns -4 once stopped, -2 when playInfo is null or its result code is non-zero, and 0
        // after building and attaching a new SWDataSource. displayView must be non-null. On
        // success playerCore must already exist, because its id is read without a check.
        if (stopped) {
            return -4;
        }
        this.playInfo = playInfo;
        SWLog.logMessage("setParams start");
        int res = 0;
        this.packageName = packageName;
        this.surfaceWidth = surfaceWidth;
        this.surfaceHeight = surfaceHeight;
        SdkConfig.setPackageName(packageName);
        // The soft-decode flag is pushed to the view before the view is stored, so the display
        // matches decodeType for this session.
        if (decodeType == 1) {
            displayView.setUsingSoftDecode(true);
        } else {
            displayView.setUsingSoftDecode(false);
        }
        this.displayView = displayView;
        View view = displayView.getSwDisplay();
        this.dataListener = dataListener;
        // Clears error state left by a previous session, so later decoder errors and the resume
        // timeout checks start fresh.
        if (playState != null) {
            playState.setErrorReported(false);
            playState.setErrorCode(-1);
            playState.setReconnectingTime(-1L);

        }
        // A non-empty package name inside playInfo overrides the argument, both here and in
        // SdkConfig.
        if (playInfo != null && !TextUtils.isEmpty(playInfo.getPackageName())) {
            this.packageName = playInfo.getPackageName();
            SdkConfig.setPackageName(playInfo.getPackageName());
        }

        if (playInfo != null && playInfo.getResultCode() == 0) {//获取播放基础信息成功
            padCode = playInfo.getPadCode();
            // Levels set earlier through setVideoLevels are reapplied to the new playInfo only
            // when there are more than two of them.
            if (videoLevels != null && videoLevels.length > 2) {
                playInfo.setVideoLevels(videoLevels);
            }
            // Initial choice when none was made: the stored preference if it is non-negative, else
            // the first level's positive encode type, else 2. Example: with no stored value and
            // level 0 carrying encode type 10, the result is 10.
            if (encodeType < 0) {
                int localEncodeType = CommonUtils.getEncodeType("com.nortetec.play.SharedSdkParams", "keyEncodeType");
                if (localEncodeType < 0) {
                    if (playInfo.getVideoLevels() != null && playInfo.getVideoLevels().length > 0
                            && null != playInfo.getVideoLevels()[0] && playInfo.getVideoLevels()[0].encodeType > 0) {
                        localEncodeType = playInfo.getVideoLevels()[0].encodeType;
                    } else {
                        localEncodeType = 2;
                    }
                }
                encodeType = localEncodeType;
            }

            // Precedence from here, lowest to highest, is a positive stored preference, then
            // forceEncodeType, then encodeOverride, and finally soft decoding, which always yields
            // 2. Example: stored 10, forceEncodeType -1, encodeOverride 2 and hard decoding
            // resolve to 2.
            int localEncodeType = CommonUtils.getEncodeType("com.nortetec.play.SharedSdkParams", "keyEncodeType");
            if (localEncodeType > 0) {
                encodeType = localEncodeType;
            }

            if (forceEncodeType > 0) {
                encodeType = forceEncodeType;
            }

            if (encodeOverride > 0) {
                encodeType = encodeOverride;
            }
            if (decodeType == 1) {
                encodeType = 2;
            }
            SWLog.logMessage("setParams decodeType: " + encodeType + ", mForceUseEncodeType: "
                    + forceEncodeType + ", mDecodeType: " + decodeType);
            // The resolved type is written into every level, into the chosen level and into
            // playInfo, so the data source sees a single value.
            if (playInfo.getVideoLevels() != null) {
                playInfo.setEncodeType(encodeType);
                for (SWPlayInfo.VideoLevel videoLevel : playInfo.getVideoLevels()) {
                    if (videoLevel != null) {
                        videoLevel.setEncodeType(encodeType);
                    }
                }
            }
            if (videoLevel != null) {
                videoLevel.encodeType = encodeType;
            }
            playInfo.setEncodeType(encodeType);


            // A new data source is built on every successful call and receives the settings saved
            // on this object; that is how audio mode, video mode, timeout and audio flags survive
            // a restart.
            dataSource = new SWDataSource(playerCore.getId(), this.dataListener);
            dataSource.setPlaybackStatus(playState);
            dataSource.setAudioMode(audioMode);
            dataSource.setPlayInfo(playInfo, this.packageName, surfaceWidth, surfaceHeight, videoLevel);
            dataSource.setAudioMode(audioMode);
            dataSource.setVideoMode(videoMode);
            dataSource.setAudioFlags(useSoftAudio, audioFlag);
            dataSource.setTimeout(timeout);
            Util.setAudioResume(audioResume);
            playerCore.setDataSource(dataSource);
            // Only an SWVideoDisplay is attached to the player; any other view type leaves the
            // player without a display.
            if (view instanceof SWVideoDisplay) {
                playerCore.setDisplay((SWVideoDisplay) view);
            }
            playerCore.setOnVideoSizeChangedListener(this.dataListener);
            // The player error listener is registered only for soft decoding; hard-decoding errors
            // arrive through the MediaDecoder callback installed in startInternal.
            if (decodeType == 1) {
                playerCore.setOnPlayerErrorListener(this.dataListener);
            }
            // Keeps this session's levels so that the next setParams, after a restart, can reapply
            // them.
            videoLevels = playInfo.getVideoLevels();
            res = 0;
        } else {
            res = -2;
        }
        SWLog.logMessage("setParams end ret: " + res);
        return res;
    }

    /**
     * Has no effect until setParams has created a data source.
     */
    public void setPlayFlag(boolean flag) {
        if (dataSource != null) {
            dataSource.setActive(flag);
        }
    }

    /**
     * 开始播放加载播放数据
     */
    public int start3() {
        // Marks a fresh start for the statistics, then runs startInternal as a first start rather
        // than a reconnect.
        SdkConfig.setStartType(0);
        PlayStats.begin();
        PlayStats.setFirstStart(true);
        return startInternal(true);
    }

    /**
     * Returns -3 once stopped, -2 when no playerCore exists, and otherwise the result of
     * playerCore.start(). Only the restart path (isInit false, from switchToSoftDecode) resets the
     * statistics and flags them as a reconnect. The listener is told state 1 even when no player
     * could be started.
     */
    private int startInternal(boolean isInit) {
        if (stopped) {
            return -3;
        }
        SWLog.logMessage("start");
        if (isInit) {
            Util.setIsFirstVideoReceive(false);
            PlayStats.setReconnect(false);
        } else {
            PlayStats.reset();
            PlayStats.setReconnect(true);
        }

        // Clears per-session error bookkeeping that resumePlayback and the decoder callback read
        // later.
        if (playState != null) {
            playState.setErrorReported(false);
            playState.setDecoderError(false);
            playState.setNeedRestartHardDecode(false);
            playState.setErrorCode(-1);
            playState.setReconnectingTime(-1L);
            playState.setVideoReceived(false);
            playState.setErrorReportTime(-1L);
        }
        // Re-arms the guard so the first decoder error of this session may start a reconnect.
        reconnecting.set(false);
        if (playState != null && playState.getStateRecorder() != null) {
            playState.getStateRecorder().reset();
        }
        CaptureManager.setCheckCutYuv(checkCutYuv);
        CaptureManager.setDisplayFlag(displayFlag);
        int res = -2;

        // With needReconnect, one reconnect per session is started. While paused, only a
        // hard-decode restart is flagged for resumePlayback. Otherwise an HEVC stream is
        // downgraded to encode type 2, which is persisted and reported as 10010, and any other
        // stream switches to soft decoding; message 20 then rebuilds the player. Without
        // needReconnect the error is recorded and reported unless playback is paused.
        MediaDecoder.setErrorCallback(new MediaDecoder.ErrorCallback() {
            @Override
            public void onErrorCallBack(int errorType, String errMsg) {
                int playerState = 0;
                if (playState != null && playState.getStateRecorder() != null) {
                    playerState = playState.getStateRecorder().getPauseState();
                }
                if (!stopped) {
                    if (needReconnect) {
                        if (!reconnecting.get() && playState != null && !playState.isErrorReported() && !playState.isReleased()) {
                            reconnecting.set(true);
                            // Pause state 1 comes from pausePlayback. No restart is posted here;
                            // resumePlayback sees the flag and calls reconnect.
                            if (playerState == 1) {
                                if (playState != null) {
                                    playState.setNeedRestartHardDecode(true);
                                }
                            } else {
                                //如果是h265，那么需要切换成h264
                                if ("video/hevc".equals(SWDataSource.videoMimeType)) {
                                    // Persisting 2 means later sessions, which read the stored
                                    // preference in setParams, also avoid HEVC.
                                    encodeType = 2;
                                    forceEncodeType = -1;
                                    encodeOverride = 2;
                                    CommonUtils.saveEncodeType("com.nortetec.play.SharedSdkParams", "keyEncodeType", encodeOverride);
                                    errorType = 10010;
                                } else {
                                    // decodeType 1 makes switchToSoftDecode create a soft-decoding
                                    // PlayerCore.
                                    decodeType = 1;
                                }
                                ErrorReporter.report(errorType);
                                // Message 20 without an object means restart now:
                                // releaseDecoder(true), then switchToSoftDecode after 500 ms.
                                HandlerUtils.sendEmptyMessage(handler, 20);
                            }
                        }
                    } else if (dataListener != null && playState != null && !playState.isErrorReported() && !playState.isReleased()) {
                        // Example: an HEVC failure with errorType 2601 reports 10010, persists
                        // encode type 2 and restarts without telling the listener. A non-HEVC
                        // failure with 2601 reports 2601 and passes it to the listener. On HEVC
                        // the listener is notified only when errorType itself equals 10010.
                        int errorCode = 10010;
                        if (playState != null) {
                            playState.setErrorCode(errorType);
                        }
                        //暂停的时候不上报
                        if (playerState != 1) {
                            if ("video/hevc".equals(SWDataSource.videoMimeType)) {
                                encodeType = 2;
                                forceEncodeType = -1;
                                CommonUtils.saveEncodeType("com.nortetec.play.SharedSdkParams", "keyEncodeType", encodeType);
                                HandlerUtils.sendEmptyMessage(handler, 20);
                            } else {
                                errorCode = errorType;
                            }
                            ErrorReporter.report(errorCode);
                            if (errorCode == errorType) {
                                dataListener.onPlayError(false, errorType);
                            }
                        }
                    }
                }

                // Set on every path, including when stopped or already reconnecting, so the status
                // always records the decoder failure.
                if (playState != null) {
                    playState.setDecoderError(true);
                }
            }
        });
        if (playerCore != null) {
            if (dataSource != null) {
                if (playState != null) {
                    // The data source's active flag follows the status holder, so a restart that
                    // happens while inactive stays inactive.
                    dataSource.setActive(playState.isActive());
                }
                playerCore.setDataSource(dataSource);
            }
            // When default levels are allowed, a level set by the caller is reapplied; without
            // one, quality 1 is requested.
            if (CommonUtils.isAllowDefaultVideoLevels()) {
                //如果外部传递了分辨率，就用外面的，否则就用内部使用默认的模式
                if (videoLevel == null) {
                    if (dataSource != null) {
                        dataSource.setVideoQuality(1);
                    }
                } else {
                    setVideoLevel(videoLevel);
                }
            }
            Util.setVideoHeight(0);
            Util.setVideoWidth(0);
            Util.setVideoChanged(false);
            SdkConfig.setVideoLevels(videoLevels);
            res = playerCore.start();
        }

        if (dataListener != null) {
            dataListener.onPlayStateChanged(1);
        }
        SWLog.logMessage("end res: " + res);
        return res;
    }

    /**
     * 释放资源
     */
    public void release() {
        // Posts message 26, so internalRelease runs later on the worker thread; this call returns
        // before any resources are freed.
        SWLog.logMessage("release");
        HandlerUtils.sendEmptyMessage(handler, 26);
    }

    /**
     * 暂停播放
     */
    public void pausePlayback() {
        // Records pause state 1, which resumePlayback requires before it does anything. The data
        // source stops running, and capture and source state are paused unless the activity is
        // finishing. The pause time is saved for the timeout checks on resume.
        SWLog.logMessage("pause");
        if (playState != null) {
            hasErrCode = playState.isErrorReported();
        }

        if (playState != null && playState.getStateRecorder() != null) {
            playState.getStateRecorder().setPauseState(1);
        }

        if (dataSource != null) {
            dataSource.setRunning(false);

            // A null activity, as with an Application context, counts as not finishing.
            if (null == activity || !activity.isFinishing()) {
                CaptureManager.pause();
                dataSource.setState(0);
                dataSource.setActive(false);
            }
        }
        Util.setPauseTime(System.currentTimeMillis());
        if (playerCore != null) {
            playerCore.pause();
        }
        SWLog.logMessage("pause end");
    }

    /**
     * 恢复播放
     */
    public void resumePlayback() {
        // Does nothing unless pausePlayback set pause state 1. It then reports error 10007,
        // restarts through reconnect, or resumes the existing player and data source, in that
        // order of precedence.
        int playerState = 0;
        if (playState != null && playState.getStateRecorder() != null) {
            playerState = playState.getStateRecorder().getPauseState();
        }
        SWLog.logMessage("resume pauseState: " + playerState);
        if (1 != playerState) {
            SWLog.logMessage("resume don't call pasue");
            return;
        }
        boolean isReportErrCode = false;
        boolean isNeedRestartHardDecode = false;
        long currentTime = System.currentTimeMillis();
        long reConnecttingTime = -1;
        long errorReportTime = -1;
        if (playState != null) {
            errorReportTime = playState.getErrorReportTime();
            reConnecttingTime = playState.getReconnectingTime();
        }
        // Millisecond gaps since the pause and since the last error report. An errorReportTime of
        // -1 makes the error gap huge, but the errorReportTime > 0 test below excludes that case.
        long timeoutPauseGap = currentTime - Util.getPauseTime();
        long timeoutErrGap = currentTime - errorReportTime;
        long reconnectGap = 0;

        if (reConnecttingTime > 0) {
            reconnectGap = currentTime - reConnecttingTime;
            SWLog.logMessage("resume currentTime： " + currentTime + ", reConnecttingTime: " + reConnecttingTime
                    + ", reconnectGap: " + reconnectGap);
        }

        if (hasErrCode) {
            isReportErrCode = true;
        } else {
            // Times out when a reconnect has lasted longer than pause timeout plus error gap. It
            // also times out when an error was reported at least one pause timeout ago and the
            // pause, begun before that error, lasted pause timeout plus error gap. Example with
            // timeout 30000 and gap 5000: a reconnect started 40000 ms ago exceeds 35000.
            boolean isTimeout = reconnectGap > Util.getPauseTimeout() + Util.getPauseErrGap()
                    || (timeoutErrGap >= Util.getPauseTimeout()
                    && timeoutPauseGap >= Util.getPauseTimeout() + Util.getPauseErrGap()
                    && errorReportTime > 0 && timeoutPauseGap > timeoutErrGap);
            // only an already reported error decides between reporting and restarting
            if (playState != null && playState.isErrorReported()) {
                if (isTimeout) {
                    isReportErrCode = true;
                } else {
                    // Without a timeout, a stored error code starting with 26, such as 2601, or
                    // exactly 65539 leads to a decoder restart; any other code is reported.
                    String errCodeStr = String.valueOf(playState.getErrorCode());
                    if (errCodeStr.startsWith("26")
                            || errCodeStr.equals("")
                            || errCodeStr.equals("65539")) {
                        isNeedRestartHardDecode = true;
                        SWLog.logMessage("resume restart, timeoutErrGap： " + timeoutErrGap + ", timeoutPauseGap: " + timeoutPauseGap
                                + ", errorCode: " + playState.getErrorCode());
                    } else {
                        isReportErrCode = true;
                    }
                }
            }
        }

        if (isReportErrCode) {
            int errorCode = -1;
            if (playState != null) {
                errorCode = playState.getErrorCode();
            }
            SWLog.logMessage("resume return, timeoutErrGap： " + timeoutErrGap + ", timeoutPauseGap: " + timeoutPauseGap
                    + ", errorCode: " + errorCode + ", mSWDataSourceListener = " + dataListener + ", mHasErrCode: " + hasErrCode);
            // When the error was already reported before the pause, the method returns silently
            // instead of reporting again.
            if (dataListener != null && !hasErrCode) {
                SdkConfig.setErrorCode(errorCode);
                ErrorReporter.report(10007);
                dataListener.onPlayError(false, 10007);
            }
            return;
        }

        // A restart flagged by the decoder callback while paused is carried out here.
        if (!isNeedRestartHardDecode && playState != null && playState.isNeedRestartHardDecode()) {
            isNeedRestartHardDecode = true;
            SWLog.logMessage("resume restart, isReportErrCode: " + isReportErrCode + ", isNeedRestartHardDecode() true");
        }

        CaptureManager.resume();
        if (playState != null) {
            playState.setReconnectingTime(-1L);
        }

        // Pause state 2 with resume state 1 marks a resume in progress; resume state 2 marks it
        // finished on the non-restart path.
        if (playState != null && playState.getStateRecorder() != null) {
            playState.getStateRecorder().setPauseState(2);
            playState.getStateRecorder().setResumeState(1);
        }

        // reconnect posts message 20, which rebuilds the player and data source instead of
        // resuming the old ones.
        if (isNeedRestartHardDecode) {
            reconnect();
        } else {
            if (dataSource != null) {
                dataSource.setActive(true);
                dataSource.setRunning(true);
                dataSource.setState(3);
            }
            if (playerCore != null) {
                playerCore.resume();
                playerCore.audioPauseResume(audioResume);
            }
            if (playState != null && playState.getStateRecorder() != null) {
                playState.getStateRecorder().setResumeState(2);
            }
            SWLog.logMessage("resume end");
        }
    }

    /**
     * 停止
     */
    public void stop(boolean releaseForceEncodeType) {
        // false posts message 25 for internalStop, which sets stopped and drops the listener. true
        // posts message 20 with object false, so releaseDecoder stops the player and keeps it
        // without rebuilding, and stopped stays false.
        SWLog.logMessage("stop");
        if (!releaseForceEncodeType) {
            HandlerUtils.sendEmptyMessage(handler, 25);
        } else {
            Message message = new Message();
            message.what = 20;
            message.obj = false;
            HandlerUtils.sendMessage(handler, message);
        }
    }

    /**
     * 切换到软解码并立即重启播放
     */
    public void switchToSoftAndRestart() {
        // decodeType is set before posting, so the rebuild triggered by message 20 creates a
        // soft-decoding player.
        decodeType = 1;
        HandlerUtils.sendEmptyMessage(handler, 20);
    }

    /**
     * 切换到软解码
     */
    private void switchToSoftDecode() {
        // Runs on the worker thread from message 21. It creates a PlayerCore for the current
        // decodeType, which stays 2 after an HEVC downgrade, then repeats setParams and
        // startInternal as a restart. When stopped is set, setParams returns -4 and startInternal
        // -3, so nothing starts.
        SWLog.logMessage("hard decode change to soft start " + "mDecodeType: " + decodeType);

        playerCore = PlayerCore.create(activity, decodeType);
        setParams(playInfo, packageName, surfaceWidth, surfaceHeight, displayView, dataListener);
        int res = startInternal(false);
        SWLog.logMessage("hard decode change to soft start ret: " + res);
    }

    /**
     * Synchronized with internalStop. It removes the decoder callback and resets capture, then,
     * unless stopped, drops the data source and stops the player. restartNow true releases and
     * discards the player and schedules message 21 after 500 ms to rebuild it. false calls
     * release(false) and keeps the player object.
     */
    private synchronized void releaseDecoder(boolean restartNow) {
        MediaDecoder.setErrorCallback(null);
        CaptureManager.reset();
        if (playerCore != null && !stopped) {
            SWLog.logMessage("hard decode change to soft stop restartNow: " + restartNow);
            dataSource = null;
            playerCore.stop();
            playerCore.detachDisplay();
            if (restartNow) {
                playerCore.release();
                playerCore = null;
            } else {
                playerCore.release(false);
            }
        }
        if (restartNow) {
            HandlerUtils.sendEmptyMessageDelayed(handler, 21, 500L);
        }
    }

    /**
     * 发送touch事件
     */
    public void sendTouchEvent(MotionEvent e) {
        // Touches go through the display view, not the data source, so they work as soon as
        // setParams has stored a view.
        if (displayView != null && e != null) {
            displayView.getSwDisplay().onTouchEvent(e);
        }
    }

    /**
     * Maps caller actions as follows. -1 sends back, home and menu through dedicated calls and any
     * other key with action 3. 0 is sent as 1, 1 becomes 2, and other values pass through
     * unchanged. Example: (1, KEYCODE_A) sends action 2.
     */
    public void sendKeyEvent(int actionDown, int keyCode) {
        MCILog.d(8, "sendKeyEvent action : "
                + actionDown + ", keyCode: " + keyCode);
        if (dataSource != null) {
            if (actionDown == -1) {
                actionDown = 3;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dataSource.sendBackKey();
                    return;
                }
                if (keyCode == KeyEvent.KEYCODE_HOME) {
                    dataSource.sendHomeKey();
                    return;
                }
                if (keyCode == KeyEvent.KEYCODE_MENU) {
                    dataSource.sendMenuKey();
                    return;
                }
            } else {
                if (actionDown == 0) {
                    dataSource.sendKeyEvent(1, keyCode);
                    return;
                } else if (actionDown == 1) {
                    actionDown = 2;
                }
            }
            dataSource.sendKeyEvent(actionDown, keyCode);
        }
    }

    /**
     * 发送摇杆数据到sdk
     */
    public int sendJoystickInput(int index, int pressed, int buttonA,
                                 int buttonB, int buttonX, int buttonY, int buttonPad) {
        // Returns -2 without a data source; two zeros are inserted between buttonA and buttonB in
        // the forwarded argument list.
        MCILog.d(8, "sendJoystickInput index: " + index
                + ", pressed : " + pressed + ", buttons : " + buttonA + ""
                + buttonB + "" + buttonX + "" + buttonY + "" + buttonPad);
        if (dataSource != null) {
            return dataSource.sendJoystick(index, pressed, buttonA, 0, 0, buttonB, buttonX, buttonY, buttonPad);
        }
        return -2;
    }

    /**
     * 外部发送音视频控制帧
     *
     * @param subType    control type
     * @param count      frame type
     * @param ctrlBuffer control content
     */
    public int sendAVData(int subType, int count, byte[] ctrlBuffer) {
        // Subtype 211 goes to the quality-frame call and 199 or 212 to the control-frame call;
        // other subtypes, or no data source, give -2. ctrlBuffer must be non-null because its
        // length is logged first.
        MCILog.d(12, "sendAVData avType: " + subType
                + ", frameType: " + count + ", len: " + ctrlBuffer.length);
        if (dataSource != null) {
            if (subType == 211) {
                return dataSource.sendVideoQualityFrame(count, ctrlBuffer);
            } else if (subType == 199
                    || subType == 212) {
                return dataSource.sendControlFrame(count, ctrlBuffer);
            } else {
                return -2;
            }
        }
        return -2;
    }

    /**
     * 设置显示方式
     *
     * @param displayMode 显示方式
     */
    public int setDisplayMode(int displayMode) {
        // Returns -1, not -2, when no data source exists.
        if (dataSource != null) {
            return dataSource.setDisplayMode(displayMode);
        }
        return -1;
    }

    /**
     * 是否忽略触屏分辨率
     *
     * @param flag true 忽略
     */
    public void setIgnoreTouchResolution(boolean flag) {
        // Stored in Util, so it takes effect regardless of whether a data source exists.
        Util.setIgnoreTouchResolution(flag);
    }

    /**
     * 发送字符串
     *
     * @param text 文本内容
     */
    public void sendString(String text) {
        if (dataSource != null) {
            dataSource.sendString(text);
        }
    }

    /**
     * 发送gps数据
     *
     * @param longitude           经度
     * @param latitude            纬度
     * @param altitude            海拔
     * @param floor               海拔楼层
     * @param horizontalAccuracy  水平精度
     * @param verticalAccuracy    垂直精度
     * @param speed               移动速度
     * @param direction           方向
     * @param gpsDeviceParameters timestamp
     */
    public int sendLocation(float longitude, float latitude, float altitude, float floor,
                            float horizontalAccuracy, float verticalAccuracy,
                            float speed, float direction, String gpsDeviceParameters) {
        // Returns -2 until setParams has created a data source; all values are forwarded
        // unchanged.
        MCILog.d(11, "sendLocationData longitude: " + longitude
                + ", latitude: " + latitude + ", altitude: " + altitude + ", floor: "
                + floor + ", horizontalAccuracy: " + horizontalAccuracy
                + ", verticalAccuracy: " + verticalAccuracy + ", speed: " + speed
                + ", direction: " + direction + ", timestamp: " + gpsDeviceParameters);

        if (dataSource != null) {
            return dataSource.sendLocation(longitude, latitude, altitude, floor, horizontalAccuracy,
                    verticalAccuracy, speed, direction, gpsDeviceParameters);
        }
        return -2;
    }

    /**
     * 设置播放码率等级
     *
     * @param videoLevel videoLevel
     */
    public void setVideoLevel(SWPlayInfo.VideoLevel videoLevel) {
        // A null level is ignored. An unset encode type is derived from the stored preference,
        // else this level's positive type, else 2, and written into the level. The level is kept
        // for setParams and startInternal even without a data source, and is sent live when one
        // exists. Forced and override values are not consulted here.
        if (videoLevel == null) {
            return;
        }
        if (encodeType < 0) {
            int overrideEncodeTime = CommonUtils.getEncodeType("com.nortetec.play.SharedSdkParams", "keyEncodeType");
            if (overrideEncodeTime < 0) {
                overrideEncodeTime = videoLevel.encodeType > 0 ? videoLevel.encodeType
                        : 2;
            }
            encodeType = overrideEncodeTime;
        }
        videoLevel.setEncodeType(encodeType);
        this.videoLevel = videoLevel;
        if (dataSource != null) {
            PlayStats.recordVideoQuality(true, videoLevel.videoQuality);
            dataSource.setVideoLevel(videoLevel.getEncodeType(), videoLevel.getResolutionLevel(), videoLevel.getWidth(), videoLevel.getHeight(),
                    videoLevel.getVideoQuality(), videoLevel.getBitrate(), videoLevel.getMaxFps());
        }
    }

    /**
     * 设置播放码率等级
     *
     * @param videoLevels videoLevels
     */
    public void setVideoLevels(SWPlayInfo.VideoLevel[] videoLevels) {
        // The array is always stored, but it is pushed only to an existing data source and only
        // when non-empty. An unset encode type comes from the stored preference, else the first
        // level's positive type, else 2, and is then written into each non-null level.
        this.videoLevels = videoLevels;
        if (dataSource != null && videoLevels != null && videoLevels.length > 0) {
            if (encodeType < 0) {
                int overrideEncodeTime = CommonUtils.getEncodeType("com.nortetec.play.SharedSdkParams", "keyEncodeType");
                if (overrideEncodeTime < 0) {
                    overrideEncodeTime = null != videoLevels[0] && videoLevels[0].encodeType > 0 ? videoLevels[0].encodeType
                            : 2;
                }
                encodeType = overrideEncodeTime;
            }
            SWLog.logMessage("setVideoLevels decodeType: " + encodeType);
            for (SWPlayInfo.VideoLevel videoLevel : videoLevels) {
                if (videoLevel != null) {
                    videoLevel.setEncodeType(encodeType);
                }
            }
            dataSource.setVideoLevels(videoLevels);
        }
    }

    public void setVideoQuality(int quality) {
        // Negative qualities and calls made before a data source exists are ignored.
        if (dataSource != null && quality >= 0) {
            PlayStats.recordVideoQuality(true, quality);
            dataSource.setVideoQuality(quality);
        }
    }

    public void setVideoMode(int mode) {
        // The mode is kept so that the next data source built by setParams receives it as well.
        videoMode = mode;
        if (dataSource != null) {
            dataSource.setVideoMode(videoMode);
        }
    }

    public void setOnlineType(int type) {
        Util.setOnlineType(type);
    }

    public void setUseMouse(boolean b) {
        Util.setUseMouse(b);
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
        if (dataSource != null) {
            dataSource.setTimeout(timeout);
        }
    }

    public void setVideoRotation(int video_rotation) {
        Util.setVideoScreenRotation(video_rotation);
    }

    public void setAudioMode(int mode) {
        // Kept for the next data source built by setParams, as with video mode and timeout.
        audioMode = mode;
        if (dataSource != null) {
            dataSource.setAudioMode(audioMode);
        }
    }

    public void setAudioMuted(boolean mute) {
        if (dataSource != null) {
            dataSource.setAudioMuted(mute);
        }
    }

    public void setAudioPause(boolean audioPauseResume) {
        // Stored so that startInternal paths and resumePlayback reapply it after restarts.
        this.audioResume = audioPauseResume;
        if (playerCore != null) {
            playerCore.audioPauseResume(audioPauseResume);
        }
    }

    public void setCheckCutYuv(boolean cutYuv) {
        // This flag goes only to Util; setCheckCutYuvFlag below is the one kept and reapplied on
        // each start.
        Util.setCheckCutYuv(cutYuv);
    }

    public void setCheckCutYuvFlag(boolean checkCutYuv) {
        this.checkCutYuv = checkCutYuv;
        CaptureManager.setCheckCutYuv(checkCutYuv);
    }

    public void sendBytes(byte[] data) {
        // Null and empty arrays are dropped.
        if (dataSource != null && data != null && data.length > 0) {
            dataSource.sendBytes(data);
        }
    }

    public void sendAudioData(byte[] data) {
        if (dataSource != null) {
            dataSource.sendAudioData(data);
        }
    }

    /**
     * The values2/values1 swap cancels out: for input {a, b, c} the calls receive (a, b, c). Only
     * the first three values are read, missing ones stay 0, and the magnetometer receives just the
     * first two. Unknown sensor types, or no data source, return -2. values must be non-null.
     */
    public int sendSensorData(int sensorType, float[] values) {
        float values0 = 0, values1 = 0, values2 = 0;
        for (int i = 0; i < values.length; i++) {
            switch (i) {
                case 0:
                    values0 = values[i];
                    break;
                case 1:
                    values2 = values[i];
                    break;
                case 2:
                    values1 = values[i];
                    break;
                default:
                    break;
            }

            if (i == 2) {
                break;
            }
        }
        MCILog.d(11, "sendSensorData type = "
                + sensorType + "" + values0 + "" + values2 + "" + values1);
        if (dataSource != null) {
            if (sensorType == 202) {
                return dataSource.sendGyroscope(values0, values2, values1);
            } else if (sensorType == 217) {
                return dataSource.sendAccelerometer(values0, values2, values1);
            } else if (sensorType == 213) {
                return dataSource.sendLinearAccelerometer(values0, values2, values1);
            } else if (sensorType == 204) {
                return dataSource.sendGameRotation(values0, values2, values1);
            } else if (sensorType == 205) {
                return dataSource.sendRotationVector(values0, values2, values1);
            } else if (sensorType == 203) {
                return dataSource.sendMagnetometer(values0, values2);
            } else {
                return -2;
            }
        }
        return -2;
    }

    public void setAudioFlags(boolean useSoftAudio, boolean audioFlag) {
        this.useSoftAudio = useSoftAudio;
        this.audioFlag = audioFlag;
        if (dataSource != null) {
            dataSource.setAudioFlags(useSoftAudio, audioFlag);
        }
    }

    public int sendSessionId(String sesstionId) {
        // The id is stored in playInfo first, so setParams during a later restart carries it;
        // returns -4 without a data source.
        if (playInfo != null) {
            playInfo.setSessionId(sesstionId);
        }
        if (dataSource != null) {
            return dataSource.sendSessionId(sesstionId);
        }
        return -4;
    }

    /**
     * Types 206 to 209, 215 and 216 map to their own calls; any other type, or no data source,
     * returns -2.
     */
    public int sendFloatParam(int type, float param) {
        if (dataSource != null) {
            switch (type) {
                case 206:
                    return dataSource.sendRotation(param);
                case 207:
                    return dataSource.sendTranslation(param);
                case 208:
                    return dataSource.sendScale(param);
                case 209:
                    return dataSource.sendSpeed(param);
                case 215:
                    return dataSource.sendRollerReport(param);
                case 216:
                    return dataSource.sendRollerReportNum(param);
                default:
                    break;
            }
        }
        return -2;
    }

    public int sendIntParam(int width) {
        if (dataSource != null) {
            return dataSource.sendIntParam(width);
        }
        return -2;
    }

    /**
     * Returns -1 rather than -2 when no data source exists.
     */
    public int sendBoolParam(boolean value) {
        if (dataSource != null) {
            return dataSource.sendBoolParam(value);
        }
        return -1;
    }

    public void setCaptureEnabled(boolean enable) {
        CaptureManager.setCaptureEnabled(enable);
    }

    public void startCapture() {
        CaptureManager.startCapture();
    }

    public void stopCapture() {
        CaptureManager.stopCapture();
    }

    public void setEncodeParams(AVEncodeParamsBean params) {
        CaptureManager.setEncodeParams(params);
    }

    /**
     * Returns -2 without a data source, while getVideoFrameCount below returns -1.
     */
    public int getBufferCount() {
        if (dataSource != null) {
            return dataSource.getBufferCount();
        }
        return -2;
    }

    public int getVideoFrameCount() {
        if (dataSource != null) {
            return dataSource.getVideoFrameCount();
        }
        return -1;
    }

    public String getSdkVersion() {
        // Returns the same version string the constructor gives SdkConfig.
        return "3.0.39";
    }

    public String getStreamId() {
        // Null until setParams has created a data source.
        return dataSource != null ? dataSource.getName() : null;
    }

    public void setRoller(int rollerStep, int rollerNum) {
        Util.setRollerStep(rollerStep);
        Util.setRollerNum(rollerNum);
    }

    public int getSessionStatus() {
        if (dataSource != null) {
            return dataSource.getSessionStatus();
        }
        return -1;
    }

    public void setAdjustMouseHover(int adjustMourHover) {
        Util.setAdjustMouseHover(adjustMourHover);
    }

    public void setAdjustMouseCursorTime(int adjustMourTime) {
        Util.setAdjustMouseCursorTime(adjustMourTime);
    }

    public int sendStringParams(int msgType, String param1, String param2) {
        if (dataSource != null) {
            return dataSource.sendStringParams(msgType, param1, param2);
        }
        return -2;
    }

    public void sendStringData(int eventType, String text) {
        if (dataSource != null && !TextUtils.isEmpty(text)) {
            dataSource.sendStringData(eventType, text);
        }
    }

    public void sendLongParams(long first, long second) {
        if (dataSource != null) {
            dataSource.sendLongParams(first, second);
        }
    }

    public void setNoVideoDataTimeout(long timeout) {
        Util.setNoVideoDataTimeout(timeout);
    }

    /**
     * Feeds Util.getPauseTimeout, which the timeout checks in resumePlayback use.
     */
    public void setPauseTimeout(long timeout) {
        Util.setPauseTimeout(timeout);
    }

    public void setOrientation(int orientation) {
        if (displayView != null) {
            displayView.setOrientation(orientation);
        }
    }

    public void setStatsHelper(PlaybackStatus playbackStatus) {
        // The holder is shared with each new data source in setParams and read by the decoder
        // callback and by resume; while it is null, those state checks are skipped.
        playState = playbackStatus;
    }

    public void setDataListener(PlayEventListener listener) {
        dataListener = listener;
    }

    /**
     * Each call creates a new PlayerCore for the chosen decodeType and stores it; setParams needs
     * it for the player id. A null argument throws when it is unboxed.
     */
    public void setSoftDecode(Boolean isSWDecode) {
        SWLog.logMessage("raw isSWDecode: " + isSWDecode);
        if (isSWDecode) {
            decodeType = 1;
            SWLog.logMessage("useSoftDecode");
        } else {
            decodeType = 2;
            SWLog.logMessage("useHardDecode");
        }
        playerCore = PlayerCore.create(activity, decodeType);
    }

    public void setNeedReconnect(boolean b) {
        needReconnect = b;
    }

    public void setDisplayFlag(boolean displayFlag) {
        this.displayFlag = displayFlag;
        CaptureManager.setDisplayFlag(displayFlag);
    }

    /**
     * Runs on the worker thread from message 25 and is synchronized with releaseDecoder. Setting
     * stopped first makes the decoder callback, setParams, startInternal and reconnect refuse
     * further work. The callback is then removed, the player stopped and the listener dropped, so
     * no later event reaches the caller. Stop states 1 and 2 bracket the work.
     */
    private synchronized void internalStop() {
        SWLog.logMessage("internalStop");
        if (playState != null && playState.getStateRecorder() != null) {
            playState.getStateRecorder().setStopState(1);
        }
        stopped = true;
        if (playState != null) {
            playState.setErrorReported(false);
            playState.setErrorCode(-1);
        }
        MediaDecoder.setErrorCallback(null);
        if (playerCore != null) {
            playerCore.stop();
        }

        dataListener = null;
        CaptureManager.reset();
        if (playState != null && playState.getStateRecorder() != null) {
            playState.getStateRecorder().setStopState(2);
        }
        SWLog.logMessage("internalStop end");
    }

    /**
     * Runs on the worker thread from message 26. It releases capture and the player, ends the
     * worker thread, and clears session fields so that no levels, override or retry count carry
     * over.
     */
    private void internalRelease() {
        SWLog.logMessage("internalRelease");

        CaptureManager.release();
        if (playState != null && playState.getStateRecorder() != null) {
            playState.getStateRecorder().setReleaseState(1);
        }
        if (playerCore != null) {
            playerCore.detachDisplay();
            playerCore.release();
        }
        if (handler != null) {
            handler.removeCallbacks(null);
            handler = null;
        }

        if (handlerThread != null) {
            // quit lets the message being handled finish, so the rest of this method still runs on
            // the worker thread.
            handlerThread.quit();
            handlerThread = null;
        }
        playState = null;
        playInfo = null;
        // Clearing encodeOverride drops only the in-session downgrade; a value persisted through
        // CommonUtils.saveEncodeType still applies in setParams.
        encodeOverride = -1;
        reconnectCount = 0;
        videoLevel = null;
        videoLevels = null;
        displayView = null;
        playerCore = null;
        dataSource = null;
        activity = null;
        checkCutYuv = false;
        displayFlag = false;
        HandlerBaseLog.setLog(null);
        SWLog.logMessage("internalRelease end");
    }

    /**
     * Posts message 20 without an object, which PlayHandler treats as restart now; the call is
     * ignored once stopped.
     */
    public void reconnect() {
        SWLog.logMessage("reConnect isStoped：" + stopped);
        if (!stopped) {
            HandlerUtils.sendEmptyMessage(handler, 20);
            SWLog.logMessage("reConnect end");
        }
    }

    /**
     * Sets forceEncodeType, which setParams applies over stored and level-derived values.
     */
    public void setForceDecodeType(int forceEncodeType) {
        this.forceEncodeType = forceEncodeType;
    }

    public String getPadCode() {
        return padCode;
    }

    public static void setHandleNotSupportVideo(boolean b) {
        Util.setSdkHandleNotSupportVideo(b);
    }

    public static void setUseBuiltinLib(boolean b) {
        useBuiltinLib = b;
    }

    public static void setInitMode(int mode) {
        initMode = mode;
    }

    /**
     * sdk内部消息处理
     */
    public class PlayHandler extends Handler {
        public PlayHandler(Looper looper) {
            super(looper);
        }

        /**
         * Runs the posted work: 26 releases, 25 stops, 21 rebuilds the player, 20 releases the
         * decoder, and 22 loads the reporter config. For message 20, a missing or non-Boolean
         * object means restart now, while stop(true) sends false to release without rebuilding.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 26:
                    callInternalRelease(PlaySdkManager2.this);
                    break;
                case 25:
                    callInternalStop(PlaySdkManager2.this);
                    break;
                case 21:
                    callSwitchToSoft(PlaySdkManager2.this);
                    break;
                case 20:
                    boolean isReleaseForeEncodeType = true;
                    if (msg.obj instanceof Boolean) {
                        isReleaseForeEncodeType = (Boolean) msg.obj;
                    }
                    releaseDecoderOf(PlaySdkManager2.this, isReleaseForeEncodeType);
                    break;
                case 22:
                    ErrorReporter.loadConfig();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * These static bridges forward to private members of the given instance without adding any
     * logic.
     */
    public static void callInternalRelease(PlaySdkManager2 obj) {
        obj.internalRelease();
    }

    public static void callInternalStop(PlaySdkManager2 obj) {
        obj.internalStop();
    }

    public static void releaseDecoderOf(PlaySdkManager2 obj, boolean releaseForceEncodeType) {
        obj.releaseDecoder(releaseForceEncodeType);
    }

    public static void callSwitchToSoft(PlaySdkManager2 obj) {
        obj.switchToSoftDecode();
    }

    public static PlayHandler getHandler(PlaySdkManager2 obj) {
        return obj.handler;
    }

    public static AtomicBoolean getReconnecting(PlaySdkManager2 obj) {
        return obj.reconnecting;
    }

    public static int getReconnectCount(PlaySdkManager2 obj) {
        return obj.reconnectCount;
    }

    public static PlaybackStatus getStatsHelper(PlaySdkManager2 obj) {
        return obj.playState;
    }

    public static PlayEventListener getDataListener(PlaySdkManager2 obj) {
        return obj.dataListener;
    }

    public static int getEncodeType(PlaySdkManager2 obj) {
        return obj.encodeType;
    }

    public static int getEncodeOverride(PlaySdkManager2 obj) {
        return obj.encodeOverride;
    }

    public static boolean isNeedReconnect(PlaySdkManager2 obj) {
        return obj.needReconnect;
    }

    /**
     * Returns the new value; setting it to false lets initInternal load the runtime again.
     */
    public static boolean setInitialized(boolean flag) {
        return initialized = flag;
    }

    /**
     * Loads the native runtime once per process, and an earlier success is reported as 0 at once.
     * Without the built-in library and with an empty packageName, InitHelper fetches the code and
     * answers asynchronously. Otherwise the built-in library is loaded, or packageName serves as
     * the file path for System.load. initialized is set only after SWRuntime.init has run.
     */
    public static void initInternal(Application context, String packageName, int timeout,
                                    Boolean isContinuouslyDecode, PlayInitListener initFuncCallback,
                                    String appKey, String appKeySecret, String channel,
                                    Boolean disableAutoUpgrade, String useDebugDns, int initNum, boolean needKeepConf) {
        if (initialized) {
            if (initFuncCallback != null) {
                initFuncCallback.initCallBack(0, "Already initialized!");
            }
            return;
        } else {
            // Stored before any loading begins, so later helpers can find the application.
            CommonUtils.sApplication = context;
            ErrorReporter.setCollectUrl("https://collect.example/collector/collect.html");
            ErrorReporter.setDebugDns(useDebugDns);
        }

        HandlerBaseLog.setLog(new PlayLogHandler());

        // The remote path is taken only when no built-in library is wanted and no local path is
        // given.
        if (!useBuiltinLib && TextUtils.isEmpty(packageName)) {
            InitHelper initQtHelper = new InitHelper();
            MCILog.e(15, "initCallBack num: " + initNum);
            initQtHelper.init(appKey, appKeySecret, channel, disableAutoUpgrade.booleanValue(), needKeepConf, initMode, context, new PlayInitListener() {

                @Override
                public void initCallBack(int resultCode, String msg) {
                    MCILog.e(15, "initCallBack resultCode: " + resultCode + ", msg: " + msg);
                    // The runtime is initialized only after a successful remote load.
                    if (resultCode == 0) {
                        // 远程so加载
                        SWRuntime.getInstance().init(context, packageName, timeout, isContinuouslyDecode.booleanValue(), useDebugDns);
                    }
                    // Example: attempt 1 fails with 10005 and a message containing "-11", so
                    // attempt 2 starts and this callback returns without cleanup or notifying the
                    // caller. An attempt 3 that fails the same way is no longer retried, so at
                    // most three attempts run when starting from init.
                    if (resultCode == 10005 && !TextUtils.isEmpty(msg) && msg.contains("-11"
                    ) && initNum < 3) {
                        Boolean disableAutoUpgrade2 = disableAutoUpgrade;
                        // A message naming the 64-bit case turns auto upgrade back on for the
                        // retry.
                        if (msg.contains("64-bit instead of 32-bit")) {
                            disableAutoUpgrade2 = false;
                        }
                        MCILog.e(15, "" + disableAutoUpgrade2);
                        initWithRetry(context, packageName, timeout, isContinuouslyDecode, initFuncCallback,
                                appKey, appKeySecret, channel, disableAutoUpgrade2, useDebugDns, initNum + 1, needKeepConf);
                        return;
                    }
                    if (resultCode != 0) {
                        ErrorReporter.report(10005, msg);
                    } else {
                        initialized = true;
                    }
                    if (initFuncCallback != null) {
                        initFuncCallback.initCallBack(resultCode, msg);
                    }
                    // Cleanup happens only after the caller has been notified on this non-retry
                    // path.
                    initQtHelper.cleanup();
                }
            });

            return;
        }
        try {
            if (useBuiltinLib) {
                System.loadLibrary("");
            } else {
                System.load(packageName);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // On a load failure, initialized stays false, so a later init call can try again.
            SdkConfig.setSdkCode(ReportCodes.code(8));
            ErrorReporter.report(10005, "errCode：-12, info: can't find so");
            if (initFuncCallback != null) {
                initFuncCallback.initCallBack(10005, "errCode：-12, info: can't find so");
            }
            return;
        }

        SWRuntime.getInstance().init(context, packageName, timeout, isContinuouslyDecode.booleanValue(), useDebugDns);
        initialized = true;
        if (initFuncCallback != null) {
            initFuncCallback.initCallBack(0, "load local so!");
        }
    }

    /**
     * These static setters assign the field and return the new value.
     */
    public static int setEncodeType(PlaySdkManager2 obj, int encodeType) {
        return obj.encodeType = encodeType;
    }

    public static int setDecodeType(PlaySdkManager2 obj, int decodeType) {
        return obj.decodeType = decodeType;
    }

    public static int setReconnectCount(PlaySdkManager2 obj, int count) {
        return obj.reconnectCount = count;
    }

    /**
     * Post-increment returns the count from before the increment; sdkListener ignores the result
     * and rereads the count.
     */
    public static int incrementReconnectCount(PlaySdkManager2 obj) {
        return obj.reconnectCount++;
    }

    public static int setForceEncodeType(PlaySdkManager2 obj, int encodeType) {
        return obj.forceEncodeType = encodeType;
    }

    public static int setEncodeOverride(PlaySdkManager2 obj, int encodeOverride) {
        return obj.encodeOverride = encodeOverride;
    }

}
