package com.baidu.bcpoem.core.user.view.impl;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;

import f.c.c_2;

public class ModifyUserFragment_ViewBinding implements Unbinder {
  public ModifyUserFragment target;

  public ModifyUserFragment_ViewBinding(ModifyUserFragment target, View source) {
    this.target = target;

    target.mUserList = c_2.d(source, R.id.ll, "field 'mUserList'", LinearLayout.class);
    target.mAddNewUser = c_2.d(source, R.id.add_ll, "field 'mAddNewUser'", LinearLayout.class);
  }

  @Override public void unbind() {
    ModifyUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserList = null;
    target.mAddNewUser = null;
  }
}
