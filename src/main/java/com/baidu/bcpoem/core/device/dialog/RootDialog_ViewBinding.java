/*
 * Binds RootDialog's four TextView fields from the inflated layout using ButterKnife lookups that
 * throw on a missing or mistyped id, and sets them to null again in unbind. No click listeners are
 * set here, because RootDialog attaches its own in inflateView.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;

import butterknife.internal.Utils;

public class RootDialog_ViewBinding implements Unbinder {
    public RootDialog target;

    public RootDialog_ViewBinding(RootDialog target, View source) {
        this.target = target;

        target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
        target.msgContent = Utils.findRequiredViewAsType(source, R.id.msg_content, "field 'msgContent'", TextView.class);
        target.cancelView = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancelView'", TextView.class);
        target.okView = Utils.findRequiredViewAsType(source, R.id.ok, "field 'okView'", TextView.class);
    }

    @Override
    public void unbind() {
        RootDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of running again.
        this.target = null;

        target.titleContent = null;
        target.msgContent = null;
        target.cancelView = null;
        target.okView = null;
    }
}
