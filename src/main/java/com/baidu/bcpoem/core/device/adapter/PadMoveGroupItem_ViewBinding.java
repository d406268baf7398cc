/*
 * Fills the view fields of a PadMoveGroupItem from an inflated row and clears them again. The
 * constructor looks up each child view by id and casts it to the field's type. unbind releases the
 * item and all five views, and it can succeed only once for each binding object.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;

import butterknife.internal.Utils;

public class PadMoveGroupItem_ViewBinding implements Unbinder {
    public PadMoveGroupItem target;

    /**
     * Each lookup is optional, so a layout that lacks one of these ids leaves that field null
     * instead of failing here. Code using the item must allow for a null view.
     */
    public PadMoveGroupItem_ViewBinding(PadMoveGroupItem padMoveGroupItem, View view) {
        this.target = padMoveGroupItem;
        padMoveGroupItem.mTvGroupName = Utils.findOptionalViewAsType(view, R.id.tv_group_name, "field 'mTvGroupName'", TextView.class);
        padMoveGroupItem.mTvGroupPadNum = Utils.findOptionalViewAsType(view, R.id.tv_group_pad_num, "field 'mTvGroupPadNum'", TextView.class);
        padMoveGroupItem.mTvMoreGroup = Utils.findOptionalViewAsType(view, R.id.tv_more_group, "field 'mTvMoreGroup'", TextView.class);
        padMoveGroupItem.mRlGroup = Utils.findOptionalViewAsType(view, R.id.rl_group, "field 'mRlGroup'", RelativeLayout.class);
        padMoveGroupItem.mCbSelect = Utils.findOptionalViewAsType(view, R.id.cb_select, "field 'mCbSelect'", CheckBox.class);
    }

    @Override
    public void unbind() {
        PadMoveGroupItem padMoveGroupItem = this.target;
        // target also marks the binding as live. It is cleared first, so a second unbind call
        // finds null and throws.
        if (padMoveGroupItem != null) {
            this.target = null;
            padMoveGroupItem.mTvGroupName = null;
            padMoveGroupItem.mTvGroupPadNum = null;
            padMoveGroupItem.mTvMoreGroup = null;
            padMoveGroupItem.mRlGroup = null;
            padMoveGroupItem.mCbSelect = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
