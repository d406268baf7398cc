package com.baidu.bcpoem.core.device.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit field that tells, when the finger lifts, whether the touch was a long press or a short
 * tap and where, and finds the text position under a horizontal offset.
 */
public class CursorEditText extends AppCompatEditText {

    public interface OnClickActionUpListener {
        void onLongClickActionUp(float x, float y);

        void onShortClickActionUp(float x, float y);
    }

    private boolean longClickTriggered;
    private OnClickActionUpListener clickActionUpListener;

    public CursorEditText(Context context) {
        super(context);
    }

    public CursorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLongClickTriggered(boolean triggered) {
        longClickTriggered = triggered;
    }

    public void setClickActionUpListener(OnClickActionUpListener listener) {
        clickActionUpListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP && clickActionUpListener != null) {
            if (longClickTriggered) {
                clickActionUpListener.onLongClickActionUp(event.getX(), event.getY());
            } else {
                clickActionUpListener.onShortClickActionUp(event.getX(), event.getY());
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            longClickTriggered = false;
        }
        return handled;
    }

    /** The text position nearest to x (in the text's own coordinates) on the first line. */
    public int findTargetSelection(int x) {
        Layout layout = getLayout();
        if (layout == null) {
            return length();
        }
        int offset = layout.getOffsetForHorizontal(0, x);
        return Math.max(0, Math.min(offset, length()));
    }

    /** Where the end of the text is, less the given scroll offset. */
    public float getLastSelectionX(int offset) {
        Layout layout = getLayout();
        if (layout == null) {
            return 0;
        }
        return layout.getPrimaryHorizontal(length()) - offset;
    }
}
