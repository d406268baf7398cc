/*
 * GLSurfaceView that draws software-decoded frames through a SoftRenderer and reports display
 * events. A private HandlerThread runs DisplayEventHandler, which forwards rotation events and
 * runs a self-rescheduling no-video check that setKeyEventHandler and pauseOrResume arm.
 * nativePrepareBitmap and nativeReleaseBitmap lend bitmaps from the SoftRenderer, and
 * nativePostRender requests a redraw, after which onDrawFrame renders and tells the data source.
 * Touch and mouse input go to a TouchHandler along with the current video size and orientation.
 * attach lets one player id own the display at a time, and release quits the thread and drops
 * references.
 */
package com.nortetec.play;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;

import com.nortetec.base.PlayEventListener;
import com.nortetec.base.StatsReporter;
import com.nortetec.base.report.ErrorReporter;
import com.nortetec.base.report.SdkConfig;
import com.nortetec.base.util.HandlerUtils;
import com.nortetec.play.log.MCILog;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SWViewDisplay extends GLSurfaceView implements GLSurfaceView.Renderer, SWVideoDisplay {

    public static final String TAG = "SWViewDisplay";
    /**
     * Static, so every instance shares it. setKeyEventHandler resets it to now, and the no-video
     * check measures elapsed time from it.
     */
    public static long mLastDecodeVideoTime = 0;
    public HandlerThread mHandlerThread;

    public interface ScreenRotationListener {
        void onScreenRotation(int rotation);

        void onNoVideoTimeout(int error);
    }

    public ScreenRotationListener mOnScreenRotationChangedListener = null;
    private native final void nativeSetup();
    private native final void nativeRelease();
    private native void nativeResetVideoSize(int width, int height);
    private native int nativeLockRenderer();
    private native void nativeUnlockRenderer();
    public static final int SWDISPLAY_ON_SCREENROTATION = 200;
    public static final int SWDISPLAY_CHECK_NO_VIDEO = 201;

    public static final int OPENGL_VERSION = 2;
    public long mNativeContext = 0;
    public byte [] lock = new byte[0];
    /**
     * Starts as 720x1280 until isVideoSizeChanged or resetVideoSize replaces it. Touch and mouse
     * mapping read it.
     */
    public final Point videoSize = new Point(720,1280);
    public int mId = 0;
    /**
     * 0 means no player is attached. attach and detach change it under lock.
     */
    public int mPlayerID = 0;
    public TouchHandler mHandlerEvent;
    /**
     * Static, so the latest setKeyEventHandler call on any instance picks the listener, and a
     * release of any instance clears it.
     */
    public static PlayEventListener mSwDataSourceListener;
    public TouchListener keyEvent;
    public SWDataSource swDataSource;
    public DisplayEventHandler mEventHandler = null;
    public boolean rendering = true; // 当前是否正在渲染状态

    public SWViewDisplay(Context context) {
        this(context, null);
    }

    /**
     * The handler thread starts before DisplayEventHandler needs its looper. RENDERMODE_WHEN_DIRTY
     * means a frame is drawn only after requestRender.
     */
    public SWViewDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
        synchronized (lock) {
            setFocusable(true);
            setKeepScreenOn(true); // 设置灭屏功能不可用。
            mHandlerThread = new HandlerThread("SWViewDisplay_Thread");
            mHandlerThread.start();
            mEventHandler = new DisplayEventHandler(this, mHandlerThread.getLooper());
            swSoftRenderer = new SoftRenderer(this);

            setEGLContextClientVersion(OPENGL_VERSION);
            setRenderer(this);
            setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            nativeSetup();
        }
    }

    public int lockRenderer() {
        return nativeLockRenderer();
    }

    public void unlockRenderer() {
        nativeUnlockRenderer();
    }

    /**
     * Queues native events on the display's handler thread. After release, mEventHandler is null
     * and events are dropped.
     */
    public static void postEventFromNative(Object mediaPlayerRef, int what, int arg1, int arg2, Object extra) {
        SWViewDisplay display = (SWViewDisplay) mediaPlayerRef;
        DisplayEventHandler handler = display != null ? display.mEventHandler : null;
        if (handler != null) {
            Message msg = handler.obtainMessage(what, arg1, arg2, extra);
            handler.sendMessage(msg);
        }
    }

    public class DisplayEventHandler extends Handler {

        public SWViewDisplay display = null;
        public DisplayEventHandler(SWViewDisplay display, Looper looper) {
            super(looper);
            this.display = display;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SWDISPLAY_ON_SCREENROTATION:
                    if (this.display.mOnScreenRotationChangedListener != null) {
                        this.display.mOnScreenRotationChangedListener.onScreenRotation(msg.arg1);
                    }
                    break;

                // A timeout fires only when no frame has arrived, the token is not stopped, a
                // listener exists and the full timeout has passed. If time remains, the check
                // reschedules itself. Example: with a 10000 ms timeout and 4000 ms elapsed, it
                // rechecks after 6000 ms. Once first video has arrived, the chain ends.
                case SWDISPLAY_CHECK_NO_VIDEO:
                    long currentTime = System.currentTimeMillis();
                    long deltaTime = currentTime - SWViewDisplay.mLastDecodeVideoTime;
                    long timeout = Util.getNoVideoDataTimeout();
                    if (deltaTime >= timeout &&SWViewDisplay.mSwDataSourceListener != null
                            && SWViewDisplay.this.swDataSource != null && SWViewDisplay.this.swDataSource.cancelToken != null && !SWViewDisplay.this.swDataSource.cancelToken.isStopped() && !Util.isFirstVideoReceive()) {

                        // The code is always stored on the token. It is reported and sent to the
                        // state listener only when the app type is not 1, where the type defaults
                        // to 0 if no config exists. The rotation listener's onNoVideoTimeout runs
                        // in both cases.
                        SWViewDisplay.this.swDataSource.cancelToken.setErrorCode(10006);
                        SWLog.logInfo(TAG, "no video data timeout: " + timeout);
                        int appType = 0;
                        if (SWViewDisplay.this.swDataSource != null && SWViewDisplay.this.swDataSource.cancelToken != null && SWViewDisplay.this.swDataSource.cancelToken.getConfig() != null) {
                            appType = SWViewDisplay.this.swDataSource.cancelToken.getConfig().getAppType();
                        }

                        if (appType != 1) {
                            ErrorReporter.reportErrorCode(10006);
                            SWViewDisplay.mSwDataSourceListener.onPlayStateChanged(false, 10006);
                        }

                        if (display.mOnScreenRotationChangedListener != null) {
                            display.mOnScreenRotationChangedListener.onNoVideoTimeout(10006);
                        }

                    } else if (timeout > deltaTime && SWViewDisplay.this.mEventHandler != null && !Util.isFirstVideoReceive()) {
                        HandlerUtils.sendEmptyMessageDelayed(SWViewDisplay.this.mEventHandler, SWDISPLAY_CHECK_NO_VIDEO, timeout - deltaTime);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    public Bitmap tempBitmap;
    public SoftRenderer swSoftRenderer = null;
    /**
     * A frame wider than tall calls onScreenRotation(1) and marks landscape, but only if a
     * rotation listener is set. Without a renderer, the previous tempBitmap is returned.
     */
    private Bitmap nativePrepareBitmap(int width, int height) {
        if(width > height) {
            if(mOnScreenRotationChangedListener != null) {
                mOnScreenRotationChangedListener.onScreenRotation(1);
                StatsReporter.setLandscape(true);
            }
        }

        if(swSoftRenderer != null) {
            tempBitmap = swSoftRenderer.obtainBitmap(width, height);
        }

        return tempBitmap;
    }
    private void nativeReleaseBitmap(Bitmap bmp) {
        if(swSoftRenderer != null) {
            swSoftRenderer.releaseBitmap(bmp);
        }
    }

    public boolean isPortrait = false;

    @Override
    public void onDrawFrame(GL10 gl) {

        if(swSoftRenderer != null) {
            swSoftRenderer.render();
        }

        if(swDataSource != null) {
            swDataSource.onFrameDrawn();
        }
    }

    /**
     * Setting the first-video flag ends the no-video check chain and stops pauseOrResume from
     * rearming it, then a redraw is scheduled.
     */
    private void nativePostRender() {
        if(!Util.isFirstVideoReceive()) {
            Util.setIsFirstVideoReceive(true);
        }
        requestRender();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        MCILog.i(21, "onSurfaceChanged width: " + width + ", height: " + height);
        GLES20.glViewport(0, 0, width, height);

        if(swSoftRenderer != null) {
            this.isPortrait = false;
            // Only a surface strictly taller than wide is portrait, so a square surface counts as
            // landscape. isPortrait is also passed to touch mapping.
            if(width < height) {
                this.isPortrait = true;
            }

            swSoftRenderer.setPortrait(this.isPortrait);
        }
    }

    @Override
    public void setup() {
        // The renderer attaches before nativeSetup, and this must run before getRef is read, as
        // SWPlayerSoftImpl.setDisplay does.
        swSoftRenderer.attach(this);
        nativeSetup();
    }

    @Override
    public Surface getSurface() {
        return null;
    }

    @Override
    public void release(boolean clearRefInstance) {
        synchronized (lock) {
            if (mHandlerEvent != null) {
                mHandlerEvent.release();
                mHandlerEvent = null;
            }

            Log.d(TAG, "release 1 releaseAll: " + clearRefInstance);
            // With clearRefInstance false, the native context and renderer survive. The handler
            // thread is still quit and the listeners cleared in both cases.
            if (clearRefInstance) {
                nativeRelease();
                
                if(swSoftRenderer != null) {
                    swSoftRenderer.release();
                }
            }

            Log.d(TAG, "release 1");

            if (mEventHandler != null) {
                mEventHandler.removeCallbacksAndMessages(null);
                mEventHandler = null;
            }

            if (mHandlerThread != null) {
                mHandlerThread.quit();
                mHandlerThread = null;
            }

            swDataSource = null;
            keyEvent = null;
            mSwDataSourceListener = null;
            mOnScreenRotationChangedListener = null;

            MCILog.i(21, "id:" + mId + ", release");
        }
    }

    @Override
    public void setOrientation(int orientation) {

    }

    @Override
    public void setKeyEventHandler(TouchListener keyEvent) {
        synchronized (lock) {
            this.keyEvent = keyEvent;
            // Only an SWDataSource arms monitoring: it becomes the drawn-frame target, supplies
            // the shared state listener, gets a new TouchHandler, and starts the no-video timer
            // from now. Any other value, including null, only replaces keyEvent.
            if (keyEvent instanceof SWDataSource) {
                swDataSource = (SWDataSource) keyEvent;
                mSwDataSourceListener = swDataSource.playEventListener;
                mHandlerEvent = new TouchHandler(swDataSource, lock, keyEvent, this);

                mLastDecodeVideoTime = System.currentTimeMillis();
                if (mEventHandler != null) {
                    HandlerUtils.sendEmptyMessageDelayed(mEventHandler, SWDISPLAY_CHECK_NO_VIDEO, Util.getNoVideoDataTimeout());
                }
            }
        }
    }

    @Override
    public void pauseOrResume(boolean rendering) {
        this.rendering = rendering;
        // Takes effect only before the first video arrives. Pausing cancels the check, and
        // resuming schedules a full timeout again.
        if (Util.isFirstVideoReceive() == false) {
            SWLog.logMessage("pauseOrResume isResume " + rendering);
            HandlerUtils.removeMessages(mEventHandler, SWDISPLAY_CHECK_NO_VIDEO); // 立即移除检测无视频消息
            if (rendering) { // 切换到渲染模式, 则重新检测视频帧是否准备就绪
                HandlerUtils.sendEmptyMessageDelayed(mEventHandler, SWDISPLAY_CHECK_NO_VIDEO, Util.getNoVideoDataTimeout());
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the cancel token disables touch, events go straight to the default view handling.
        if (swDataSource != null && swDataSource.cancelToken != null && !swDataSource.cancelToken.isTouchEnabled()) {
            return super.onTouchEvent(event);
        }

        if (this.mHandlerEvent != null && this.mHandlerEvent.handleTouchEvent(event, videoSize, this.isPortrait)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // Mouse events are consumed only when Util reports mouse use and the handler accepts them.
        if (Util.isUseMouse() && this.mHandlerEvent != null && this.mHandlerEvent.handleMouseEvent(event, videoSize, this.isPortrait)) {
            return true;
        }

        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public long getRef() {
        return mNativeContext;
    }

    @Override
    public boolean isVideoSizeChanged(int width, int height) {
        // Returns true and notifies the listener only on a real change. Going from 720x1280 to
        // 1280x720 fires once, and repeating 1280x720 does nothing.
        if (!videoSize.equals(width, height)) {
            videoSize.set(width, height);
            SdkConfig.setVideoResolution(width + " x " + height);
            if (mSwDataSourceListener != null) {
                mSwDataSourceListener.onVideoSizeChanged(width, height);
            }
            return true;
        }

        return false;
    }

    @Override
    public void setOnScreenRotationChangedListener(SWViewDisplay.ScreenRotationListener listener) {
        mOnScreenRotationChangedListener = listener;
    }

    @Override
    public void resetVideoSize(int width, int height) {
        // Unlike isVideoSizeChanged, this always applies the size, passes it to native code, and
        // notifies no listener. detachDisplay calls it with 0x0.
        synchronized (lock) {
            MCILog.i(21, "resetVideoSize width: " + width + ", height: " + height);
            videoSize.set(width, height);
            SdkConfig.setVideoResolution(width + " x " + height);
            nativeResetVideoSize(width, height);
        }
    }

    @Override
    public boolean attach(int mediaType,int id) {

        // Accepts only media type 1. A display already owned by a non-zero id rejects every
        // attach, including a repeat with the same id.
        if(mediaType != 1){
            MCILog.e(21, "id:" + id + ", attach, not support this decode type:" + mediaType);
            return false;
        }
        synchronized (lock)
            {
            if (this.mPlayerID == 0) {
                this.mPlayerID = id;
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean detach(int id) {
        synchronized (lock) {
            // Only the owning id frees the display. Any other id returns false and leaves the
            // owner in place.
            if (this.mPlayerID == id) {
                this.mPlayerID = 0;
                return true;
            }
            return false;
        }

    }

    @Override
    public void init(int viewDisplayType,int decoderId) {
        // Records the decoder id used in logs, while ownership stays in mPlayerID.
        this.mId = decoderId;
    }
}
