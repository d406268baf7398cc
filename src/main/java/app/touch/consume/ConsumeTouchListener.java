/*
 * Shared stateless touch listener that reports every touch as handled and does nothing else, so an
 * enabled view's own touch handling is skipped.
 */
package app.touch.consume;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    public static final ConsumeTouchListener INSTANCE = new ConsumeTouchListener();

    private ConsumeTouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
