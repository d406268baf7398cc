/*
 * Binds the five views of a group row to the fields of a SelectGroupPadAdapter.GroupBeanHolder and
 * later releases them. The constructor looks each view up by id under the row's root view and
 * stores it on the holder. unbind clears those same fields and drops the holder reference, so it
 * can run only once.
 */
package com.baidu.bcpoem.core.transaction.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;

import butterknife.internal.Utils;

public class SelectGroupPadAdapter$GroupBeanHolder_ViewBinding implements Unbinder {
  public SelectGroupPadAdapter.GroupBeanHolder target;

  /**
   * Each lookup is optional, so an id absent from the layout leaves that field null instead of
   * throwing; the quoted text only names the field in error messages.
   */
  public SelectGroupPadAdapter$GroupBeanHolder_ViewBinding(SelectGroupPadAdapter.GroupBeanHolder target, View source) {
    this.target = target;

    target.tvGroupName = Utils.findOptionalViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.cbSelect = Utils.findOptionalViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    target.flSelect = Utils.findOptionalViewAsType(source, R.id.fl_select, "field 'flSelect'", FrameLayout.class);
    target.llGroup = Utils.findOptionalViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    target.ivUpDownShow = Utils.findOptionalViewAsType(source, R.id.iv_up_down_show, "field 'ivUpDownShow'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectGroupPadAdapter.GroupBeanHolder target = this.target;
    // this.target is cleared before the fields, so a repeated unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupName = null;
    target.cbSelect = null;
    target.flSelect = null;
    target.llGroup = null;
    target.ivUpDownShow = null;
  }
}
