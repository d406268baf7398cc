/*
 * Fills an ApkManageAdapter.GroupHolder with the group header's title bar, title text and arrow
 * icon found under the given source view. All three ids are required and type-checked. unbind
 * nulls them again and refuses a second call with an IllegalStateException.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;

import butterknife.internal.Utils;

public class ApkManageAdapter$GroupHolder_ViewBinding implements Unbinder {
  public ApkManageAdapter.GroupHolder target;

  public ApkManageAdapter$GroupHolder_ViewBinding(ApkManageAdapter.GroupHolder target, View source) {
    this.target = target;

    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.upload_group_text, "field 'title'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.upload_group_arrow, "field 'arrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    ApkManageAdapter.GroupHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw at the check above.
    this.target = null;

    target.rlTitleBar = null;
    target.title = null;
    target.arrow = null;
  }
}
