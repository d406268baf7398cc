package com.nortetec.base.util;

/**
 * The state of one play session, shared by the player, its data source and decoders: errors,
 * reconnects, whether it is active, cancelled or stopped, and what the user may do (touch,
 * control, rotation). StateRecorder keeps the last pause, resume, stop and release steps.
 */
public class PlaybackStatus {
    private final StateRecorder stateRecorder = new StateRecorder();
    private final StoppingStatus stoppingStatus = new StoppingStatus();
    private Config config;
    private volatile boolean active = true;
    private volatile boolean cancelled;
    private volatile boolean stopped;
    private volatile boolean released;
    private volatile boolean started;
    private boolean errorReported;
    private int errorCode = -1;
    private long reconnectingTime = -1L;
    private long errorReportTime = -1L;
    private boolean decoderError;
    private boolean needRestartHardDecode;
    private boolean videoReceived;
    private boolean touchEnabled = true;
    private boolean controlEnabled = true;
    private boolean rotationLocked;
    private volatile boolean networkConnected = true;
    private boolean reconnectSilent;

    public StateRecorder getStateRecorder() { return stateRecorder; }
    public StoppingStatus getStoppingStatus() { return stoppingStatus; }
    public Config getConfig() { return config; }
    public void setConfig(Config config) { this.config = config; }
    public boolean isActive() { return active; }
    public void setActive(boolean active) { this.active = active; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }

    /** Clears a pending cancel and says whether there was one. */
    public boolean clearCancelToken() {
        boolean wasCancelled = cancelled;
        cancelled = false;
        return wasCancelled;
    }
    public boolean isStopped() { return stopped; }
    public void setStopped(boolean stopped) { this.stopped = stopped; }
    public boolean isReleased() { return released; }
    public void setReleased(boolean released) { this.released = released; }
    public void setStarted(boolean started) { this.started = started; }
    public boolean isErrorReported() { return errorReported; }
    public void setErrorReported(boolean errorReported) { this.errorReported = errorReported; }
    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    public long getReconnectingTime() { return reconnectingTime; }
    public void setReconnectingTime(long reconnectingTime) { this.reconnectingTime = reconnectingTime; }
    public long getErrorReportTime() { return errorReportTime; }
    public void setErrorReportTime(long errorReportTime) { this.errorReportTime = errorReportTime; }
    public void setDecoderError(boolean decoderError) { this.decoderError = decoderError; }
    public boolean isNeedRestartHardDecode() { return needRestartHardDecode; }
    public void setNeedRestartHardDecode(boolean needRestartHardDecode) { this.needRestartHardDecode = needRestartHardDecode; }
    public void setVideoReceived(boolean videoReceived) { this.videoReceived = videoReceived; }
    public boolean isTouchEnabled() { return touchEnabled; }
    public boolean isControlEnabled() { return controlEnabled; }
    public boolean isRotationLocked() { return rotationLocked; }
    public boolean isOrientationLocked() { return rotationLocked; }
    public boolean isNetworkConnected() { return networkConnected; }
    public boolean isReconnectSilent() { return reconnectSilent; }

    /**
     * The steps of pause (1 paused, 2 failed), resume, stop and release, 0 when not done; and the
     * WebRTC session's: its state, stopping step, stream and hold modes, last error and whether
     * its first frame is shown.
     */
    public static class StateRecorder {
        private int pauseState;
        private int resumeState;
        private int stopState;
        private int releaseState;
        private int state;
        private int stoppingState;
        private int streamMode;
        private int holdState;
        private int reportState;
        private int errorCode = -1;
        private boolean firstFrameRendered;

        public void reset() {
            pauseState = resumeState = stopState = releaseState = 0;
        }

        public int getPauseState() { return pauseState; }
        public void setPauseState(int pauseState) { this.pauseState = pauseState; }
        public void setResumeState(int resumeState) { this.resumeState = resumeState; }
        public void setStopState(int stopState) { this.stopState = stopState; }
        public void setReleaseState(int releaseState) { this.releaseState = releaseState; }
        public void setState(int state) { this.state = state; }
        public int getStoppingState() { return stoppingState; }
        public void setStoppingState(int stoppingState) { this.stoppingState = stoppingState; }
        public int getStreamMode() { return streamMode; }
        public void setStreamMode(int streamMode) { this.streamMode = streamMode; }
        public int getHoldState() { return holdState; }
        public void setReportState(int reportState) { this.reportState = reportState; }
        public int getErrorCode() { return errorCode; }
        public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
        public void setFirstFrameRendered(boolean rendered) { this.firstFrameRendered = rendered; }

        /** Shown and not paused. */
        public boolean isPlaying() { return firstFrameRendered && pauseState != 1; }
    }

    /** Where a stop has got to; decoders read it to end their loops. */
    public static class StoppingStatus {
        private volatile int state;

        public int getState() { return state; }
        public void setState(int state) { this.state = state; }
    }

    /** The kind of app streamed, read when the no-video timeout is reported. */
    public static class Config {
        private int appType;

        public int getAppType() { return appType; }
        public void setAppType(int appType) { this.appType = appType; }
    }
}
