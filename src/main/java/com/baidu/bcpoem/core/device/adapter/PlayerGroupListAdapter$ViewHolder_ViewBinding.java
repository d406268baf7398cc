/*
 * Binds the group name text view of PlayerGroupListAdapter.ViewHolder and clears it on unbind,
 * which works once per binding.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;

import butterknife.internal.Utils;

public class PlayerGroupListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public PlayerGroupListAdapter.ViewHolder target;

    public PlayerGroupListAdapter$ViewHolder_ViewBinding(PlayerGroupListAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // Optional lookup: a layout without tv_group_name leaves the field null.
        viewHolder.tvGroupName = Utils.findOptionalViewAsType(view, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    }

    @Override
    public void unbind() {
        PlayerGroupListAdapter.ViewHolder viewHolder = this.target;
        // target is cleared first, so a repeat unbind throws.
        if (viewHolder != null) {
            this.target = null;
            viewHolder.tvGroupName = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
