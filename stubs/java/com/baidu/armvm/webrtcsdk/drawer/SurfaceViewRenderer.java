package com.baidu.armvm.webrtcsdk.drawer;

/*
 * Stand-in for the WebRTC library's SurfaceViewRenderer, the view that draws remote video frames.
 * No frames are drawn here: once initialised and until released, it takes each frame a track gives
 * it and, as the library's renderer does, reports a new frame size (the buffer's, with the frame's
 * rotation) and then its first frame, on the thread that delivered it. It passes the surface's
 * callbacks on to subclasses. As on a device, the surface takes the view's size, and its change is
 * reported when the view gets a new size.
 */

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.baidu.armvm.mciwebrtc.EglBase;
import com.baidu.armvm.mciwebrtc.RendererCommon;
import com.baidu.armvm.mciwebrtc.VideoFrame;
import com.baidu.armvm.mciwebrtc.VideoSink;

public class SurfaceViewRenderer extends SurfaceView implements SurfaceHolder.Callback, VideoSink {
    public int frameWidth;
    public int frameHeight;
    public int frameRotation;
    public boolean firstFrameRendered;
    public RendererCommon.ScalingType scalingType;
    public BaseGenericDrawer drawer;

    public SurfaceViewRenderer(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
        frameWidth = videoWidth;
        frameHeight = videoHeight;
        frameRotation = rotation;
    }

    public void onFirstFrameRendered() {
        firstFrameRendered = true;
    }

    @Override
    public synchronized void onFrame(VideoFrame frame) {
        if (drawer == null) {
            return;
        }
        VideoFrame.Buffer buffer = frame.getBuffer();
        if (buffer.getWidth() != frameWidth || buffer.getHeight() != frameHeight || frame.getRotation() != frameRotation) {
            onFrameResolutionChanged(buffer.getWidth(), buffer.getHeight(), frame.getRotation());
        }
        if (!firstFrameRendered) {
            onFirstFrameRendered();
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        surfaceChanged(getHolder(), android.graphics.PixelFormat.RGBA_8888, width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /** Keeps the drawer it would draw with; there is no GL here. */
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents events, int[] configAttributes,
                     BaseGenericDrawer drawer) {
        this.drawer = drawer;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }

    public void release() {
        drawer = null;
    }
}
