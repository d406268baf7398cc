/*
 * Connects LoginMachineItem's three view fields to the views inside one row. The constructor looks
 * each view up by id in source as the required type, and unbind later sets the fields back to
 * null.
 */
package com.baidu.bcpoem.core.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;

import butterknife.internal.Utils;

public class LoginMachineItem_ViewBinding implements Unbinder {
    public LoginMachineItem target;

    public LoginMachineItem_ViewBinding(LoginMachineItem target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type.
        target.tvMachineName = Utils.findRequiredViewAsType(source, R.id.tv_machine_name, "field 'tvMachineName'", TextView.class);
        target.tvLoginTime = Utils.findRequiredViewAsType(source, R.id.tv_login_time, "field 'tvLoginTime'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        LoginMachineItem target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMachineName = null;
        target.tvLoginTime = null;
        target.ivArrow = null;
    }
}
