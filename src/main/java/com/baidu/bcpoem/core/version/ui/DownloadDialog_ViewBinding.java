/*
 * Connects DownloadDialog's layout to its fields: the constructor looks up the three views in
 * source, stores them on the dialog and routes cancel taps through a debouncing listener to
 * onViewClicked, and unbind undoes all of it. unbind works once; a second call finds target null
 * and throws.
 */
package com.baidu.bcpoem.core.version.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DownloadDialog_ViewBinding implements Unbinder {

    public DownloadDialog target;

    public View cancelView;

    public DownloadDialog_ViewBinding(DownloadDialog target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when source lacks the id or the view has another type, so
        // the layout must contain content, progress and cancel.
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancelView' and method 'onViewClicked'");
        target.mCancelView = Utils.castView(view, R.id.cancel, "field 'mCancelView'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DownloadDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mContentView = null;
        target.mProgressBar = null;
        target.mCancelView = null;

        // Removing the listener stops the view from keeping the cleared dialog reachable.
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
