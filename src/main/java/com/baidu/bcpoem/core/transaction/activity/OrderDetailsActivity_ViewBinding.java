/*
 * Binds OrderDetailsActivity's view fields by resource id from a root view, in ButterKnife's
 * Unbinder pattern, and nulls them all again on unbind.
 */
package com.baidu.bcpoem.core.transaction.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    public OrderDetailsActivity target;

    /**
     * Uses the window's decor view as the root, so the lookups search the whole window.
     */
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredViewAsType throws if tv_purchase_result is absent. castView on a plain
     * findViewById result and findOptionalViewAsType both leave the field null when the id is
     * missing, which is why the activity null-checks every other field.
     */
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
        this.target = target;

        target.mTvPurchaseResult = Utils.findRequiredViewAsType(source, R.id.tv_purchase_result, "field 'mTvPurchaseResult'", TextView.class);
        target.mTvOrderNo = Utils.castView(source.findViewById(R.id.tvOrderNo), R.id.tvOrderNo, "field 'mTvOrderNo'", TextView.class);
        target.mIvCopyOrderNo = Utils.castView(source.findViewById(R.id.iv_copy_order_no), R.id.iv_copy_order_no, "field 'mIvCopyOrderNo'", ImageView.class);
        target.mTvDevTime = Utils.castView(source.findViewById(R.id.tvDevTime), R.id.tvDevTime, "field 'mTvDevTime'", TextView.class);
        target.mTvPurchaseType = Utils.castView(source.findViewById(R.id.tvPurchaseType), R.id.tvPurchaseType, "field 'mTvPurchaseType'", TextView.class);
        target.mTvSetMenu = Utils.castView(source.findViewById(R.id.tvSetMenu), R.id.tvSetMenu, "field 'mTvSetMenu'", TextView.class);
        target.mTvActualPaid = Utils.castView(source.findViewById(R.id.tvActualPaid), R.id.tvActualPaid, "field 'mTvActualPaid'", TextView.class);
        target.mTvCount = Utils.castView(source.findViewById(R.id.tv_count), R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mTvName = Utils.castView(source.findViewById(R.id.tv_names), R.id.tv_names, "field 'mTvName'", TextView.class);
        target.mTvLook = Utils.castView(source.findViewById(R.id.tv_look), R.id.tv_look, "field 'mTvLook'", TextView.class);
        target.mTvPayWay = Utils.castView(source.findViewById(R.id.tvPayWay), R.id.tvPayWay, "field 'mTvPayWay'", TextView.class);
        target.tvFunction = Utils.castView(source.findViewById(R.id.tv_function), R.id.tv_function, "field 'tvFunction'", TextView.class);
        target.llRepay = Utils.findOptionalViewAsType(source, R.id.ll_repay, "field 'llRepay'", LinearLayout.class);
        target.ivStatusImg = Utils.findOptionalViewAsType(source, R.id.iv_status_img, "field 'ivStatusImg'", ImageView.class);
        target.llCloudPhone = Utils.findOptionalViewAsType(source, R.id.ll_cloud_phone, "field 'llCloudPhone'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPurchaseResult = null;
        target.mTvOrderNo = null;
        target.mIvCopyOrderNo = null;
        target.mTvDevTime = null;
        target.mTvPurchaseType = null;
        target.mTvSetMenu = null;
        target.mTvActualPaid = null;
        target.mTvCount = null;
        target.mTvName = null;
        target.mTvLook = null;
        target.mTvPayWay = null;
        target.tvFunction = null;
        target.llRepay = null;
        target.ivStatusImg = null;
        target.llCloudPhone = null;
    }
}
