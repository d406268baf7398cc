/*
 * Binds the activity's views by id from a root view and nulls them out again on unbind.
 */
package com.baidu.bcpoem.core.transaction.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.transaction.widget.SwipeMenuContainerRcyView;

import butterknife.internal.Utils;

public class OrderListActivity_ViewBinding implements Unbinder {
    public OrderListActivity target;

    /**
     * Uses the window's decor view as the root, so every id is looked up across the whole activity
     * layout.
     */
    public OrderListActivity_ViewBinding(OrderListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up each id, casts it to the given class, and fails with the
        // quoted field name in its message when the view is missing.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", SwipeMenuContainerRcyView.class);
        target.mXRefreshView = Utils.findRequiredViewAsType(source, R.id.x_refresh_container, "field 'mXRefreshView'", XRefreshView.class);
        target.mTextHintView = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'mTextHintView'", TextView.class);
        target.mIvHint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'mIvHint'", ImageView.class);
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", RelativeLayout.class);
        target.mBtnToPay = Utils.findRequiredViewAsType(source, R.id.btn_to_pay, "field 'mBtnToPay'", TextView.class);
        target.baseLoadLayout = Utils.findRequiredViewAsType(source, R.id.base_load_layout, "field 'baseLoadLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        OrderListActivity target = this.target;
        // Bindings can be cleared only once; a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mXRefreshView = null;
        target.mTextHintView = null;
        target.mIvHint = null;
        target.mLoadLayout = null;
        target.mBtnToPay = null;
        target.baseLoadLayout = null;
    }
}
