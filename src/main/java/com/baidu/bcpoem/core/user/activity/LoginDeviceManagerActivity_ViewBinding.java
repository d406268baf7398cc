/*
 * Binds the activity's five view fields by id with ButterKnife, and checks the type of each one.
 * findRequiredViewAsType throws if a view is missing or of the wrong class. unbind nulls those
 * fields and the stored target, so a second call throws IllegalStateException.
 */
package com.baidu.bcpoem.core.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;

public class LoginDeviceManagerActivity_ViewBinding implements Unbinder {
  public LoginDeviceManagerActivity target;

  public LoginDeviceManagerActivity_ViewBinding(LoginDeviceManagerActivity target) {
    // With no source view given, lookups search the whole window starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LoginDeviceManagerActivity_ViewBinding(LoginDeviceManagerActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.avLoading = Utils.findRequiredViewAsType(source, R.id.base_load_gif_view, "field 'avLoading'", AVLoadingIndicatorView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvFailTip = Utils.findRequiredViewAsType(source, R.id.tv_fail_tip, "field 'tvFailTip'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginDeviceManagerActivity target = this.target;
    // The target is cleared first, so a repeated unbind is caught by this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.avLoading = null;
    target.llNoData = null;
    target.tvTip = null;
    target.tvFailTip = null;
  }
}
