/*
 * Binds the single view SelectGroupActivity needs: it finds R.id.list under a root view and stores
 * it in mRecyclerView as a RecyclerView, and unbind clears that field again. The one-argument
 * constructor uses the window's decor view as that root.
 */
package com.baidu.bcpoem.core.device.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;

public class SelectGroupActivity_ViewBinding implements Unbinder {
  public SelectGroupActivity target;

  public SelectGroupActivity_ViewBinding(SelectGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectGroupActivity_ViewBinding(SelectGroupActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectGroupActivity target = this.target;
    // unbind may run only once, because target is set to null right after this check and a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
