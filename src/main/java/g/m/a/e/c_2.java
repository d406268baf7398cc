/*
 * Declares callbacks receiving views, touch events, a boolean with a string, and a dismiss.
 */
package g.m.a.e;

import android.view.MotionEvent;
import android.view.View;

public interface c_2 {
    void a(View view, MotionEvent motionEvent);

    void b(View view, MotionEvent motionEvent);

    void c(View view);

    void d(boolean z, String str, View view);

    void dismiss();

    void e(View view);

    void f(View view);
}
