package com.nortetec.play;

import android.content.Context;

import com.nortetec.base.PlayEventListener;
import com.nortetec.base.StreamPlayer;

/**
 * A player of one stream: it takes a data source and a display, starts and stops, and tells its
 * listeners of the first frame, size changes, rotation and decoder errors. create picks the
 * software decoder for decode type 1 and the hardware one otherwise.
 */
public abstract class PlayerCore implements StreamPlayer {
    public final Object lock = new Object();
    public volatile boolean started = false;
    public int mId;
    public Context mActivity;
    public MediaSource mDataSource;
    public SWVideoDisplay mSurfaceView;
    public PlayEventListener mOnVideoSizeChangedListener;
    public PlayEventListener mOnPlayerErrorListener;
    public boolean audioPaused;

    public static PlayerCore create(Context context, int decodeType) {
        if (decodeType == 1) {
            return new SWPlayerSoftImpl(context);
        }
        return new HardDecodePlayer(context);
    }

    public int getId() {
        return mId;
    }

    public void setOnVideoSizeChangedListener(PlayEventListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    public void setOnPlayerErrorListener(PlayEventListener listener) {
        mOnPlayerErrorListener = listener;
    }

    public void audioPauseResume(boolean isPause) {
        audioPaused = isPause;
    }

    /** Hands the display back (detached from this player) so that another player can use it. */
    public SWVideoDisplay detachDisplay() {
        synchronized (lock) {
            SWVideoDisplay display = mSurfaceView;
            if (display != null) {
                display.detach(mId);
                mSurfaceView = null;
            }
            return display;
        }
    }

    public abstract void setDataSource(MediaSource mediaSource);

    public abstract void setDisplay(SWVideoDisplay display);

    public abstract int start();

    public abstract void stop();

    public abstract void release();

    public abstract void release(boolean all);

    public abstract void pause();

    public abstract void resume();
}
