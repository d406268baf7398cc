/*
 * Software-decoding player that joins a MediaSource and an SWVideoDisplay to a native decoder and
 * turns native callbacks into work on a Handler thread. The constructor creates the native side
 * and caches its id. setDataSource and setDisplay take effect only before start, and start returns
 * -5 until both are set. Native code posts events through postEventFromNative to
 * PlayerEventHandler2, which updates the display size, notifies listeners, builds the audio
 * renderer after a stream change and reports decoder errors. Lifecycle methods share the inherited
 * lock and started flag: stop tears down audio and queued events, and release frees native and
 * display resources.
 */
package com.nortetec.play;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.nortetec.base.StatsReporter;
import com.nortetec.base.report.ErrorReporter;
import com.nortetec.base.util.HandlerUtils;

/**
 * Implements ScreenRotationListener so the display can send rotation changes and no-video timeouts
 * back to this player once start registers it.
 */
public class SWPlayerSoftImpl extends PlayerCore implements SWViewDisplay.ScreenRotationListener {
    public static final String TAG = "SWPlayerSoftImpl-j";
    /**
     * Event codes read from msg.what. Native code delivers them through postEventFromNative, and
     * AVStreamChangedRelay also posts PLAYER_AUDIOSTREAM_CHANGED from Java.
     */
    public static final int PLAYER_AUDIOSTREAM_CHANGED = 10;
    public static final int SWPLAYER_ON_FIRSTFRAME = 200;
    public static final int SWPLAYER_ON_VIDEOSIZE_CHANGED = 201;
    public static final int SWPLAYER_ON_DECODER_FAILED = 300;

    /**
     * Holds a back-reference to its player. Any event that arrives while the player is not started
     * is dropped, so messages posted late after stop have no effect.
     */
    public static class PlayerEventHandler2 extends Handler {
        
        public SWPlayerSoftImpl player = null;

        public PlayerEventHandler2(SWPlayerSoftImpl player, Looper looper) {
            super(looper);
            this.player = player;
        }

