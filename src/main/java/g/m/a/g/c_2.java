/*
 * Implements a_2 by returning DisplayUtils.rejectedNavHeight for the given Context.
 */
package g.m.a.g;

import android.content.Context;

import com.lzf.easyfloat.utils.DisplayUtils;

import g.m.a.e.a_2;

public final class c_2 implements a_2 {
    @Override
    public int a(Context context) {
        return DisplayUtils.INSTANCE.rejectedNavHeight(context);
    }
}
