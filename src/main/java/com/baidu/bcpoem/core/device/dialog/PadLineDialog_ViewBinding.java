package com.baidu.bcpoem.core.device.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;

import f.c.b;
import f.c.c_2;

/**
 * Binds rvList and the click on the list container, and releases them in unbind.
 */
public class PadLineDialog_ViewBinding implements Unbinder {
    public PadLineDialog target;

    public View viewPadLineList;

    @UiThread
    public PadLineDialog_ViewBinding(PadLineDialog target, View source) {
        this.target = target;

        View view;
        target.rvList = c_2.d(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        view = c_2.c(source, R.id.rl_pad_line_list, "method 'onViewClicked'");
        viewPadLineList = view;
        view.setOnClickListener(new b() {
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
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;

        // Removes the listener, which holds a reference to the dialog.
        viewPadLineList.setOnClickListener(null);
        viewPadLineList = null;
    }
}
