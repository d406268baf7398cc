/*
 * Wires PayResultActivity's views by looking up six typed fields and the result button by id.
 * Debouncing click listeners on the result button and the close icon both forward to
 * onViewClicked. The two clicked views are kept in this binding's own fields so that unbind can
 * detach their listeners after nulling the activity's fields, and unbind may run only once.
 */
package com.baidu.bcpoem.core.transaction.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;

public class PayResultActivity_ViewBinding implements Unbinder {
    public PayResultActivity target;

    public View viewResultBtn;
    public View viewIconClose;

    public PayResultActivity_ViewBinding(PayResultActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
        this.target = target;

        View view;
        target.iconMsgTip = Utils.findRequiredViewAsType(source, R.id.icon_msg_tip, "field 'iconMsgTip'", ImageView.class);
        target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tvPayStatus, "field 'tvPayStatus'", TextView.class);
        target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tvPayWay, "field 'tvPayWay'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvPriceDesc = Utils.findRequiredViewAsType(source, R.id.tvPriceDesc, "field 'tvPriceDesc'", TextView.class);
        target.layoutPayNormalStatus = Utils.findRequiredViewAsType(source, R.id.layout_pay_normal_status, "field 'layoutPayNormalStatus'", LinearLayout.class);
        // The result button is looked up once and serves both as the mResultBtn field and as a
        // click source; castView checks that it is a Button.
        view = Utils.findRequiredView(source, R.id.result_btn, "field 'mResultBtn' and method 'onViewClicked'");
        target.mResultBtn = Utils.castView(view, R.id.result_btn, "field 'mResultBtn'", Button.class);
        viewResultBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The close icon gets no field on the activity; only this binding keeps it, through
        // viewIconClose, for unbinding.
        view = Utils.findRequiredView(source, R.id.icon_close, "method 'onViewClicked'");
        viewIconClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PayResultActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iconMsgTip = null;
        target.tvPayStatus = null;
        target.tvPayWay = null;
        target.tvPrice = null;
        target.tvPriceDesc = null;
        target.layoutPayNormalStatus = null;
        target.mResultBtn = null;

        // The listeners are removed so these views no longer hold the anonymous classes that
        // reference the activity.
        viewResultBtn.setOnClickListener(null);
        viewResultBtn = null;
        viewIconClose.setOnClickListener(null);
        viewIconClose = null;
    }
}
