/*
 * Binds the title TextView of AddActivationPadActivity and releases it through ButterKnife's
 * Unbinder contract. unbind clears the field and target, and a second call throws.
 */
package com.baidu.bcpoem.core.transaction.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;

public class AddActivationPadActivity_ViewBinding implements Unbinder {
  public AddActivationPadActivity target;

  public AddActivationPadActivity_ViewBinding(AddActivationPadActivity target) {
    // Searches from the decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddActivationPadActivity_ViewBinding(AddActivationPadActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
  }

  @Override
  public void unbind() {
    AddActivationPadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
  }
}
