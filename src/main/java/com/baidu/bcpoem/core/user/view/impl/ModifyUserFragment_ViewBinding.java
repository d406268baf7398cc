/*
 * Binds ModifyUserFragment through ButterKnife. The constructor fills the fragment's row container
 * and add-account view from the inflated layout, and unbind clears both.
 */
package com.baidu.bcpoem.core.user.view.impl;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;

import butterknife.internal.Utils;

public class ModifyUserFragment_ViewBinding implements Unbinder {
  public ModifyUserFragment target;

  public ModifyUserFragment_ViewBinding(ModifyUserFragment target, View source) {
    this.target = target;

    // Fails immediately if either id is missing or is not a LinearLayout.
    target.mUserList = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mUserList'", LinearLayout.class);
    target.mAddNewUser = Utils.findRequiredViewAsType(source, R.id.add_ll, "field 'mAddNewUser'", LinearLayout.class);
  }

  @Override public void unbind() {
    ModifyUserFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserList = null;
    target.mAddNewUser = null;
  }
}
