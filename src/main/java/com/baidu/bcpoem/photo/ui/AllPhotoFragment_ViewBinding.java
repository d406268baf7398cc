/*
 * Binds AllPhotoFragment's RecyclerView from the inflated layout and clears it on unbind. unbind
 * drops its target first, so a second call throws IllegalStateException.
 */
package com.baidu.bcpoem.photo.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.photo.R;

public class AllPhotoFragment_ViewBinding implements Unbinder {
  public AllPhotoFragment target;

  public AllPhotoFragment_ViewBinding(AllPhotoFragment target, View source) {
    this.target = target;

    // Utils reports the field name if the recycler_view id is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllPhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
