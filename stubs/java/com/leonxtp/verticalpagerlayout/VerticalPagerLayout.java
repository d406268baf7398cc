package com.leonxtp.verticalpagerlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Stand-in for the vertical pager layout library, which no registry serves: its children stand one
 * above the other and it scrolls to one of them by index. Vertical moves by touch are only let
 * through when enabled; pulling past the ends is a flag it keeps.
 */
public class VerticalPagerLayout extends LinearLayout {
    public boolean verticalMoveEnabled = true;
    public boolean pullOverScrollEnabled = true;
    public int lastSelectedItemIndex;

    public VerticalPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setVerticalMoveEnabled(boolean enabled) {
        verticalMoveEnabled = enabled;
    }

    public void setPullOverScrollEnabled(boolean enabled) {
        pullOverScrollEnabled = enabled;
    }

    public int getLastSelectedItemIndex() {
        return lastSelectedItemIndex;
    }

    /** Scrolls so that the child at index stands at the top; smooth is not animated here. */
    public void scrollToItem(int index, boolean smooth) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        lastSelectedItemIndex = index;
        scrollTo(0, getChildAt(index).getTop());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return verticalMoveEnabled && super.onInterceptTouchEvent(ev);
    }
}
