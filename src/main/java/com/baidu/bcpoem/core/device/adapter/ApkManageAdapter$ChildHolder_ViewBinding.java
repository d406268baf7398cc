/*
 * Fills the five fields of an ApkManageAdapter.ChildHolder from a child-row view: the APK grid,
 * plus the empty-state panel with its hint text, icon and reload button. Every id is required, so
 * the inflated child layout must contain all five or construction throws. unbind clears the same
 * fields and throws if it runs twice.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.uiutil.widget.MeasuredGridView;

import butterknife.internal.Utils;

public class ApkManageAdapter$ChildHolder_ViewBinding implements Unbinder {
  public ApkManageAdapter.ChildHolder target;

  public ApkManageAdapter$ChildHolder_ViewBinding(ApkManageAdapter.ChildHolder target, View source) {
    this.target = target;

    // The view is cast by class, so a view of another type under this id fails when binding
    // instead of later.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.mgv_upload_child, "field 'gridView'", MeasuredGridView.class);
    target.ivDefaultEmpty = Utils.findRequiredViewAsType(source, R.id.rl_load_empty, "field 'ivDefaultEmpty'", RelativeLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_default_hint, "field 'tvHint'", TextView.class);
    target.ivHint = Utils.findRequiredViewAsType(source, R.id.iv_default_empty, "field 'ivHint'", ImageView.class);
    target.tvReload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'tvReload'", TextView.class);
  }

  @Override
  public void unbind() {
    ApkManageAdapter.ChildHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.ivDefaultEmpty = null;
    target.tvHint = null;
    target.ivHint = null;
    target.tvReload = null;
  }
}
