/*
 * Binds a DownloadDialog's message text view and progress bar to its layout and routes clicks on
 * the cancel view to the dialog's onViewClicked. unbind clears those fields and the cancel
 * listener, and throws if it is called a second time.
 */
package com.baidu.client.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yishun.ysj.R;

public class DownloadDialog_ViewBinding implements Unbinder {
    public DownloadDialog target;
    public View viewCancel;

    public DownloadDialog_ViewBinding(final DownloadDialog target, View source) {
        this.target = target;

        View view;
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", TextView.class);
        target.mPrgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mPrgressBar'", ProgressBar.class);
        // Throws if the layout has no cancel view. The reference is kept only so unbind can remove
        // the listener.
        view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancelView' and method 'onViewClicked'");
        // Only checks the view type; the dialog keeps no field for it
        Utils.castView(view, R.id.cancel, "field 'mCancelView'", TextView.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DownloadDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so a second unbind fails the null check above.
        this.target = null;

        target.mContentView = null;
        target.mPrgressBar = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
