/*
 * Looks up the six views of a file-list row by resource id and stores them in the matching public
 * fields of a FileManagementAdapter.MyViewHolder, then clears those fields again in unbind. The
 * constructor fills every field at once, so the holder can be used as soon as it is built, and
 * unbind may run only once per binding.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;

public class FileManagementAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public FileManagementAdapter.MyViewHolder target;

  public FileManagementAdapter$MyViewHolder_ViewBinding(FileManagementAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is not under source or the
    // view has another type, so a row layout missing any of these ids fails when the row is
    // created.
    target.fileIcon = Utils.findRequiredViewAsType(source, R.id.icon_file_img, "field 'fileIcon'", ImageView.class);
    target.fileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileName'", TextView.class);
    target.fileSize = Utils.findRequiredViewAsType(source, R.id.file_size, "field 'fileSize'", TextView.class);
    target.iconArrow = Utils.findRequiredViewAsType(source, R.id.icon_arrow, "field 'iconArrow'", ImageView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
  }

  @Override
  public void unbind() {
    FileManagementAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileIcon = null;
    target.fileName = null;
    target.fileSize = null;
    target.iconArrow = null;
    target.checkBox = null;
    target.ivLine = null;
  }
}
