/*
 * Looks up ClipDataItem's five view fields by resource ID in a row view and clears them again in
 * unbind. A second unbind throws IllegalStateException because target is already null.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.base.widget.swipemenu.SwipeMenuLayout;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.widget.CursorEditText;

public class ClipDataItem_ViewBinding implements Unbinder {
    public ClipDataItem target;

    /**
     * Each lookup throws if source lacks the ID or the view has another type, naming the quoted
     * field in the error.
     */
    public ClipDataItem_ViewBinding(ClipDataItem target, View source) {
        this.target = target;

        target.etText = Utils.findRequiredViewAsType(source, R.id.et_list_content, "field 'etText'", CursorEditText.class);
        target.ivCopy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
        target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        target.mTvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'mTvClear'", TextView.class);
        target.mSmLayout = Utils.findRequiredViewAsType(source, R.id.sm_layout, "field 'mSmLayout'", SwipeMenuLayout.class);
    }

    @Override
    public void unbind() {
        ClipDataItem target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared first, so a repeated unbind stops at the null check above.
        this.target = null;

        target.etText = null;
        target.ivCopy = null;
        target.mTvDelete = null;
        target.mTvClear = null;
        target.mSmLayout = null;
    }
}
