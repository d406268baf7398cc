/*
 * Fills a payment-option holder's icon, name, selection mark and description fields from its row
 * view by id, and releases them on unbind. The icon is a SimpleDraweeView, so it can load an image
 * from a URI. Unbind clears the target first, so a second call throws IllegalStateException.
 */
package com.baidu.bcpoem.core.transaction.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PaySelectionAdapter$PaySelectionViewHolder_ViewBinding implements Unbinder {
  public PaySelectionAdapter.PaySelectionViewHolder target;

  public PaySelectionAdapter$PaySelectionViewHolder_ViewBinding(
      PaySelectionAdapter.PaySelectionViewHolder target, View source) {
    this.target = target;

    // imageIcon and imgSelection read ids whose names differ from the field names, icon_pay_way
    // and icon_select_state.
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.icon_pay_way, "field 'imageIcon'", SimpleDraweeView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.imgSelection = Utils.findRequiredViewAsType(source, R.id.icon_select_state, "field 'imgSelection'", ImageView.class);
    target.tvPayDesc = Utils.findRequiredViewAsType(source, R.id.tv_pay_desc, "field 'tvPayDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    PaySelectionAdapter.PaySelectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIcon = null;
    target.tvPayWay = null;
    target.imgSelection = null;
    target.tvPayDesc = null;
  }
}
