/*
 * Connects ReplacePadDialog's views to its public fields using ButterKnife. The constructor looks
 * up each required view in source and casts it into the dialog's field. It then routes clicks on
 * the checkbox row, cancel and OK views through debouncing listeners to onViewClicked. unbind
 * reverses this exactly once: it clears the dialog's fields and removes the listeners, and a
 * second call throws.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReplacePadDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public ReplacePadDialog target;
    /**
     * Kept here so that unbind can still remove the listener after the dialog's own field has been
     * set to null.
     */
    public View checkShowBarView;
    public View cancelView;
    public View okView;

    public ReplacePadDialog_ViewBinding(ReplacePadDialog target, View source) {
        this.target = target;

        // The lookup throws if the id is missing or has the wrong type, and the quoted string
        // appears only in that error message.
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", CheckBox.class);
        // One lookup serves both the field and the click handler, so the same View is cast into
        // mCheckShowBar and given the listener.
        View view = Utils.findRequiredView(source, R.id.check_show_bar, "field 'mCheckShowBar' and method 'onViewClicked'");
        target.mCheckShowBar = Utils.castView(view, R.id.check_show_bar, "field 'mCheckShowBar'", LinearLayout.class);
        checkShowBarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mCancelView' and method 'onViewClicked'");
        target.mCancelView = Utils.castView(view, R.id.tv_cancel, "field 'mCancelView'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mOkView' and method 'onViewClicked'");
        target.mOkView = Utils.castView(view, R.id.tv_ok, "field 'mOkView'", TextView.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReplacePadDialog target = this.target;
        // This guard makes unbind one-shot, and clearing target right after it means a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCheckBox = null;
        target.mCheckShowBar = null;
        target.mCancelView = null;
        target.mOkView = null;
        // Each anonymous listener holds target, so removing it drops that reference from the view.
        checkShowBarView.setOnClickListener(null);
        checkShowBarView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