        @Override
        public void handleMessage(Message msg) {
            if(!this.player.started) {
                return;
            }

            switch(msg.what) {
                // The display always gets the new size. The first-video flag, the listener
                // callback and the dispatcher message happen only when a size listener is set.
                case SWPLAYER_ON_FIRSTFRAME:
                    SWVideoDisplay displaySW = this.player.mSurfaceView;
                    if(displaySW != null) {
                        displaySW.isVideoSizeChanged(msg.arg1, msg.arg2);
                    }

                    if(this.player.mOnVideoSizeChangedListener != null) {
                        Util.setIsFirstVideoReceive(true);
                        this.player.mOnVideoSizeChangedListener.onRenderedFirstFrame(this.player, msg.arg1, msg.arg2);
                        MessageDispatcher.getInstance().sendMessage("firstVideoStream", "first frame");
                    }
                    break;

                case SWPLAYER_ON_VIDEOSIZE_CHANGED:
                    SWVideoDisplay displaySWSize = this.player.mSurfaceView;
                    if(displaySWSize != null) {
                        displaySWSize.isVideoSizeChanged(msg.arg1, msg.arg2);
                    }
                    if(this.player.mOnVideoSizeChangedListener != null) {
                        this.player.mOnVideoSizeChangedListener.onPlayerVideoSizeChanged(this.player, msg.arg1, msg.arg2);
                    }
                    break;

                case PLAYER_AUDIOSTREAM_CHANGED:
                    SWLog.logInfo(TAG, "id:" + this.player.mId + ", PLAYER_AUDIOSTREAM_CHANGED");
                    // The audio renderer is created lazily, once per start. Repeated stream-change
                    // events are ignored while one exists, and stop nulls it so a later start can
                    // build a fresh one.
                    if(this.player.mAudioRenderer != null) {
                        break;
                    }
                    this.player.mAudioRenderer = new AudioRenderer();
                    this.player.mAudioRenderer.setDecoderId(this.player.mId);
                    this.player.mAudioRenderer.start2(this.player.mDataSource);
                    break;
                case SWPLAYER_ON_DECODER_FAILED:  
                    if(this.player.mOnPlayerErrorListener != null) {
                        String errorText = null;
                        // msg.obj is optional text, and any extra that is not a String is reported
                        // as null. Nothing is reported unless an error listener is set.
                        if(msg.obj instanceof String) {
                            errorText = (String)msg.obj;
                        }
                        ErrorReporter.reportError(msg.arg1, errorText);
                        this.player.mOnPlayerErrorListener.onPlayerError(this.player, msg.arg1, errorText);
                    }
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    /**
     * Null only if neither the current looper nor the main looper was found. In that case
     * postEventFromNative drops every event.
     */
    public PlayerEventHandler2 mEventHandler = null;
    public MediaDecoder mAudioRenderer = null;
    public long mNativeContext = 0;

    public AVStreamChangedRelay mOnAVStreamChangedListener = new AVStreamChangedRelay();

    /**
     * Defers stream-change notices by 5 ms onto mEventHandler, so the audio renderer is created on
     * that handler's looper thread.
     */
    public class AVStreamChangedRelay implements MediaSource.CompleteListener {
        @Override
        public void onAVStreamChanged(MediaSource mediaSource) {
            HandlerUtils.sendEmptyMessageDelayed(mEventHandler, PLAYER_AUDIOSTREAM_CHANGED, 5L);
        }
    };

    private native final void nativeSetup();

    private native final void nativeRelease();

    private native final void nativeSetDatasource(long duration);

    private native final int nativeStart();

    private native final void nativeStop();

    private native final void nativeSetDisplay(long display);
    
    private native final int nativeGetId();

    /**
     * Binds the event handler to the calling thread's looper when it has one, otherwise to the
     * main looper. It then creates the native instance and caches its id in mId, which tags logs
     * and is the id used to attach displays.
     */
    public SWPlayerSoftImpl(Context context) {
        PlayerEventHandler2 handler2 = null;
        synchronized (lock) {
            Looper looper;
            if ((looper = Looper.myLooper()) != null) {
                handler2 = new PlayerEventHandler2(this, looper);
            } else {
                if ((looper = Looper.getMainLooper()) != null) {
                    handler2 = new PlayerEventHandler2(this, looper);
                }
            }

            mEventHandler = handler2;
            mActivity = context;
            nativeSetup();
            mId = nativeGetId();
            SWLog.logInfo(TAG, "id:" + mId + ", new SWPlayerSoftImpl");
        }
    }

    @Override
    public void setDataSource(MediaSource mediaSource) {
        synchronized (lock) {
            // Ignored once started or when given null. The source receives the player id through
            // setPosition and this player's relay as its complete listener, and the native decoder
            // gets its duration in microseconds.
            if (!started && mediaSource != null) {
                mDataSource = mediaSource;
                mDataSource.setPosition(mId);
                mDataSource.setCompleteListener(mOnAVStreamChangedListener);
                nativeSetDatasource(mDataSource.getDurationUs());
            }
        }
    }

    @Override
    public void setDisplay(SWVideoDisplay display) {
        synchronized (lock) {
            if (!started) {
                // attach fails for a display already owned by another id. In that case nothing
                // changes, and any previously set display stays in place.
                if (display == null || !display.attach(1, mId)) {
                    SWLog.logDebug(TAG, "id:" + mId + ", Display is null, attach fail");
                    return;
                }

                // setup runs before getRef is handed to nativeSetDisplay, and init then records
                // the decoder id on the display.
                mSurfaceView = display;
                mSurfaceView.setup();
                nativeSetDisplay(mSurfaceView.getRef());
                mSurfaceView.init(1, mId);
            }
        }
    }

    @Override
    public int start() {
        synchronized (lock) {

            // A second start returns 0 without restarting. The code -5 means the source or the
            // display is missing.
            if (started) {
                return 0;
            }

            if (mDataSource == null || mSurfaceView == null) {
                return -5;
            }

            SWLog.logInfo(TAG, "id:" + mId + ", start");
            MessageDispatcher.getInstance().sendMessage("typeDecodeType", "softDecode use H264");
            // The native result goes back to the caller, but started becomes true whatever
            // nativeStart returns.
            int res = nativeStart();
            
            if(mDataSource instanceof SWDataSource) {
                ((SWDataSource)mDataSource).setStarted(true);
            }

            if (mSurfaceView != null) {
                // When the metadata object is an SWDataSource, SWViewDisplay.setKeyEventHandler
                // arms its no-video timer. Registering this player as rotation listener routes
                // rotation changes and timeouts back here.
                mSurfaceView.setKeyEventHandler(mDataSource.getMetadata());
                mSurfaceView.setOnScreenRotationChangedListener(this);
            }

            started = true;
            return res;
        }
    }

    @Override
    public void stop() {
        synchronized (lock) {
            if (!started) {
                return;
            }

            if (mSurfaceView != null) {
                mSurfaceView.setKeyEventHandler(null);
            }
            SWLog.logStackTrace(new Exception("stop track"), "soft decode stop stack: ");
            nativeStop();

            // Stopping and dropping the renderer lets the next stream-change event after a restart
            // build a new one.
            if (mAudioRenderer != null) {
                mAudioRenderer.stop2();
                mAudioRenderer = null;
            }
            // Drops queued events. Anything posted after this is discarded by the started check in
            // handleMessage once started is false.
            HandlerUtils.clearMessages(mEventHandler, null);
            started = false;
        }

        SWLog.logInfo(TAG, "id:" + mId + ", stop.");
    }

    @Override
    public void release() {
        release(true);
    }

    /**
     * With all set to false, the display keeps its native context and stays referenced by
     * mSurfaceView. With all set to true, it is fully released and the reference is cleared.
     */
    @Override
    public void release(boolean all) {
        synchronized (lock) {
            nativeRelease();

            if (mDataSource != null) {
                mDataSource.clearCancelToken();
                mDataSource = null;
            }

            if (mSurfaceView != null) {
                mSurfaceView.release(all);
                if(all) {
                    mSurfaceView = null;
                }
            }

            mActivity = null;
            SWLog.logInfo(TAG, "id:" + mId + ", release.");
        }
    }

    @Override
    public void audioPauseResume(boolean isPause) {
        super.audioPauseResume(isPause);
        if (mAudioRenderer != null) {
            if (isPause) {
                mAudioRenderer.enableRender();
            } else {
                mAudioRenderer.disableRender();
            }
        }
    }

    /**
     * Leaves the native decoder running. It only disables audio rendering and flags the display,
     * and on SWViewDisplay this also cancels the no-video check if no video has arrived yet.
     */
    @Override
    public void pause() {
        if (mAudioRenderer != null) {
            mAudioRenderer.disableRender();
        }

        if (mSurfaceView != null) {
            mSurfaceView.pauseOrResume(false);
        }
    }

    @Override
    public void resume() {
        if (mAudioRenderer != null) {
            mAudioRenderer.enableRender();
        }

        if (mSurfaceView != null) {
            mSurfaceView.pauseOrResume(true);
        }
    }

    /**
     * The first argument is cast to this class, so it must be an SWPlayerSoftImpl or null. The
     * event is queued on mEventHandler and is never handled on the caller's thread.
     */
    public static void postEventFromNative(Object mediaPlayerRef, int what, int arg1, int arg2, Object extra) {
        SWPlayerSoftImpl player = (SWPlayerSoftImpl) mediaPlayerRef;
        if (player != null && player.mEventHandler != null) {
            Message msg = player.mEventHandler.obtainMessage(what, arg1, arg2, extra);
            player.mEventHandler.sendMessage(msg);
        }
    }

    /**
     * Resets the display's size to 0x0 and frees it for another player id. mSurfaceView is kept,
     * so this player still holds the display it returns.
     */
    @Override
    public SWVideoDisplay detachDisplay() {
        SWVideoDisplay display = mSurfaceView;

        if(display != null) {
            display.resetVideoSize(0, 0);
            display.detach(mId);
        }

        SWLog.logInfo(TAG, "id:" + mId + ", detachDisplay.");
        return display;
    }

    /**
     * Invoked by the display's no-video check and stops playback under the lock.
     */
    @Override
    public void onNoVideoTimeout(int error) {
        stop();
    }

    /**
     * While a context is held, the rotation is applied through StatsReporter unless the source's
     * cancel token locks rotation. After release has cleared mActivity, the rotation goes to the
     * size listener instead.
     */
    @Override
    public void onScreenRotation(int rotation) {
        if (mActivity != null) {
            if (mDataSource != null && mDataSource.cancelToken != null && mDataSource.cancelToken.isRotationLocked()) {
                return;
            }
            StatsReporter.applyOrientation(mActivity, rotation);
        } else {
            if (mOnVideoSizeChangedListener != null) {
                mOnVideoSizeChangedListener.onPlayerScreenRotation(this, rotation);
            }
        }
    }
}
