/*
 * Binds the toolbar function text view by id into ModifyActivity.mSaveView with ButterKnife, and
 * throws if it is missing or not a TextView. unbind clears the field and the stored target, and
 * throws if it was already cleared.
 */
package com.baidu.bcpoem.core.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;

public class ModifyActivity_ViewBinding implements Unbinder {
  public ModifyActivity target;

  public ModifyActivity_ViewBinding(ModifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyActivity_ViewBinding(ModifyActivity target, View source) {
    this.target = target;

    target.mSaveView = Utils.findRequiredViewAsType(source, R.id.tv_function, "field 'mSaveView'", TextView.class);
  }

  @Override
  public void unbind() {
    ModifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSaveView = null;
  }
}
