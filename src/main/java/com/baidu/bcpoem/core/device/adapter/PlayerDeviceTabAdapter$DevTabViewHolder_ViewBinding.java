/*
 * Binds the label and container views of a DevTabViewHolder and clears them on unbind, which works
 * once per binding.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;

import butterknife.internal.Utils;

public class PlayerDeviceTabAdapter$DevTabViewHolder_ViewBinding implements Unbinder {
    public PlayerDeviceTabAdapter.DevTabViewHolder target;

    public PlayerDeviceTabAdapter$DevTabViewHolder_ViewBinding(PlayerDeviceTabAdapter.DevTabViewHolder devTabViewHolder, View view) {
        this.target = devTabViewHolder;
        // These ids, tv_tab_name and ll_tab_item, are also the ones PlayerGroupTabAdapter's binder
        // looks up. Optional lookup leaves a field null if the id is absent.
        devTabViewHolder.tvDeviceTabName = Utils.findOptionalViewAsType(view, R.id.tv_tab_name, "field 'tvDeviceTabName'", TextView.class);
        devTabViewHolder.llDeviceTabItem = Utils.findOptionalViewAsType(view, R.id.ll_tab_item, "field 'llDeviceTabItem'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PlayerDeviceTabAdapter.DevTabViewHolder devTabViewHolder = this.target;
        // target is cleared first, so a second unbind finds null and throws.
        if (devTabViewHolder != null) {
            this.target = null;
            devTabViewHolder.tvDeviceTabName = null;
            devTabViewHolder.llDeviceTabItem = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
