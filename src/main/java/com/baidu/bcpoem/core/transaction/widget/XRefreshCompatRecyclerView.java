/*
 * RecyclerView placed inside an XRefreshView that, while watching events in onInterceptTouchEvent,
 * tells the refresh view to stop intercepting during mostly horizontal drags. It releases the
 * refresh view when the gesture ends. setParent supplies the refresh view. The down point and the
 * last point, kept in fields, carry state from one event to the next within a gesture.
 */
package com.baidu.bcpoem.core.transaction.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;

public class XRefreshCompatRecyclerView extends RecyclerView {
    public XRefreshView mXRefreshView;
    public float mInterceptDownX;
    public float mInterceptDownY;
    public float mLastX, mLastY;

    public XRefreshCompatRecyclerView(Context context) {
        super(context);
    }

    public XRefreshCompatRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isMove;
        boolean isEq;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is the reference for isMove; the last point starts equal to it,
                // and isEq relies on that.
                mInterceptDownX = ev.getX();
                mInterceptDownY = ev.getY();
                mLastX = ev.getX();
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Compares total displacement since down, not the step from the previous event.
                isMove = Math.abs(ev.getX() - mInterceptDownX) > Math.abs(ev.getY() - mInterceptDownY);
                // True only on the first move after down, because the last point still equals the
                // down point until the lines below update it. The first move therefore always
                // locks the refresh view. Example: down (100,100), move (102,110) gives isMove
                // false and isEq true, so the lock is taken. A second move to (104,130) makes both
                // false, and the refresh view may take the vertical pull.
                isEq = Math.abs(mLastX - mInterceptDownX) == 0 && Math.abs(mLastY - mInterceptDownY) == 0;
                mLastX = ev.getX();
                mLastY = ev.getY();
                if (mXRefreshView != null) {
                    mXRefreshView.disallowInterceptTouchEvent(isMove || isEq);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Zeroed on up or cancel; the next down sets real values before any move reads
                // them.
                mLastX = 0;
                mLastY = 0;
                if (mXRefreshView != null) {
                    mXRefreshView.disallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Once this view handles the gesture itself, the framework no longer routes later events
        // through onInterceptTouchEvent. The release must therefore be repeated here, or the
        // refresh view would stay locked.
        if (e.getAction() == MotionEvent.ACTION_UP
                || e.getAction() == MotionEvent.ACTION_CANCEL) {
            if (mXRefreshView != null) {
                mXRefreshView.disallowInterceptTouchEvent(false);
            }
        }
        return super.onTouchEvent(e);
    }

    public void setParent(XRefreshView parentView) {
        mXRefreshView = parentView;
    }
}
