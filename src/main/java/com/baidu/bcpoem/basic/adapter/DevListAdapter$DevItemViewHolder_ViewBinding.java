/*
 * Attaches the three views of one device row to a DevListAdapter.DevItemViewHolder and later
 * detaches them. The constructor finds each view by id in the inflated row and casts it to the
 * field's type. unbind clears those fields and also this binding's own target reference, so a
 * second unbind call throws IllegalStateException.
 */
package com.baidu.bcpoem.basic.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.basic.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class DevListAdapter$DevItemViewHolder_ViewBinding implements Unbinder {
    public DevListAdapter.DevItemViewHolder target;

    public DevListAdapter$DevItemViewHolder_ViewBinding(DevListAdapter.DevItemViewHolder target, View source) {
        this.target = target;

        target.mIConDeviceLevel = Utils.findRequiredViewAsType(source, R.id.icon_device_level, "field 'mIConDeviceLevel'", SimpleDraweeView.class);
        target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
        target.mTvDeviceLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_device_left_time, "field 'mTvDeviceLeftTime'", TextView.class);
    }

    @Override
    public void unbind() {
        DevListAdapter.DevItemViewHolder target = this.target;
        // target is cleared before the holder fields are, so this check rejects any repeated
        // unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIConDeviceLevel = null;
        target.mTvDeviceName = null;
        target.mTvDeviceLeftTime = null;
    }
}
