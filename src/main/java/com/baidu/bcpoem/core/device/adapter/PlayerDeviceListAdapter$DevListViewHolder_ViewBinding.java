/*
 * Binds the name and status text views of a DevListViewHolder row and clears them on unbind. The
 * holder's constructor reaches this class through ButterKnife.bind.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;

import butterknife.internal.Utils;

public class PlayerDeviceListAdapter$DevListViewHolder_ViewBinding implements Unbinder {
    public PlayerDeviceListAdapter.DevListViewHolder target;

    public PlayerDeviceListAdapter$DevListViewHolder_ViewBinding(PlayerDeviceListAdapter.DevListViewHolder devListViewHolder, View view) {
        this.target = devListViewHolder;
        // The lookups are optional, so a row layout without these ids leaves the fields null, and
        // onBindViewHolder would then fail on setText.
        devListViewHolder.tvPadName = Utils.findOptionalViewAsType(view, R.id.tv_pad_name, "field 'tvPadName'", TextView.class);
        devListViewHolder.tvPadStatus = Utils.findOptionalViewAsType(view, R.id.tv_pad_status, "field 'tvPadStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        PlayerDeviceListAdapter.DevListViewHolder devListViewHolder = this.target;
        // Clearing target before the fields makes unbind single-use: a repeat call skips this
        // block and reaches the IllegalStateException.
        if (devListViewHolder != null) {
            this.target = null;
            devListViewHolder.tvPadName = null;
            devListViewHolder.tvPadStatus = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
