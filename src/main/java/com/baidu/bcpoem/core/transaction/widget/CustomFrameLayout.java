/*
 * FrameLayout that, as each touch event passes through it, decides whether its ancestors may
 * intercept the gesture. A drag that is mostly horizontal locks the gesture to this layout; a
 * down, up or cancel releases the lock again.
 */
package com.baidu.bcpoem.core.transaction.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class CustomFrameLayout extends FrameLayout {
    public float mLastX,mLastY;

    public CustomFrameLayout(Context context) {
        super(context);
    }

    public CustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                // The down point is the fixed reference for every later move in the gesture; it is
                // not updated on moves.
                mLastX = ev.getX();
                mLastY = ev.getY();
                requestDisallowInterceptTouchEvent(false);//不拦截
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: down at (0,0) and a move to (10,24) gives dx=10, dy/3=8, so
                // interception is disallowed. A move to (10,30) gives dy/3=10, which is not
                // smaller than dx, so parents may take the vertical scroll.
                float dx = Math.abs(ev.getX() - mLastX);
                float dy = Math.abs(ev.getY() - mLastY);
                requestDisallowInterceptTouchEvent(dx > dy/3);//X轴方向移动距离大时拦截
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mLastX = 0;
                mLastY = 0;
                requestDisallowInterceptTouchEvent(false);//不拦截
                break;
        }
        // The event is always passed on unchanged; this method only adjusts the intercept flag and
        // never consumes anything itself.
        return super.dispatchTouchEvent(ev);
    }
}
