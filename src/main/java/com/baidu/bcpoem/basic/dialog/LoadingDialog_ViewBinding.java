/*
 * Binds the load_gif_view of a LoadingDialog's layout to its loadGifView field and clears that
 * field on unbind, which may run only once.
 */
package com.baidu.bcpoem.basic.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.basic.R;
import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;

public class LoadingDialog_ViewBinding implements Unbinder {
  public LoadingDialog target;

  public LoadingDialog_ViewBinding(LoadingDialog target, View source) {
    this.target = target;

    // Throws when the layout has no load_gif_view or that view is not an AVLoadingIndicatorView.
    target.loadGifView = Utils.findRequiredViewAsType(source, R.id.load_gif_view, "field 'loadGifView'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    LoadingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadGifView = null;
  }
}
