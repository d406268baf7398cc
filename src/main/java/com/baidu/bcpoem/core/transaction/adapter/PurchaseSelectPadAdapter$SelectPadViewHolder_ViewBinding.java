/*
 * Binds the four views of a pad-selection row into the holder's fields by resource id, and sets
 * them back to null on unbind. The holder's constructor starts this binding through
 * ButterKnife.bind.
 */
package com.baidu.bcpoem.core.transaction.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PurchaseSelectPadAdapter$SelectPadViewHolder_ViewBinding implements Unbinder {
  public PurchaseSelectPadAdapter.SelectPadViewHolder target;

  public PurchaseSelectPadAdapter$SelectPadViewHolder_ViewBinding(
    PurchaseSelectPadAdapter.SelectPadViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, makes this constructor
    // throw, and the message names the quoted field.
    target.mIvPadSelect = Utils.findRequiredViewAsType(source, R.id.iv_pad_select, "field 'mIvPadSelect'", ImageView.class);
    target.mIvPadIcon = Utils.findRequiredViewAsType(source, R.id.iv_pad_icon, "field 'mIvPadIcon'", SimpleDraweeView.class);
    target.mTvPadName = Utils.findRequiredViewAsType(source, R.id.tv_pad_name, "field 'mTvPadName'", TextView.class);
    target.mTvPadLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_pad_left_time, "field 'mTvPadLeftTime'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchaseSelectPadAdapter.SelectPadViewHolder target = this.target;
    // Because target is cleared before the fields, a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPadSelect = null;
    target.mIvPadIcon = null;
    target.mTvPadName = null;
    target.mTvPadLeftTime = null;
  }
}
