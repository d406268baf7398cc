/*
 * Binds a PrivateAgreementDialog's title and message text views and sends clicks on its cancel and
 * ok views to the dialog's onViewClicked(View), which switches on the view id. Both clickable
 * views must be TextViews, although the dialog stores neither. The binding holds them only so it
 * can remove their listeners in unbind.
 */
package com.baidu.client.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yishun.ysj.R;

public class PrivateAgreementDialog_ViewBinding implements Unbinder {
    public PrivateAgreementDialog target;
    public View viewCancel;
    public View viewOk;

    /**
     * A missing id or wrong view type throws during construction, with the field or method from
     * the description string in the message.
     */
    public PrivateAgreementDialog_ViewBinding(final PrivateAgreementDialog target, View source) {
        this.target = target;

        View view;
        target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
        target.msgContent = Utils.findRequiredViewAsType(source, R.id.msg_content, "field 'msgContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancelView' and method 'onViewClicked'");
        // Only checks the view type; the dialog keeps no field for it
        Utils.castView(view, R.id.cancel, "field 'cancelView'", TextView.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ok, "field 'okView' and method 'onViewClicked'");
        Utils.castView(view, R.id.ok, "field 'okView'", TextView.class);
        viewOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PrivateAgreementDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw instead of touching the cleared views.
        this.target = null;

        target.titleContent = null;
        target.msgContent = null;

        // Removing the listeners breaks the link from the views back to this dialog.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewOk.setOnClickListener(null);
        viewOk = null;
    }
}
