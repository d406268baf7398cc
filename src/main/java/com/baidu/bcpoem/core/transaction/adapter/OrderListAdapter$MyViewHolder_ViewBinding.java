/*
 * Connects an order-row holder's eight fields to views looked up by id in the row layout, and
 * releases them on unbind. The fields are a clickable container, five text views, a right-side
 * layout and the swipe-menu parent. Unbind nulls the stored target before the fields, so a second
 * call throws IllegalStateException.
 */
package com.baidu.bcpoem.core.transaction.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.transaction.widget.NoSlidingRelativeLayout;
import com.baidu.bcpoem.base.widget.swipemenu.SwipeMenuLayout;

public class OrderListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public OrderListAdapter.MyViewHolder target;

  public OrderListAdapter$MyViewHolder_ViewBinding(OrderListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.clCheckView = Utils.findRequiredViewAsType(source, R.id.cl_check_view, "field 'clCheckView'", ConstraintLayout.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    // The field name and the id differ here: tvOrderPrice reads the view with id
    // tv_order_money_num, so that id must stay in the layout.
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_money_num, "field 'tvOrderPrice'", TextView.class);
    target.rlRightView = Utils.findRequiredViewAsType(source, R.id.rl_right_view, "field 'rlRightView'", NoSlidingRelativeLayout.class);
    target.slParentView = Utils.findRequiredViewAsType(source, R.id.sl_parent_view, "field 'slParentView'", SwipeMenuLayout.class);
  }

  @Override
  public void unbind() {
    OrderListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail at the null check instead of running
    // again on a released holder.
    this.target = null;

    target.clCheckView = null;
    target.tvOrderTime = null;
    target.tvOrderStatus = null;
    target.tvOrderType = null;
    target.tvOrderName = null;
    target.tvOrderPrice = null;
    target.rlRightView = null;
    target.slParentView = null;
  }
}
