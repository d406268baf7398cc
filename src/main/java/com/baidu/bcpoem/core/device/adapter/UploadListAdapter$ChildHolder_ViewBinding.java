/*
 * Binds the five views of the nested-list child row onto a UploadListAdapter.ChildHolder in the
 * ButterKnife pattern: the constructor does every lookup at once, and unbind clears them again.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;

public class UploadListAdapter$ChildHolder_ViewBinding implements Unbinder {

    public UploadListAdapter.ChildHolder target;

    /**
     * Each lookup fails at once if source lacks the id or the view has another type, so a layout
     * change shows up when the holder is built rather than when a field is first used.
     */
    public UploadListAdapter$ChildHolder_ViewBinding(UploadListAdapter.ChildHolder target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_uploading_child, "field 'recyclerView'", RecyclerView.class);
        target.ivDefaultEmpty = Utils.findRequiredViewAsType(source, R.id.rl_load_empty, "field 'ivDefaultEmpty'", RelativeLayout.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_default_hint, "field 'tvHint'", TextView.class);
        target.ivHint = Utils.findRequiredViewAsType(source, R.id.iv_default_empty, "field 'ivHint'", ImageView.class);
        target.tvReload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'tvReload'", TextView.class);
    }

    @Override
    public void unbind() {
        UploadListAdapter.ChildHolder target = this.target;
        // This field is nulled before the view fields, so a second unbind reaches this throw
        // instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.ivDefaultEmpty = null;
        target.tvHint = null;
        target.ivHint = null;
        target.tvReload = null;
    }
}
