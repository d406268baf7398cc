/*
 * Binds the pad line dialog's list by id and sends clicks on the list container to onViewClicked
 * through a debouncing listener. unbind clears the field and the listener and fails if called
 * twice.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PadLineDialog_ViewBinding implements Unbinder {
    public PadLineDialog target;

    public View viewPadLineList;

    @UiThread
    public PadLineDialog_ViewBinding(PadLineDialog target, View source) {
        this.target = target;

        View view;
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // This container is looked up only to attach the click handler and gets no field on the
        // dialog.
        view = Utils.findRequiredView(source, R.id.rl_pad_line_list, "method 'onViewClicked'");
        viewPadLineList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PadLineDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;

        // Removes the listener that held a reference to the dialog.
        viewPadLineList.setOnClickListener(null);
        viewPadLineList = null;
    }
}
