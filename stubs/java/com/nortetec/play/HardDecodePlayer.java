package com.nortetec.play;

/*
 * Stand-in for the native hardware-decode player. There is no video stream here, so on start it
 * opens the data source's link and reports a first frame at the surface size the session asked
 * for; stop, pause and release change only its state.
 */

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class HardDecodePlayer extends PlayerCore {
    private static int nextId = 1;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HardDecodePlayer(Context context) {
        mActivity = context;
        mId = nextId++;
    }

    @Override
    public void setDataSource(MediaSource mediaSource) {
        synchronized (lock) {
            if (!started && mediaSource != null) {
                mDataSource = mediaSource;
                mDataSource.setPosition(mId);
            }
        }
    }

    @Override
    public void setDisplay(SWVideoDisplay display) {
        synchronized (lock) {
            if (!started && display != null && display.attach(1, mId)) {
                mSurfaceView = display;
                mSurfaceView.init(2, mId);
            }
        }
    }

    @Override
    public int start() {
        synchronized (lock) {
            if (started) {
                return 0;
            }
            if (mDataSource == null || mSurfaceView == null) {
                return -5;
            }
            started = true;
        }
        final SWDataSource source = mDataSource instanceof SWDataSource ? (SWDataSource) mDataSource : null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started || source == null) {
                    return;
                }
                source.setStarted(true);
                mSurfaceView.setKeyEventHandler(source.getMetadata());
                int width = source.surfaceWidth;
                int height = source.surfaceHeight;
                mSurfaceView.isVideoSizeChanged(width, height);
                if (mOnVideoSizeChangedListener != null) {
                    mOnVideoSizeChangedListener.onRenderedFirstFrame(HardDecodePlayer.this, width, height);
                }
            }
        });
        return 0;
    }

    @Override
    public void stop() {
        synchronized (lock) {
            if (started && mSurfaceView != null) {
                mSurfaceView.setKeyEventHandler(null);
            }
            if (mDataSource instanceof SWDataSource) {
                ((SWDataSource) mDataSource).setRunning(false);
            }
            started = false;
        }
    }

    @Override
    public void release() {
        release(true);
    }

    @Override
    public void release(boolean all) {
        synchronized (lock) {
            if (mDataSource != null) {
                mDataSource.clearCancelToken();
                mDataSource = null;
            }
            if (mSurfaceView != null) {
                mSurfaceView.release(all);
                if (all) {
                    mSurfaceView = null;
                }
            }
            mActivity = null;
        }
    }

    @Override
    public void pause() {
        if (mSurfaceView != null) {
            mSurfaceView.pauseOrResume(false);
        }
    }

    @Override
    public void resume() {
        if (mSurfaceView != null) {
            mSurfaceView.pauseOrResume(true);
        }
    }
}
