/*
 * Binds PadAssignmentItem's name and status text views from the row view by id and nulls them on
 * unbind. A second unbind throws because the target reference is cleared first.
 */
package com.baidu.bcpoem.core.transaction.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;

public class PadAssignmentItem_ViewBinding implements Unbinder {
  public PadAssignmentItem target;

  public PadAssignmentItem_ViewBinding(PadAssignmentItem target, View source) {
    this.target = target;

    // Either lookup throws if its id is missing from source or holds a view that is not a
    // TextView.
    target.mTvPadName = Utils.findRequiredViewAsType(source, R.id.tv_pad_name, "field 'mTvPadName'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    PadAssignmentItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPadName = null;
    target.mTvStatus = null;
  }
}
