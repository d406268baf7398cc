/*
 * Fills each view field of a group row holder by finding the required child view by id in the
 * row's root view and casting it to the expected widget type. ButterKnife throws if a view is
 * missing or of the wrong type. unbind clears those fields and the held holder reference, and
 * works only once: a second call finds the reference null and throws IllegalStateException.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;

import butterknife.internal.Utils;

public class SelectPadAdapter$GroupBeanHolder_ViewBinding implements Unbinder{
  public SelectPadAdapter.GroupBeanHolder target;

  public SelectPadAdapter$GroupBeanHolder_ViewBinding(SelectPadAdapter.GroupBeanHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    target.flSelect = Utils.findRequiredViewAsType(source, R.id.fl_select, "field 'flSelect'", FrameLayout.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    target.ivUpDownShow = Utils.findRequiredViewAsType(source, R.id.iv_up_down_show, "field 'ivUpDownShow'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectPadAdapter.GroupBeanHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupName = null;
    target.tvCount = null;
    target.cbSelect = null;
    target.flSelect = null;
    target.llGroup = null;
    target.ivUpDownShow = null;
  }
}
