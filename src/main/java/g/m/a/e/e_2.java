/*
 * Single-method interface that receives a View.
 */
package g.m.a.e;

import android.view.View;

public interface e_2 {
    void a(View view);
}
