/*
 * Connects the fragment's seven view fields to views in the inflated layout, in the same way as
 * the fragment's @BindView annotations. The constructor looks up each id and checks the view type.
 * unbind nulls the fields again, and the null checks in the fragment rely on that.
 */
package com.baidu.bcpoem.core.device.view.impl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;

public class PadGridListFragment_ViewBinding implements Unbinder {
    public PadGridListFragment target;

    public PadGridListFragment_ViewBinding(PadGridListFragment target, View source) {
        this.target = target;

        // Each lookup fails at binding time if the id is missing or the view has the wrong type;
        // the quoted text names the field in that error.
        target.rvPadList = Utils.findRequiredViewAsType(source, R.id.rv_pad_list, "field 'rvPadList'", RecyclerView.class);
        target.padNoPad = Utils.findRequiredViewAsType(source, R.id.pad_no_pad, "field 'padNoPad'", FrameLayout.class);
        target.tvGetNewPad = Utils.findRequiredViewAsType(source, R.id.tv_get_new_pad, "field 'tvGetNewPad'", TextView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'loading'", LinearLayout.class);
        target.llGroupNoPad = Utils.findRequiredViewAsType(source, R.id.ll_group_no_pad, "field 'llGroupNoPad'", LinearLayout.class);
        target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", FrameLayout.class);
        target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", TextView.class);
    }

    @Override
    public void unbind() {
        PadGridListFragment target = this.target;
        // target doubles as the bound marker: the first unbind clears it, and any second call
        // throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPadList = null;
        target.padNoPad = null;
        target.tvGetNewPad = null;
        target.loading = null;
        target.llGroupNoPad = null;
        target.loadLayout = null;
        target.btnRefresh = null;
    }
}
