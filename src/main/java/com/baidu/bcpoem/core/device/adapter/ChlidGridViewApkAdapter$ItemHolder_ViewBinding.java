/*
 * Fills the five view fields of an ItemHolder from a row view by resource ID, and clears them
 * again in unbind. The constructor must run before the holder's fields are read. unbind may run
 * only once, because a second call finds target null and throws IllegalStateException.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ChlidGridViewApkAdapter$ItemHolder_ViewBinding implements Unbinder {
    public ChlidGridViewApkAdapter.ItemHolder target;

    /**
     * Each lookup throws if source has no view with that ID or the view is of another type; the
     * quoted field name is put into that error message.
     */
    public ChlidGridViewApkAdapter$ItemHolder_ViewBinding(ChlidGridViewApkAdapter.ItemHolder target,
            View source) {
        this.target = target;
        target.icon = Utils.findRequiredViewAsType(source, R.id.upload_child_icon, "field 'icon'", SimpleDraweeView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.upload_apk_name, "field 'name'", TextView.class);
        target.size = Utils.findRequiredViewAsType(source, R.id.upload_apk_size, "field 'size'", TextView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkbox'", CheckBox.class);
        target.itemView = Utils.findRequiredViewAsType(source, R.id.upload_child_layout, "field 'itemView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ChlidGridViewApkAdapter.ItemHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields so that any later unbind call fails at the null
        // check above.
        this.target = null;

        target.icon = null;
        target.name = null;
        target.size = null;
        target.checkbox = null;
        target.itemView = null;
    }
}
