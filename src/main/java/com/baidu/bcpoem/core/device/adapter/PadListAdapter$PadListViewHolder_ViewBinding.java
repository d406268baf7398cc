/*
 * Fills the seven view fields of a pad list row holder by looking up ids in the row view. unbind
 * later nulls the same seven fields, so the holder stops referencing those views. unbind works
 * once, and only after construction.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PadListAdapter$PadListViewHolder_ViewBinding implements Unbinder {
  public PadListAdapter.PadListViewHolder target;

  public PadListAdapter$PadListViewHolder_ViewBinding(PadListAdapter.PadListViewHolder target, View source) {
    this.target = target;

    // The state icon is looked up as a SimpleDraweeView, which is what lets the adapter call
    // setImageURI on it for pads that are not union type 1.
    target.mIvPadState = Utils.findRequiredViewAsType(source, R.id.icon_pad_state, "field 'mIvPadState'", SimpleDraweeView.class);
    target.mTvPadName = Utils.findRequiredViewAsType(source, R.id.tv_pad_name, "field 'mTvPadName'", TextView.class);
    target.mTvPadRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_pad_remain_time, "field 'mTvPadRemainTime'", TextView.class);
    target.mIvPadManage = Utils.findRequiredViewAsType(source, R.id.iv_pad_manage, "field 'mIvPadManage'", ImageView.class);
    target.mTvControlPad = Utils.findRequiredViewAsType(source, R.id.tv_control_pad, "field 'mTvControlPad'", TextView.class);
    target.mTvRenewPad = Utils.findRequiredViewAsType(source, R.id.tv_renew_pad, "field 'mTvRenewPad'", TextView.class);
    // Every findRequiredViewAsType throws if its id is absent from the layout or is bound to a
    // different view class. The quoted field name goes into that error message.
    target.mLlPadInfo = Utils.findRequiredViewAsType(source, R.id.ll_pad_info, "field 'mLlPadInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PadListAdapter.PadListViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind throws rather than nulling the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPadState = null;
    target.mTvPadName = null;
    target.mTvPadRemainTime = null;
    target.mIvPadManage = null;
    target.mTvControlPad = null;
    target.mTvRenewPad = null;
    target.mLlPadInfo = null;
  }
}
