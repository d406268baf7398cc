/*
 * Binds PadAddItem's flAddPad to the fl_add_pad view in the given row view, failing in
 * findRequiredViewAsType if it is absent or of another type; unbind nulls the field and throws on
 * a second call.
 */
package com.baidu.bcpoem.core.device.biz.padgrid;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;

import butterknife.internal.Utils;

public class PadAddItem_ViewBinding implements Unbinder {
  public PadAddItem target;

  public PadAddItem_ViewBinding(PadAddItem target, View source) {
    this.target = target;

    target.flAddPad = Utils.findRequiredViewAsType(source, R.id.fl_add_pad, "field 'flAddPad'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PadAddItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flAddPad = null;
  }
}
