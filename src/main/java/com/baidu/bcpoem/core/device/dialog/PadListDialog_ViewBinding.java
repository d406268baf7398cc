/*
 * Binds the three clickable views of PadListDialog's layout to its onViewClicked handler, and
 * drops those bindings again on unbind. Each click goes through a debouncing listener before
 * reaching the dialog, which runs its own fast-double-click check as well.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;

public class PadListDialog_ViewBinding implements Unbinder {
    public PadListDialog target;

    public View padlistBgView;
    public View deviceQuickSwitchView;
    public View groupNameView;

    public PadListDialog_ViewBinding(final PadListDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming this binding when the id is missing from the
        // layout, so all three ids must exist.
        view = Utils.findRequiredView(source, R.id.padlist_bg_view, "method 'onViewClicked'");
        padlistBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_device_quick_switch, "method 'onViewClicked'");
        deviceQuickSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_group_name, "method 'onViewClicked'");
        groupNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Unbinding is allowed only once; a second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clears each listener so the views no longer hold a reference to the dialog after
        // unbinding.
        padlistBgView.setOnClickListener(null);
        padlistBgView = null;
        deviceQuickSwitchView.setOnClickListener(null);
        deviceQuickSwitchView = null;
        groupNameView.setOnClickListener(null);
        groupNameView = null;
    }
}
