/*
 * Fills PadLoadingItem's three footer fields from the row view by id; unbind clears them.
 */
package com.baidu.bcpoem.core.device.biz.padgrid;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;

import butterknife.internal.Utils;

public class PadLoadingItem_ViewBinding implements Unbinder {
  public PadLoadingItem target;

  public PadLoadingItem_ViewBinding(PadLoadingItem target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or the view has another type, so the row
    // view passed in must contain all three.
    target.mFooterContentLayout = Utils.findRequiredViewAsType(source, R.id.footer_content, "field 'mFooterContentLayout'", RelativeLayout.class);
    target.mLoadingBar = Utils.findRequiredViewAsType(source, R.id.loading_Bar, "field 'mLoadingBar'", ProgressBar.class);
    target.mTvLoadHint = Utils.findRequiredViewAsType(source, R.id.tv_load_hint, "field 'mTvLoadHint'", TextView.class);
  }

  @Override
  public void unbind() {
    PadLoadingItem target = this.target;
    // A second unbind throws because target is cleared on the first; after unbind the nulled
    // fields make PadLoadingItem.initView return without drawing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFooterContentLayout = null;
    target.mLoadingBar = null;
    target.mTvLoadHint = null;
  }
}
