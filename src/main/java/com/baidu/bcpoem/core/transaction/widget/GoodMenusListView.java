/*
 * ListView that can cap its own height. When capped, it keeps touch gestures away from its parent
 * and from an XRefreshView so that the list itself scrolls. setMaxHeight sets the cap and the
 * flag, and both onMeasure and dispatchTouchEvent read them. setXRefreshView supplies the refresh
 * container whose interception is locked on down and released on up or cancel.
 */
package com.baidu.bcpoem.core.transaction.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.andview.refreshview.XRefreshView;

public class GoodMenusListView extends ListView {

    /**
     * When true together with a positive mMaxHeight, the height is capped and touches are kept
     * from parents.
     */
    public boolean isToMoreMax = false;
    /**
     * -1 means no cap; onMeasure treats any value of zero or less as uncapped.
     */
    public int mMaxHeight = -1;
    public XRefreshView mXRefreshView;

    public GoodMenusListView(Context context) {
        super(context);
    }

    public GoodMenusListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodMenusListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isToMoreMax) {
                    // Both locks on down are applied only when a refresh view is set. Without one,
                    // the parent lock is still taken later, on move.
                    if (mXRefreshView != null) {
                        mXRefreshView.disallowInterceptTouchEvent(true);
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The release happens whatever isToMoreMax is, so a lock taken on down never
                // outlives the gesture.
                if (mXRefreshView != null) {
                    mXRefreshView.disallowInterceptTouchEvent(false);
                }
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                if (isToMoreMax) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return super.dispatchTouchEvent(ev);
            default:
                return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is ignored. Uncapped, Integer.MAX_VALUE >> 2 keeps the size
        // within the bits a MeasureSpec can hold, so the list measures at the full height of its
        // rows. Capped example: mMaxHeight=600 with 900px of rows measures 600, and the rest
        // scrolls inside.
        heightMeasureSpec = mMaxHeight > 0 && isToMoreMax
                ? MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST)
                : MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Only stores the values; they take effect on the next measure pass and the next touch.
     */
    public void setMaxHeight(int pixel, boolean isMoreMax) {
        mMaxHeight = pixel;
        isToMoreMax = isMoreMax;
    }

    public void setXRefreshView(XRefreshView xRefreshView) {
        mXRefreshView = xRefreshView;
    }
}
