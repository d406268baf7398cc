/*
 * Container that stacks two full-size displays, the GL-based SWDisplay and SWViewDisplay, and
 * shows one of them based on the soft-decode flag. setUsingSoftDecode posts a message to a
 * main-looper handler, and the handler hides one display and shows the other. A posted measureTask
 * records the measured screen size, then updateVideoLayout resizes the visible display for the
 * video's aspect ratio, but only in force-portrait mode. setVisibility is forwarded only to the
 * display that matches the flag. onDetachedFromWindow nulls both displays, so later calls must
 * tolerate nulls.
 */
package com.nortetec.play;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nortetec.base.util.CommonUtils;
import com.nortetec.play.log.MCILog;

public class MCISdkView extends FrameLayout {
    public SWDisplay swDisplay;

    public SWViewDisplay swViewDisplay;

    /**
     * -1 marks a value as unknown. updateVideoLayout does nothing until both video sizes and both
     * screen sizes are positive and the orientation is 0 or more.
     */
    public int videoWidth = -1;

    public int videoHeight = -1;

    public int videoOrientation = -1;

    public int screenWidth = -1;

    public int screenHeight = -1;

    public boolean usingSoftDecode;

    public ViewSwitchHandler handler;

    public MCISdkView(Context context) {
        super(context);
        initViews(context);
    }

    public MCISdkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MCISdkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        swDisplay = new SWDisplay(context.getApplicationContext());
        swViewDisplay = new SWViewDisplay(context.getApplicationContext());
        // Both children share this one params object, so a display keeps its size only until
        // updateVideoLayout writes new values into it.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        swDisplay.setLayoutParams(params);
        swViewDisplay.setLayoutParams(params);
        addView(swDisplay);
        addView(swViewDisplay);
        // Neither display is shown until setUsingSoftDecode picks one.
        swViewDisplay.setVisibility(GONE);
        swDisplay.setVisibility(GONE);

        // Posting defers the measurement until after the first layout pass, when measured sizes
        // exist. Because the task is posted twice, it runs twice.
        swViewDisplay.post(measureTask);
        swDisplay.post(measureTask);

        // Bound to the main looper so that setUsingSoftDecode can be called from any thread while
        // visibility still changes on the UI thread.
        handler = new ViewSwitchHandler(Looper.getMainLooper());
    }

    public class ViewSwitchHandler extends Handler {
        public ViewSwitchHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 shows the GL display and 1 shows the view display. The null checks cover
            // messages that arrive after onDetachedFromWindow has cleared both fields.
            switch (msg.what) {
                case 0:
                    if (swViewDisplay == null) {
                        break;
                    }
                    swViewDisplay.setVisibility(View.GONE);
                    if (swDisplay == null) {
                        break;
                    }
                    swDisplay.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    if (swDisplay == null) {
                        break;
                    }
                    swDisplay.setVisibility(View.GONE);
                    if (swViewDisplay == null) {
                        break;
                    }
                    swViewDisplay.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    public View getSwDisplay() {
        // Returns null after detach, because both fields are cleared then.
        return usingSoftDecode ? swViewDisplay : swDisplay;
    }

    public Runnable measureTask = new Runnable() {
        @Override
        public void run() {
            try {
                screenWidth = swDisplay.getMeasuredWidth();
                screenHeight = swDisplay.getMeasuredHeight();
                // If the GL display measured zero, for example while it is GONE, the size is taken
                // from the other display instead.
                if (screenWidth < 1 || screenHeight < 1) {
                    screenWidth = swViewDisplay.getMeasuredWidth();
                    screenHeight = swViewDisplay.getMeasuredHeight();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even when the measurement threw, and its own guard rejects sizes that are still
            // unset.
            updateVideoLayout();
        }
    };

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After this, getSwDisplay returns null. initViews runs only from the constructors, so
        // reattaching this view does not recreate the displays.
        this.removeAllViews();
        swDisplay = null;
        swViewDisplay = null;
    }

    private void updateVideoLayout() {
        if (!CommonUtils.getForcePortrait() || videoOrientation <= -1 || videoWidth <= 0 || videoHeight <= 0
                || screenWidth <= 0 || screenHeight <= 0) {
            return;
        }

        MCILog.d(10, "videoWidth = " + videoWidth + ", videoHeight = " + videoHeight + ", videoOrientation = " + videoOrientation
                + ", mScreenWidth = " + screenWidth + ", mScreenHeight = " + screenHeight);
        // Resizes whichever display is currently visible, defaulting to the GL one.
        View targetDisplay = swDisplay;
        if (swViewDisplay.getVisibility() == View.VISIBLE) {
            targetDisplay = swViewDisplay;
        }
        int dstWidth;
        int dstHeight;
        // Width over height of the video, for example 1280x720 gives about 1.778.
        float ratio = videoWidth / (videoHeight * 1.0f);
        // Portrait screen. The getForcePortrait checks below are always true here because the
        // guard already returned otherwise.
        if (screenWidth < screenHeight) {
            if (videoOrientation == 0 && CommonUtils.getForcePortrait()) {
                // Screen 1080x2340 with video 1280x720 and orientation 0 gives height 1080 and
                // width (int)(1080*1.778)=1920.
                dstHeight = screenWidth;
                dstWidth = (int) (dstHeight * ratio);
            } else {
                if (videoOrientation == 1) {
                    // Orientation 1 swaps the screen axes: 1080x2340 gives width 2340 and height
                    // 1080.
                    dstWidth = screenHeight;
                    dstHeight = screenWidth;
                } else {
                    dstWidth = screenWidth;
                    dstHeight = screenHeight;
                }
            }
        } else {
            if (videoOrientation == 0 && CommonUtils.getForcePortrait()) {
                // Landscape screen 2340x1080 with video 720x1280 gives height 1080 and width
                // (int)(1080*0.5625)=607.
                dstHeight = screenHeight;
                dstWidth = (int) (dstHeight * ratio);
            } else {
                dstWidth = screenWidth;
                dstHeight = screenHeight;
            }
        }
        MCILog.d(10, "dstWidth = " + dstWidth + "; dstHeight = " + dstHeight);
        ViewGroup.LayoutParams lp = targetDisplay.getLayoutParams();
        lp.width = dstWidth;
        lp.height = dstHeight;
        targetDisplay.setLayoutParams(lp);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (getSwDisplay() != null) {
            // Only the display selected by usingSoftDecode changes, and the other one keeps its
            // own visibility.
            getSwDisplay().setVisibility(visibility);
        }
    }

    public void setUsingSoftDecode(boolean usingSoftDecode) {
        this.usingSoftDecode = usingSoftDecode;
        if (handler != null) {
            // The visibility swap happens later on the main thread, not inside this call.
            handler.sendEmptyMessage(usingSoftDecode ? 1 : 0);
        }
    }

    public void setVideoOrientation(int videoOrientation) {
        this.videoOrientation = videoOrientation;
        updateVideoLayout();
    }

    public void setOrientation(int orientation) {
        // When the active display does not implement SWVideoDisplay, or is null after detach, the
        // call is ignored.
        if (getSwDisplay() instanceof SWVideoDisplay) {
            ((SWVideoDisplay) getSwDisplay()).setOrientation(orientation);
        }
    }
}
