/*
 * Binds three views from OrderPadAssignmentActivity's layout into its fields: a list and two text
 * views, each found by id under a given root view. unbind clears those fields again. The
 * one-argument constructor uses the window's decor view as the root, so the content view must
 * already be set.
 */
package com.baidu.bcpoem.core.transaction.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;

public class OrderPadAssignmentActivity_ViewBinding implements Unbinder {
    public OrderPadAssignmentActivity target;

    public OrderPadAssignmentActivity_ViewBinding(OrderPadAssignmentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderPadAssignmentActivity_ViewBinding(OrderPadAssignmentActivity target, View source) {
        this.target = target;

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mTvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'mTvCopy'", TextView.class);
        target.mTvRefund = Utils.findRequiredViewAsType(source, R.id.order_refund_tv, "field 'mTvRefund'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderPadAssignmentActivity target = this.target;
        // A second unbind call finds target already null and throws, so each binding can be
        // cleared only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRvList = null;
        target.mTvCopy = null;
        target.mTvRefund = null;
    }
}
