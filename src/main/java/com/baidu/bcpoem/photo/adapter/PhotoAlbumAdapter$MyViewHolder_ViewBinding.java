/*
 * Binds and releases the two views of a PhotoAlbumAdapter.MyViewHolder. The constructor looks up
 * imageView and textView in the item view by id and expected type and stores them on the holder.
 * unbind nulls both fields and drops the holder reference, and a second unbind throws
 * IllegalStateException.
 */
package com.baidu.bcpoem.photo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.libcommon.uiutil.widget.GalleryImageView;
import com.baidu.bcpoem.photo.R;

public class PhotoAlbumAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public PhotoAlbumAdapter.MyViewHolder target;

  public PhotoAlbumAdapter$MyViewHolder_ViewBinding(PhotoAlbumAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", GalleryImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoAlbumAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
