/*
 * RelativeLayout that turns the first touch-down reaching its own onTouchEvent into a click on a
 * registered listener and claims the rest of that gesture. Without a listener, touches are handled
 * as in any RelativeLayout.
 */
package com.baidu.bcpoem.core.transaction.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class NoSlidingRelativeLayout extends RelativeLayout {
    public OnLayoutClickLinear mClickLinear;

    public NoSlidingRelativeLayout(Context context) {
        super(context);
    }

    public NoSlidingRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoSlidingRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoSlidingRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The listener fires on contact, not on release, so a press that then drags away still
        // counts. The framework calls this only when no child took the down.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            if (mClickLinear != null){
                mClickLinear.onClick(this);
                // Returning true on down makes later events of the gesture arrive here; those are
                // not down events, so they fall through to the default handling.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setOnLayoutClickLinear(OnLayoutClickLinear clickLinear){
        mClickLinear = clickLinear;
    }

    /**
     * The callback receives this layout as its view.
     */
    public interface OnLayoutClickLinear{
        void onClick(View view);
    }
}
