/*
 * Binds ManagePadPermissionActivity to its layout with ButterKnife. It fills sixteen of the
 * activity's fields, a TextView and an ImageView for each of eight permissions. It also puts
 * debounced click listeners on eight permission rows, and every listener calls the activity's
 * single onViewClicked, so that method must tell rows apart by view id. unbind undoes both steps.
 * It must run at most once, after which the activity's bound fields are null.
 */
package com.baidu.bcpoem.core.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;

/**
 * @Package : com.baidu.bcpoem.core.common.activity
 * @ClassName: ManagePadPermissionActivity_ViewBinding.java
 * @Description: java类作用描述: 绑定权限页面控件与点击事件
 */
public class ManagePadPermissionActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind. unbind sets it to null and uses it as the
     * already-cleared flag, so a second unbind throws instead of running again.
     */
    public ManagePadPermissionActivity target;

    /**
     * The eight row views are kept only so that unbind can detach their click listeners. The
     * activity itself gets no field for them.
     */
    public View microphonePermissionItem;
    public View cameraPermissionItem;
    public View focusInductionPermissionItem;
    public View stepMapPermissionItem;
    public View gradienterPermissionItem;
    public View lightPermissionItem;
    public View pressurePermissionItem;
    public View temperaturePermissionItem;

    public ManagePadPermissionActivity_ViewBinding(ManagePadPermissionActivity target) {
        // When only the activity is given, lookups search its window's decor view, which holds the
        // whole content hierarchy set by the activity.
        this(target, target.getWindow().getDecorView());
    }

    public ManagePadPermissionActivity_ViewBinding(final ManagePadPermissionActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class. The quoted text names the field in that error. A layout without any of
        // these ids fails here, when binding starts, rather than later.
        target.tvMicrophone = Utils.findRequiredViewAsType(source, R.id.tv_microphone, "field 'tvMicrophone'", TextView.class);
        target.ivMicrophone = Utils.findRequiredViewAsType(source, R.id.iv_microphone, "field 'ivMicrophone'", ImageView.class);
        target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tvCamera'", TextView.class);
        target.ivCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
        target.tvFocusInduction = Utils.findRequiredViewAsType(source, R.id.tv_focus_induction, "field 'tvFocusInduction'", TextView.class);
        target.ivFocusInduction = Utils.findRequiredViewAsType(source, R.id.iv_focus_induction, "field 'ivFocusInduction'", ImageView.class);
        target.tvStepMap = Utils.findRequiredViewAsType(source, R.id.tv_step_map, "field 'tvStepMap'", TextView.class);
        target.ivStepMap = Utils.findRequiredViewAsType(source, R.id.iv_step_map, "field 'ivStepMap'", ImageView.class);
        target.tvGradienter = Utils.findRequiredViewAsType(source, R.id.tv_gradienter, "field 'tvGradienter'", TextView.class);
        target.ivGradienter = Utils.findRequiredViewAsType(source, R.id.iv_gradienter, "field 'ivGradienter'", ImageView.class);
        target.tvLight = Utils.findRequiredViewAsType(source, R.id.tv_light, "field 'tvLight'", TextView.class);
        target.ivLight = Utils.findRequiredViewAsType(source, R.id.iv_light, "field 'ivLight'", ImageView.class);
        target.tvPressure = Utils.findRequiredViewAsType(source, R.id.tv_pressure, "field 'tvPressure'", TextView.class);
        target.ivPressure = Utils.findRequiredViewAsType(source, R.id.iv_pressure, "field 'ivPressure'", ImageView.class);
        target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
        target.ivTemperature = Utils.findRequiredViewAsType(source, R.id.iv_temperature, "field 'ivTemperature'", ImageView.class);
        // One local is reused for each row. A row is looked up, stored in its field, then given a
        // listener, and the same steps repeat for all eight rows.
        View view;
        view = Utils.findRequiredView(source, R.id.microphone_permission_item, "method 'onViewClicked'");
        microphonePermissionItem = view;
        // DebouncingOnClickListener drops a click that arrives before an earlier click's dispatch
        // has finished, so a fast double tap calls onViewClicked once. The inner class holds the
        // final target, so it keeps the activity reachable until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.camera_permission_item, "method 'onViewClicked'");
        cameraPermissionItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.focus_induction_permission_item, "method 'onViewClicked'");
        focusInductionPermissionItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.step_map_permission_item, "method 'onViewClicked'");
        stepMapPermissionItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gradienter_permission_item, "method 'onViewClicked'");
        gradienterPermissionItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.light_permission_item, "method 'onViewClicked'");
        lightPermissionItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pressure_permission_item, "method 'onViewClicked'");
        pressurePermissionItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.temperature_permission_item, "method 'onViewClicked'");
        temperaturePermissionItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ManagePadPermissionActivity target = this.target;
        // Guards against a second unbind. At this point this.target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the activity's views, so the binding no longer refers to the
        // activity even if a later line were to throw.
        this.target = null;
        target.tvMicrophone = null;
        target.ivMicrophone = null;
        target.tvCamera = null;
        target.ivCamera = null;
        target.tvFocusInduction = null;
        target.ivFocusInduction = null;
        target.tvStepMap = null;
        target.ivStepMap = null;
        target.tvGradienter = null;
        target.ivGradienter = null;
        target.tvLight = null;
        target.ivLight = null;
        target.tvPressure = null;
        target.ivPressure = null;
        target.tvTemperature = null;
        target.ivTemperature = null;

        // Listeners are removed before the references are dropped. Otherwise the row views, which
        // belong to the activity's hierarchy, would keep the anonymous listeners and the activity
        // they capture.
        microphonePermissionItem.setOnClickListener(null);
        microphonePermissionItem = null;
        cameraPermissionItem.setOnClickListener(null);
        cameraPermissionItem = null;
        focusInductionPermissionItem.setOnClickListener(null);
        focusInductionPermissionItem = null;
        stepMapPermissionItem.setOnClickListener(null);
        stepMapPermissionItem = null;
        gradienterPermissionItem.setOnClickListener(null);
        gradienterPermissionItem = null;
        lightPermissionItem.setOnClickListener(null);
        lightPermissionItem = null;
        pressurePermissionItem.setOnClickListener(null);
        pressurePermissionItem = null;
        temperaturePermissionItem.setOnClickListener(null);
        temperaturePermissionItem = null;
    }
}
