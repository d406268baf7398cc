/*
 * Shared stateless touch listener that passes every touch on its view to
 * UploadApkManageFragment.consumeTouchEvent.
 */
package app.apk.touch;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.bcpoem.core.device.view.impl.UploadApkManageFragment;

public final class UploadApkTouchListener implements View.OnTouchListener {
    public static final UploadApkTouchListener INSTANCE = new UploadApkTouchListener();

    private UploadApkTouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        UploadApkManageFragment.consumeTouchEvent(view, motionEvent);
        // Returning true marks the event as handled, so an enabled view's own onTouchEvent is
        // skipped.
        return true;
    }
}
