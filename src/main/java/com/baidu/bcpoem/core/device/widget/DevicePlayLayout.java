package com.baidu.bcpoem.core.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.bcpoem.core.R;

/**
 * Holds the remote screen. Fully content, it is the screen alone; otherwise the professional
 * mode's top menu, side menu and bottom bar are laid out around it and count in its size.
 */
public class DevicePlayLayout extends FrameLayout {
    private boolean fullyContent = true;

    public DevicePlayLayout(Context context) {
        super(context);
    }

    public DevicePlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isFullyContent() {
        return fullyContent;
    }

    public void setFullyContent(boolean fullyContent) {
        this.fullyContent = fullyContent;
        requestLayout();
    }

    public int getTopMenuHeight() {
        View view = getRootView().findViewById(R.id.top_bar);
        return view == null || view.getVisibility() == GONE ? 0 : view.getHeight();
    }

    public int getBroadsideMenuWidth() {
        View view = getRootView().findViewById(R.id.right_bar);
        return view == null || view.getVisibility() == GONE ? 0 : view.getWidth();
    }

    public int getBottomBarHeight() {
        View view = getRootView().findViewById(R.id.bottom_bar);
        return view == null || view.getVisibility() == GONE ? 0 : view.getHeight();
    }
}
