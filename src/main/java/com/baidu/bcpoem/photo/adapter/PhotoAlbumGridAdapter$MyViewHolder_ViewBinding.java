/*
 * Binds and releases the single GalleryImageView of a PhotoAlbumGridAdapter.MyViewHolder. The
 * constructor finds it in the cell view by id and expected type. unbind nulls it and the holder
 * reference, and calling unbind again throws IllegalStateException.
 */
package com.baidu.bcpoem.photo.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.libcommon.uiutil.widget.GalleryImageView;
import com.baidu.bcpoem.photo.R;

public class PhotoAlbumGridAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public PhotoAlbumGridAdapter.MyViewHolder target;

  public PhotoAlbumGridAdapter$MyViewHolder_ViewBinding(PhotoAlbumGridAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", GalleryImageView.class);
  }

  @Override
  public void unbind() {
    PhotoAlbumGridAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
