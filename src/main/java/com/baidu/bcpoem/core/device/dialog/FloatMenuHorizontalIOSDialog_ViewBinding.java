/*
 * Binds FloatMenuHorizontalIOSDialog's required fl_content container to its flContent field and
 * throws if the layout lacks it. unbind clears that field again.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;

public class FloatMenuHorizontalIOSDialog_ViewBinding implements Unbinder {
  public FloatMenuHorizontalIOSDialog target;

  @UiThread
  public FloatMenuHorizontalIOSDialog_ViewBinding(FloatMenuHorizontalIOSDialog target, View source
      ) {
    this.target = target;

    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FloatMenuHorizontalIOSDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind hit the check above and throw.
    this.target = null;

    target.flContent = null;
  }
}
