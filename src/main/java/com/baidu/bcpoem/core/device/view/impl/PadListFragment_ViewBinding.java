/*
 * Binds the nine views of PadListFragment's layout into its public fields and nulls them again on
 * unbind. findRequiredViewAsType throws when an id is missing from source or has another type, so
 * all nine fields are non-null from construction until unbind.
 */
package com.baidu.bcpoem.core.device.view.impl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;

public class PadListFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks that the bindings were already cleared.
   */
  public PadListFragment target;

  public PadListFragment_ViewBinding(PadListFragment target, View source) {
    this.target = target;

    target.mRcvPadList = Utils.findRequiredViewAsType(source, R.id.rcv_pad_list, "field 'mRcvPadList'", RecyclerView.class);
    target.padNoPad = Utils.findRequiredViewAsType(source, R.id.pad_no_pad, "field 'padNoPad'", FrameLayout.class);
    target.llGroupNoPad = Utils.findRequiredViewAsType(source, R.id.ll_group_no_pad, "field 'llGroupNoPad'", LinearLayout.class);
    target.tvGetNewPad = Utils.findRequiredViewAsType(source, R.id.tv_get_new_pad, "field 'tvGetNewPad'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'loading'", LinearLayout.class);
    target.mLoadGifView = Utils.findRequiredViewAsType(source, R.id.load_gif_view, "field 'mLoadGifView'", AVLoadingIndicatorView.class);
    target.mTextHintView = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'mTextHintView'", TextView.class);
    target.mBtnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'mBtnRefresh'", TextView.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PadListFragment target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields, so this binding keeps no reference to the fragment
    // afterwards.
    this.target = null;

    // From here on, the fragment's own null checks, for example in startLoad, are what keep late
    // calls from touching views.
    target.mRcvPadList = null;
    target.padNoPad = null;
    target.llGroupNoPad = null;
    target.tvGetNewPad = null;
    target.loading = null;
    target.mLoadGifView = null;
    target.mTextHintView = null;
    target.mBtnRefresh = null;
    target.mLoadLayout = null;
  }
}
