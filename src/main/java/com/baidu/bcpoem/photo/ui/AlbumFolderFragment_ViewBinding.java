/*
 * Binds AlbumFolderFragment's list, loading indicator, loading layout and hint text from an
 * inflated layout, and clears them on unbind. The constructor finds each id in source and assigns
 * it to the matching public field. The field-name string labels the error Utils raises if a view
 * is missing or has the wrong type. unbind drops its target before nulling the fields, so a second
 * call fails.
 */
package com.baidu.bcpoem.photo.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;
import com.baidu.bcpoem.photo.R;

public class AlbumFolderFragment_ViewBinding implements Unbinder {
  public AlbumFolderFragment target;

  public AlbumFolderFragment_ViewBinding(AlbumFolderFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadGifView = Utils.findRequiredViewAsType(source, R.id.load_gif_view, "field 'mLoadGifView'", AVLoadingIndicatorView.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", RelativeLayout.class);
    target.mLoadTv = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'mLoadTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumFolderFragment target = this.target;
    // A second unbind finds the target already null and throws IllegalStateException, not nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLoadGifView = null;
    target.mLoadLayout = null;
    target.mLoadTv = null;
  }
}
