/*
 * Binds CommonListDialog's rvDialogList to the required rv_dialog_list view in source, failing if
 * the id is absent, and clears it in unbind, which throws if called a second time.
 */
package com.baidu.bcpoem.basic.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.basic.R;

public class CommonListDialog_ViewBinding implements Unbinder {
  public CommonListDialog target;

  public CommonListDialog_ViewBinding(CommonListDialog target, View source) {
    this.target = target;

    target.rvDialogList = Utils.findRequiredViewAsType(source, R.id.rv_dialog_list, "field 'rvDialogList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommonListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDialogList = null;
  }
}
