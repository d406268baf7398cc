/*
 * Binds PermissionManagePadListActivity to its layout with ButterKnife. It fills five view fields
 * and routes clicks on the back button and the master switch into the activity's onViewClicked.
 * unbind clears those fields and both listeners, and it may run only once.
 */
package com.baidu.bcpoem.core.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;

/**
 * @Package : com.baidu.bcpoem.core.common.activity
 * @ClassName: PermissionManagePadListActivity_ViewBinding.java
 * @Description: 设置页权限管理列表页的控件与点击事件绑定
 */
public class PermissionManagePadListActivity_ViewBinding implements Unbinder {
    public PermissionManagePadListActivity target;

    public View ivAllSwitchView;
    public View backView;

    public PermissionManagePadListActivity_ViewBinding(PermissionManagePadListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PermissionManagePadListActivity_ViewBinding(final PermissionManagePadListActivity target, View source) {
        this.target = target;
        target.deviceList = Utils.findRequiredViewAsType(source, R.id.rlv_device_list, "field 'deviceList'", RecyclerView.class);
        View view;
        // iv_all_switch is both a bound field and a click target. It is looked up once here and
        // then cast, and the quoted text names both uses in any lookup error.
        view = Utils.findRequiredView(source, R.id.iv_all_switch, "field 'ivAllSwitch' and method 'onViewClicked'");
        // castView throws if the found view is not an ImageView.
        target.ivAllSwitch = Utils.castView(view, R.id.iv_all_switch, "field 'ivAllSwitch'", ImageView.class);
        ivAllSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivDivider = Utils.findRequiredViewAsType(source, R.id.iv_diver, "field 'ivDivider'", ImageView.class);
        target.tvAllowPermission = Utils.findRequiredViewAsType(source, R.id.tv_allow_permission, "field 'tvAllowPermission'", TextView.class);
        target.rlListEmpty = Utils.findRequiredViewAsType(source, R.id.rl_list_empty, "field 'rlListEmpty'", RelativeLayout.class);
        // The back button has no field in the activity. It is kept here only so that unbind can
        // remove its listener.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PermissionManagePadListActivity target = this.target;
        // target doubles as the already-cleared flag, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.deviceList = null;
        target.ivAllSwitch = null;
        target.ivDivider = null;
        target.tvAllowPermission = null;
        target.rlListEmpty = null;

        // The listeners capture the activity, so they are detached before the view references are
        // dropped.
        ivAllSwitchView.setOnClickListener(null);
        ivAllSwitchView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
