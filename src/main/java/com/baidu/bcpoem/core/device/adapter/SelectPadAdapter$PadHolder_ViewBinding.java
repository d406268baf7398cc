/*
 * Fills each view field of a pad row holder by finding the required child view by id in the row's
 * root view and casting it to the expected type. A missing or mismatched view makes ButterKnife
 * throw. unbind clears the fields and drops the holder reference, and a second call throws
 * IllegalStateException.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;
import com.facebook.drawee.view.SimpleDraweeView;

import butterknife.internal.Utils;

public class SelectPadAdapter$PadHolder_ViewBinding implements Unbinder{
  public SelectPadAdapter.PadHolder target;

  public SelectPadAdapter$PadHolder_ViewBinding(SelectPadAdapter.PadHolder target, View source) {
    this.target = target;

    target.tvPadName = Utils.findRequiredViewAsType(source, R.id.tv_pad_name, "field 'tvPadName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    // The level icon is bound as a Fresco SimpleDraweeView so the adapter can set it either from a
    // drawable or from a URI.
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", SimpleDraweeView.class);
    target.flSelect = Utils.findRequiredViewAsType(source, R.id.fl_select, "field 'flSelect'", FrameLayout.class);
    target.ivDivider = Utils.findRequiredViewAsType(source, R.id.iv_divider, "field 'ivDivider'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectPadAdapter.PadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPadName = null;
    target.tvTime = null;
    target.cbSelect = null;
    target.ivVip = null;
    target.flSelect = null;
    target.ivDivider = null;
  }
}
