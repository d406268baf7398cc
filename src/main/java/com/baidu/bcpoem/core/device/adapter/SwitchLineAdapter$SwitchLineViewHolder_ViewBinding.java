/*
 * Binds the row views of a SwitchLineViewHolder by id. The constructor finds the line-info
 * TextView and the check ImageView in the item view and stores them in the holder's fields. unbind
 * reverses this.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;

public class SwitchLineAdapter$SwitchLineViewHolder_ViewBinding implements Unbinder {

    public SwitchLineAdapter.SwitchLineViewHolder target;

    @UiThread
    public SwitchLineAdapter$SwitchLineViewHolder_ViewBinding(SwitchLineAdapter.SwitchLineViewHolder target, View source) {
        this.target = target;

        target.lineInfo = Utils.findRequiredViewAsType(source, R.id.tv_line_info, "field 'lineInfo'", TextView.class);
        target.check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'check'", ImageView.class);
    }

    @Override
    public void unbind() {
        SwitchLineAdapter.SwitchLineViewHolder target = this.target;
        // unbind works only once: it nulls target first, so a second call throws instead of
        // clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lineInfo = null;
        target.check = null;
    }
}
