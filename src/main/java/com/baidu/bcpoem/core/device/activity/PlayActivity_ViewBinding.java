/*
 * Binds and clears PlayActivity's playContainer: the one-argument constructor looks in the
 * window's decor view, the other one requires the fl_content view inside the given source, and
 * unbind nulls the field.
 */
package com.baidu.bcpoem.core.device.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;

public class PlayActivity_ViewBinding implements Unbinder {
    public PlayActivity target;

    public PlayActivity_ViewBinding(PlayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PlayActivity_ViewBinding(PlayActivity target, View source) {
        this.target = target;

        target.playContainer = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'playContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PlayActivity target = this.target;
        // A second unbind throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playContainer = null;
    }
}
