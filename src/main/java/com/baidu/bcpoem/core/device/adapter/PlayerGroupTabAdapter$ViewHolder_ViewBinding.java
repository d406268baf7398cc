/*
 * Binds the label and container views of PlayerGroupTabAdapter.ViewHolder and clears them on
 * unbind.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;

import butterknife.internal.Utils;

public class PlayerGroupTabAdapter$ViewHolder_ViewBinding implements Unbinder {
    public PlayerGroupTabAdapter.ViewHolder target;

    public PlayerGroupTabAdapter$ViewHolder_ViewBinding(PlayerGroupTabAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // Optional lookups: if the layout lacks an id, that field stays null and binding a tab
        // would then fail.
        viewHolder.tvGroupTabName = Utils.findOptionalViewAsType(view, R.id.tv_tab_name, "field 'tvGroupTabName'", TextView.class);
        viewHolder.llGroupTabItem = Utils.findOptionalViewAsType(view, R.id.ll_tab_item, "field 'llGroupTabItem'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PlayerGroupTabAdapter.ViewHolder viewHolder = this.target;
        // Clearing target first makes unbind single-use, so a second call throws.
        if (viewHolder != null) {
            this.target = null;
            viewHolder.tvGroupTabName = null;
            viewHolder.llGroupTabItem = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
