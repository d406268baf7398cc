/*
 * Finds the brand name text and selection icon under the given source view and stores them in a
 * BrandItem, failing if either id is missing or holds the wrong view type. unbind nulls both
 * fields and throws if it runs twice.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;

import butterknife.internal.Utils;

public class BrandItem_ViewBinding implements Unbinder {
  public BrandItem target;

  public BrandItem_ViewBinding(BrandItem target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_brand_model_name, "field 'tvName'", TextView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_brand_model_select, "field 'ivSelected'", ImageView.class);
  }

  @Override
  public void unbind() {
    BrandItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivSelected = null;
  }
}
