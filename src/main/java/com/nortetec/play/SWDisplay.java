/*
 * GL surface view that draws one session's video through a DisplayRenderer chosen by decode type,
 * redrawing only on request. init creates the renderer once; for non-soft decoding it also creates
 * a Surface backed by the renderer's SurfaceTexture, and each new frame on it triggers a render.
 * onSurfaceChanged stores the display size and passes it to the renderer, and onDrawFrame renders
 * and then notifies the data source. Touch and mouse input go to a TouchHandler, together with the
 * current video size and orientation. frameLock guards the data source, the touch handler and the
 * attach owner.
 */
package com.nortetec.play;

import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SWDisplay extends GLSurfaceView implements SWVideoDisplay, GLSurfaceView.Renderer {
    private static final String TAG = "SWGLDisplay-j";
    /**
     * Empty array used only as a lock monitor. It is also handed to TouchHandler, so both
     * synchronize on it.
     */
    public byte[] frameLock = new byte[0];

    public DisplayRenderer renderer;
    public SWDataSource dataSource;

    /**
     * Default of 720x1280 until resetVideoSize or isVideoSizeChanged replaces it.
     */
    public final Point videoSize = new Point(720, 1280);
    /**
     * 0 means the orientation is decided from the display size, 1 means portrait, and any other
     * value means landscape; see isPortrait.
     */
    public int orientation = 0;
    public int displayWidth = 0;
    public int displayHeight = 0;
    public TouchHandler touchHandler;
    public int decodeType = 0;
    public int sessionId = 0;
    /**
     * 0 means no session owns the display.
     */
    public int attachedId = 0;
    /**
     * Set only for non-soft decoding, and stays null when decodeType is 1.
     */
    public Surface surface;

    public SWDisplay(Context context) {
        this(context, null);
    }

    public SWDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setKeepScreenOn(true);
        setEGLContextClientVersion(2);
        setRenderer(this);
        // Frames are drawn only after requestRender, which the frame-available listener in init
        // calls.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public void setKeyEventHandler(TouchListener listener) {
        synchronized (frameLock) {
            // A listener that is not an SWDataSource is ignored, and any earlier data source and
            // handler are kept.
            if (listener instanceof SWDataSource) {
                dataSource = (SWDataSource) listener;
                touchHandler = new TouchHandler(dataSource, frameLock, listener, this);
            }
        }
    }

    public boolean isPortrait() {
        if (orientation == 0) {
            // With orientation 0, a 1080x2340 display counts as portrait and a 2340x1080 one does
            // not.
            return displayWidth < displayHeight;
        }
        return orientation == 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Once the data source's cancel token is inactive, input skips the touch handler and gets
        // the default handling.
        if (dataSource != null && dataSource.cancelToken != null && !dataSource.cancelToken.isActive()) {
            return super.onTouchEvent(event);
        }
        if (touchHandler != null && touchHandler.handleTouchEvent(event, videoSize, isPortrait())) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        if (Util.isUseMouse()) {
            // Mouse handling is tried first when it is enabled. Events it does not consume fall
            // through to onTouchEvent.
            if (touchHandler != null && touchHandler.handleMouseEvent(event, videoSize, isPortrait())) {
                return true;
            }
        }
        return onTouchEvent(event);
    }

    @Override
    public void pauseOrResume(boolean isEnable) {

    }

    @Override
    public void resetVideoSize(int videoWidth, int videoHeight) {
        this.videoSize.set(videoWidth, videoHeight);
    }

    /**
     * 初始化一些参数，创建设备显示器
     */
    @Override
    public void init(int decodeType, int sessionId) {
        this.decodeType = decodeType;
        this.sessionId = sessionId;
        // The renderer is created only once. A later init updates decodeType and sessionId, but
        // the existing renderer stays.
        if (renderer == null) {
            // create renderer
            if (decodeType == 1) {
                renderer = new SoftDecodeRenderer(this, sessionId);
            } else {
                renderer = new SurfaceTextureRenderer(this, sessionId);
                SurfaceTexture st = ((SurfaceTextureRenderer) renderer).getSurfaceTexture();
                st.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                    @Override
                    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                        // Schedules onDrawFrame on the GL thread.
                        SWDisplay.this.requestRender();
                    }
                });
                surface = new Surface(st);
            }
            // init viewport
            if (displayWidth != 0 && displayHeight != 0) {
                queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        renderer.onSizeChanged(displayWidth, displayHeight);
                    }
                });
            }
            SWLog.logInfo(TAG, "id:" + sessionId + ", init, vw:" + displayWidth + ", vh:" + displayHeight);
        }
    }

    public DisplayRenderer getRenderer() {
        return renderer;
    }

    @Override
    public void setOnScreenRotationChangedListener(SWViewDisplay.ScreenRotationListener listener) {
    }

    /**
     * 设置方向，为0时按显示宽高判断
     */
    @Override
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * 更新视频宽高，返回是否有变化
     */
    @Override
    public boolean isVideoSizeChanged(int width, int height) {
        // A video at 720x1280 with a new 1080x1920 size returns true and stores it. A repeat of
        // 1080x1920 returns false.
        if (!videoSize.equals(width, height)) {
            videoSize.set(width, height);
            return true;
        }
        return false;
    }

    public int getDisplayHeight() {
        return displayHeight;
    }

    public int getDisplayWidth() {
        return displayWidth;
    }

    @Override
    public Surface getSurface() {
        return surface;
    }

    @Override
    public void setup() {

    }

    @Override
    public long getRef() {
        // Always 0 here.
        return 0;
    }

    @Override
    public void release(boolean lazy) {
        // Handler, renderer and surface are released and nulled in turn. A later init can
        // therefore build a fresh renderer.
        if (touchHandler != null) {
            touchHandler.release();
            touchHandler = null;
        }
        if (renderer != null) {
            renderer.onRelease();
            renderer = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        SWLog.logInfo(TAG, "id:" + sessionId + ", release");
    }

    /**
     * 表面创建时触发
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        SWLog.logInfo(TAG, "id:" + sessionId + ", onSurfaceCreated");
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
    }

    /**
     * 表面尺寸被改变时触发
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        SWLog.logInfo(TAG, "id:" + sessionId + ", onSurfaceChanged, width:" + width + ", height:" + height);
        this.displayWidth = width;
        this.displayHeight = height;
        GLES20.glViewport(0, 0, width, height);
        // The renderer can still be null when the surface exists before init, and init covers that
        // case.
        if (renderer != null) {
            renderer.onSizeChanged(width, height);
        }
    }

    /**
     * 表面刷新回调
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // The field is read once so that the null check and the call see the same renderer, even
        // if release clears the field meanwhile.
        DisplayRenderer currentRenderer = renderer;
        if (currentRenderer != null) {
            currentRenderer.onRender();
        }
        if (dataSource != null) {
            // Called after every draw, including when no renderer exists.
            dataSource.onFrameDrawn();
        }
    }

    @Override
    public boolean attach(int decodeType, int sessionId) {
        // Only decode type 2 can attach, and any other type is refused.
        if (decodeType != 2) {
            SWLog.logDebug(TAG, "id:" + sessionId + ", attach, not support this decode type:" + decodeType);
            return false;
        }
        synchronized (frameLock) {
            // The first session wins. Any further attach fails, even one with the same id, until
            // the owner detaches.
            if (attachedId == 0) {
                attachedId = sessionId;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean detach(int sessionId) {
        synchronized (frameLock) {
            // Only the session that owns the display can detach it.
            if (attachedId == sessionId) {
                attachedId = 0;
                return true;
            }
        }
        return false;
    }


}
