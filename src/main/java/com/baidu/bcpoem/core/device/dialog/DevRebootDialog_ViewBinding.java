/*
 * Fills the five view fields of a DevRebootDialog from the given root view and clears them again
 * on unbind. Each lookup is required, so a missing view or one of the wrong type makes the
 * constructor throw.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;

public class DevRebootDialog_ViewBinding implements Unbinder {
  public DevRebootDialog target;

  public DevRebootDialog_ViewBinding(DevRebootDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.iconClose = Utils.findRequiredViewAsType(source, R.id.icon_close, "field 'iconClose'", ImageView.class);
    target.btnReboot = Utils.findRequiredViewAsType(source, R.id.btn_re_boot, "field 'btnReboot'", TextView.class);
    target.btnCustomService = Utils.findRequiredViewAsType(source, R.id.btn_custom_service, "field 'btnCustomService'", TextView.class);
  }

  @Override
  public void unbind() {
    DevRebootDialog target = this.target;
    // The first unbind nulls target, so a second unbind fails here instead of silently clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.iconClose = null;
    target.btnReboot = null;
    target.btnCustomService = null;
  }
}
