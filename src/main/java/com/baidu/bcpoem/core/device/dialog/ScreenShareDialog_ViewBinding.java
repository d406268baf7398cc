/*
 * Connects ScreenShareDialog to its layout using ButterKnife. The stop-share TextView is stored in
 * the dialog's field and also gets a click handler, while the close icon and the share button only
 * get handlers. Every handler goes through a debouncing listener to onViewClicked. Each clickable
 * view is kept in this object so that unbind can detach its listener after the dialog's field is
 * cleared, and unbind may run only once.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ScreenShareDialog_ViewBinding implements Unbinder {
    public ScreenShareDialog target;
    public View closeScreenShareView;
    public View iconCloseView;
    public View screenShareView;

    public ScreenShareDialog_ViewBinding(ScreenShareDialog target, View source) {
        this.target = target;

        // The stop button is the only view here that is also a field, because inflateView toggles
        // its visibility.
        View view = Utils.findRequiredView(source, R.id.tv_close_screen_share, "field 'tvCloseScreenShare' and method 'onViewClicked'");
        target.tvCloseScreenShare = Utils.castView(view, R.id.tv_close_screen_share, "field 'tvCloseScreenShare'", TextView.class);
        closeScreenShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Required even though no field holds it, so a layout without icon_close makes
        // construction throw.
        iconCloseView = Utils.findRequiredView(source, R.id.icon_close, "method 'onViewClicked'");
        iconCloseView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        screenShareView = Utils.findRequiredView(source, R.id.tv_screen_share, "method 'onViewClicked'");
        screenShareView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ScreenShareDialog target = this.target;
        // A second unbind throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCloseScreenShare = null;
        closeScreenShareView.setOnClickListener(null);
        closeScreenShareView = null;
        iconCloseView.setOnClickListener(null);
        iconCloseView = null;
        screenShareView.setOnClickListener(null);
        screenShareView = null;
    }
}
