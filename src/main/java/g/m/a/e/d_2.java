/*
 * Single-method interface that receives a MotionEvent.
 */
package g.m.a.e;

import android.view.MotionEvent;

public interface d_2 {
    void a(MotionEvent motionEvent);
}
