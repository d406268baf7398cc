/*
 * Binds the three footer views of the pad list's bottom holder from an inflated item view, and
 * clears them again on unbind. The constructor must run first, and unbind can run only once.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;

public class PadListAdapter$BottomViewHolder_ViewBinding implements Unbinder {
  public PadListAdapter.BottomViewHolder target;

  public PadListAdapter$BottomViewHolder_ViewBinding(PadListAdapter.BottomViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a mismatched footer layout fails as soon as the holder is built.
    target.mFooterContentLayout = Utils.findRequiredViewAsType(source, R.id.footer_content, "field 'mFooterContentLayout'", RelativeLayout.class);
    target.mLoadingBar = Utils.findRequiredViewAsType(source, R.id.loading_Bar, "field 'mLoadingBar'", ProgressBar.class);
    target.mTvLoadHint = Utils.findRequiredViewAsType(source, R.id.tv_load_hint, "field 'mTvLoadHint'", TextView.class);
  }

  @Override
  public void unbind() {
    PadListAdapter.BottomViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFooterContentLayout = null;
    target.mLoadingBar = null;
    target.mTvLoadHint = null;
  }
}
