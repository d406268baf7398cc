/*
 * Connects VersionDownloadDialog's layout to its five fields and routes taps on the close frame
 * and the continue button to the single onViewClicked(View), which branches on the view id. Each
 * tap passes through a DebouncingOnClickListener first. unbind clears the fields and both
 * listeners and works only once; a second call throws because target is already null.
 */
package com.baidu.bcpoem.core.version.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VersionDownloadDialog_ViewBinding implements Unbinder {

    public VersionDownloadDialog target;

    public View flCloseView;

    public View btnContinueView;

    public VersionDownloadDialog_ViewBinding(VersionDownloadDialog target, View source) {
        this.target = target;
        // Each lookup throws if source lacks the id or holds the wrong view type, so the layout
        // must contain all five views.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.fl_close, "field 'mFlClose' and method 'onViewClicked'");
        target.mFlClose = Utils.castView(view, R.id.fl_close, "field 'mFlClose'", FrameLayout.class);
        flCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                // The tapped view is passed on so onViewClicked can tell close from continue by
                // its id.
                target.onViewClicked(view);
            }
        });
        target.mTvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip_1, "field 'mTvTip1'", TextView.class);
        View view1;
        view1 = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onViewClicked'");
        target.btnContinue = Utils.castView(view1, R.id.btn_continue, "field 'btnContinue'", Button.class);
        btnContinueView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        VersionDownloadDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target here is what makes any later unbind fail at the check above.
        this.target = null;
        target.mProgressBar = null;
        target.mIvClose = null;
        target.mFlClose = null;
        target.mTvTip1 = null;
        target.btnContinue = null;

        // Removing both listeners stops the views from keeping the cleared dialog reachable.
        flCloseView.setOnClickListener(null);
        flCloseView = null;

        btnContinueView.setOnClickListener(null);
        btnContinueView = null;
    }
}
