/*
 * Binds the six views of a pad row to the fields of a SelectGroupPadAdapter.PadHolder and releases
 * them again. The constructor resolves each id under the row's root view and writes the view into
 * the matching holder field. unbind nulls the same fields plus the stored holder, so a second call
 * throws.
 */
package com.baidu.bcpoem.core.transaction.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;
import com.facebook.drawee.view.SimpleDraweeView;

import butterknife.internal.Utils;

public class SelectGroupPadAdapter$PadHolder_ViewBinding implements Unbinder {
  public SelectGroupPadAdapter.PadHolder target;

  /**
   * Lookups are optional: a missing id gives a null field, while a view of the wrong class raises
   * an error that names the field.
   */
  public SelectGroupPadAdapter$PadHolder_ViewBinding(SelectGroupPadAdapter.PadHolder target, View source) {
    this.target = target;

    target.tvPadName = Utils.findOptionalViewAsType(source, R.id.tv_pad_name, "field 'tvPadName'", TextView.class);
    target.tvTime = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.cbSelect = Utils.findOptionalViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    target.ivVip = Utils.findOptionalViewAsType(source, R.id.iv_vip, "field 'ivVip'", SimpleDraweeView.class);
    target.flSelect = Utils.findOptionalViewAsType(source, R.id.fl_select, "field 'flSelect'", FrameLayout.class);
    target.ivDivider = Utils.findOptionalViewAsType(source, R.id.iv_divider, "field 'ivDivider'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectGroupPadAdapter.PadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views once the row is
    // unbound.
    target.tvPadName = null;
    target.tvTime = null;
    target.cbSelect = null;
    target.ivVip = null;
    target.flSelect = null;
    target.ivDivider = null;
  }
}
