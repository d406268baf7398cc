package standin.player;

/*
 * Stand-in for the native half of the player's software display: there is no native renderer on
 * this machine. Setup and release only mark the state, the video size is kept, and the renderer
 * lock always succeeds. As the GL thread does on a device, the surface's size is reported to the
 * display whenever the view gets a new size.
 */

import com.nortetec.play.SWViewDisplay;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowGLSurfaceView;

@Implements(SWViewDisplay.class)
public class ShadowSWViewDisplay extends ShadowGLSurfaceView {
    public boolean setUp;
    public int videoWidth;
    public int videoHeight;
    @RealObject
    private SWViewDisplay display;
    private boolean reportingSize;

    @Implementation
    protected void nativeSetup() {
        setUp = true;
        if (!reportingSize) {
            reportingSize = true;
            display.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    display.onSurfaceChanged(null, right - left, bottom - top);
                }
            });
        }
    }

    @Implementation
    protected void nativeRelease() {
        setUp = false;
    }

    @Implementation
    protected void nativeResetVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    @Implementation
    protected int nativeLockRenderer() {
        return 0;
    }

    @Implementation
    protected void nativeUnlockRenderer() {
    }
}
