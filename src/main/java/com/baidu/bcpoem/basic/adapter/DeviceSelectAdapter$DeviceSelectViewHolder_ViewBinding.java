/*
 * Attaches the level icon, name text and selection mark of one device row to a
 * DeviceSelectAdapter.DeviceSelectViewHolder and later detaches them. The constructor looks up
 * each view by id in the row and casts it to the field's type. unbind nulls those fields and its
 * own target, so calling unbind twice throws IllegalStateException.
 */
package com.baidu.bcpoem.basic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.basic.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class DeviceSelectAdapter$DeviceSelectViewHolder_ViewBinding implements Unbinder {
    public DeviceSelectAdapter.DeviceSelectViewHolder target;

    public DeviceSelectAdapter$DeviceSelectViewHolder_ViewBinding(DeviceSelectAdapter.DeviceSelectViewHolder target, View source) {
        this.target = target;

        // Each view is required, so these lookups fail when the row layout lacks the id.
        target.mIvDeviceLevel = Utils.findRequiredViewAsType(source, R.id.iv_device_level, "field 'mIvDeviceLevel'", SimpleDraweeView.class);
        target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
        target.mIvDeviceSelect = Utils.findRequiredViewAsType(source, R.id.iv_device_select, "field 'mIvDeviceSelect'", ImageView.class);
    }

    @Override
    public void unbind() {
        DeviceSelectAdapter.DeviceSelectViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvDeviceLevel = null;
        target.mTvDeviceName = null;
        target.mIvDeviceSelect = null;
    }
}
