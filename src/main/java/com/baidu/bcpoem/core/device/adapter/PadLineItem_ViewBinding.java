/*
 * Connects a PadLineItem to its row layout. It finds the checked line view and the line text by id
 * and stores them in the item's fields. unbind nulls both fields, and delayTime checks for that
 * null to ignore results that arrive later.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;

import butterknife.internal.Utils;

public class PadLineItem_ViewBinding implements Unbinder {
  public PadLineItem target;

  public PadLineItem_ViewBinding(PadLineItem target, View source) {
    this.target = target;

    target.ctLine = Utils.findRequiredViewAsType(source, R.id.ct_line, "field 'ctLine'", AppCompatCheckedTextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
  }

  @Override
  public void unbind() {
    PadLineItem target = this.target;
    // unbind works only once; a second call throws because the target reference has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctLine = null;
    target.tvLine = null;
  }
}
