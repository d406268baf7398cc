/*
 * Looks up the seven views of a group header row by id and stores them in a
 * GroupManageAdapter.GroupBeanHolder's public fields, then clears them again in unbind. All fields
 * are set in the constructor, so the adapter can set text and click listeners on them as soon as
 * the holder exists. Unbind may run only once.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;

public class GroupManageAdapter$GroupBeanHolder_ViewBinding implements Unbinder {
  public GroupManageAdapter.GroupBeanHolder target;

  public GroupManageAdapter$GroupBeanHolder_ViewBinding(GroupManageAdapter.GroupBeanHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup throw with the field name, so the header
    // layout must contain every id bound here.
    target.mRlGroup = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'mRlGroup'", RelativeLayout.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_group_pad_num, "field 'tvCount'", TextView.class);
    target.tvMoreGroup = Utils.findRequiredViewAsType(source, R.id.tv_more_group, "field 'tvMoreGroup'", TextView.class);
    target.rlOptGroup = Utils.findRequiredViewAsType(source, R.id.rl_opt_group, "field 'rlOptGroup'", RelativeLayout.class);
    target.ivDeleteGroup = Utils.findRequiredViewAsType(source, R.id.iv_delete_group, "field 'ivDeleteGroup'", ImageView.class);
    target.ivChangeGroup = Utils.findRequiredViewAsType(source, R.id.iv_change_group, "field 'ivChangeGroup'", ImageView.class);
  }

  @Override
  public void unbind() {
    GroupManageAdapter.GroupBeanHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlGroup = null;
    target.tvGroupName = null;
    target.tvCount = null;
    target.tvMoreGroup = null;
    target.rlOptGroup = null;
    target.ivDeleteGroup = null;
    target.ivChangeGroup = null;
  }
}
