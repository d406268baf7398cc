/*
 * Attaches SwitchLineDialog's RecyclerView field and routes the cancel and ok buttons through
 * ButterKnife debouncing listeners to onViewClicked. The two button views are held only here, so
 * unbind can remove their listeners after it clears the dialog's field. Calling unbind twice
 * throws.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 线路切换
 */
public class SwitchLineDialog_ViewBinding implements Unbinder {
    public SwitchLineDialog target;
    public View cancelView;
    public View okView;

    public SwitchLineDialog_ViewBinding(SwitchLineDialog target, View source) {
        this.target = target;

        // The lookup throws if rv_switch_line is missing or is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_switch_line, "field 'recyclerView'", RecyclerView.class);
        // The quoted string names only the handler, because no field in the dialog holds this
        // button.
        View view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The local view variable is reused, and okView keeps its own reference for unbind.
        view = Utils.findRequiredView(source, R.id.ok, "method 'onViewClicked'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SwitchLineDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null first makes a repeated unbind throw.
        this.target = null;

        target.recyclerView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
