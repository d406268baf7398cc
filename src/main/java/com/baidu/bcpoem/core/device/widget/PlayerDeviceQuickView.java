package com.baidu.bcpoem.core.device.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A quick-switch button on one edge of the play screen's container (a RelativeLayout) (location 0 top, 1 bottom, 2 left,
 * 3 right). It can be dragged along its edge; a tap without a drag is a click, a long press is
 * reported as such.
 */
public class PlayerDeviceQuickView extends AppCompatImageView {

    public interface OnQuickViewTouchListener {
        void onDown(PlayerDeviceQuickView view);

        void onUp(PlayerDeviceQuickView view);

        void onLongDown(PlayerDeviceQuickView view);

        void onMoving(PlayerDeviceQuickView view, float dx, float dy);
    }

    public interface OnQuickViewClickListener {
        void onClick(PlayerDeviceQuickView view);
    }

    public static final float TRANSPARENT_ALPHA = 0.3f;

    public int screenWidth;
    public int screenHeight;
    public int location;
    public int controlWidth;
    public int controlHeight;
    public float position;
    public float downRaw;
    public float downPosition;
    public boolean moved;
    public boolean longPressed;
    public OnQuickViewTouchListener touchListener;
    public OnQuickViewClickListener clickListener;
    public final Runnable longPress = () -> {
        longPressed = true;
        if (touchListener != null) {
            touchListener.onLongDown(this);
        }
    };

    public PlayerDeviceQuickView(Context context, int screenWidth, int screenHeight) {
        super(context);
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public int getLocation() {
        return location;
    }

    public boolean isHorizontal() {
        return location == 0 || location == 1;
    }

    /** Size of the button in dp. */
    public void setFloatViewControlWidthAndHeight(int width, int height) {
        float density = getResources().getDisplayMetrics().density;
        controlWidth = (int) (width * density);
        controlHeight = (int) (height * density);
        refreshFixDirectionMargin();
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setPosition(float position) {
        this.position = position;
        refreshFixDirectionMargin();
    }

    public int getPosition() {
        return (int) position;
    }

    /** Back to the middle of its edge. */
    public void resetPosition() {
        setPosition(isHorizontal() ? (screenWidth - controlWidth) / 2f : (screenHeight - controlHeight) / 2f);
    }

    /** Lays the button on its edge at its position, kept inside the screen. */
    public void refreshFixDirectionMargin() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(controlWidth, controlHeight);
        params.addRule(location == 0 ? RelativeLayout.ALIGN_PARENT_TOP : location == 1 ? RelativeLayout.ALIGN_PARENT_BOTTOM
                : location == 2 ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
        int max = Math.max(0, isHorizontal() ? screenWidth - controlWidth : screenHeight - controlHeight);
        position = Math.max(0, Math.min(max, position));
        if (isHorizontal()) {
            params.leftMargin = (int) position;
        } else {
            params.topMargin = (int) position;
        }
        setLayoutParams(params);
    }

    public void setOpacity() {
        setAlpha(1f);
    }

    public void setTransparency() {
        setAlpha(TRANSPARENT_ALPHA);
    }

    public void setOnQuickViewTouchListener(OnQuickViewTouchListener listener) {
        this.touchListener = listener;
    }

    public void setOnQuickViewClickListener(OnQuickViewClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float raw = isHorizontal() ? event.getRawX() : event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRaw = raw;
                downPosition = position;
                moved = false;
                longPressed = false;
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                if (touchListener != null) {
                    touchListener.onDown(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!moved && Math.abs(raw - downRaw) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    moved = true;
                    removeCallbacks(longPress);
                }
                if (moved) {
                    setPosition(downPosition + raw - downRaw);
                    if (touchListener != null) {
                        touchListener.onMoving(this, position, position);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                if (touchListener != null) {
                    touchListener.onUp(this);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP && !moved && !longPressed && clickListener != null) {
                    clickListener.onClick(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
