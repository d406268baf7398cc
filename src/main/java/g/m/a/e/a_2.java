/*
 * Single-method interface mapping a Context to an int; g.m.a.g.c_2 implements it.
 */
package g.m.a.e;

import android.content.Context;

public interface a_2 {
    int a(Context context);
}
