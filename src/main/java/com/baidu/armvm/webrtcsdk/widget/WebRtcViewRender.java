/*
 * Draws the video stream through SurfaceViewRenderer and keeps the TouchConfig held in
 * TouchConfig.ConfigHolder.INSTANCE in step with it. Each new frame size and each surface size is
 * written into that config, and the surface shape decides isPortrait. Touch events go to
 * TouchEventEncoder together with that orientation flag and the listener. Frame-size and
 * first-frame callbacks are forwarded to the same listener once it is set through setITouch.
 */
package com.baidu.armvm.webrtcsdk.widget;

import app.sdk.core.client.TouchConfig;
import app.input.TouchEventEncoder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import common.sdk.core.callback.touch.TouchListener;

import com.baidu.armvm.webrtcsdk.drawer.SurfaceViewRenderer;

public class WebRtcViewRender extends SurfaceViewRenderer {
    /**
     * Receives forwarded render callbacks and is handed to the touch encoder; it is cleared on
     * detach, so callbacks stop until setITouch is called again.
     */
    public TouchListener iView;
    public boolean isPortrait = false;

    @Override
    public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
        super.onFrameResolutionChanged(videoWidth, videoHeight, rotation);
        TouchConfig config = TouchConfig.ConfigHolder.INSTANCE;
        config.frameWidth = videoWidth;
        config.frameHeight = videoHeight;
        if (iView != null) {
            iView.onFrameResolutionChanged(videoWidth, videoHeight, rotation);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.surfaceChanged(holder, format, width, height);
        // Square surfaces count as portrait: 1080x1920 and 1000x1000 both give true, while
        // 1920x1080 gives false.
        isPortrait = width <= height;
        TouchConfig config = TouchConfig.ConfigHolder.INSTANCE;
        config.surfaceWidth = width;
        config.surfaceHeight = height;
    }

    public WebRtcViewRender(Context context) {
        super(context);
    }

    public WebRtcViewRender(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        iView = null;
    }

    /**
     * call back when first frame has render
     */
    @Override
    public void onFirstFrameRendered() {
        super.onFirstFrameRendered();
        if (iView != null){
            iView.onFirstFrameRendered();
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true claims every event, so the view keeps getting the rest of each gesture
        // after ACTION_DOWN.
        TouchEventEncoder.handleMotionEvent(event, isPortrait, iView);
        return true;
    }

    /**
     * set touch interface
     *
     * @param iTouch
     */
    public void setITouch(TouchListener iTouch) {
        iView = iTouch;
    }
}
