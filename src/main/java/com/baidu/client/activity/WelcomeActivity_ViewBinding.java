/*
 * Wires a WelcomeActivity to its layout with ButterKnife. The constructor looks up the welcome
 * text view and three clickable views in source, and stores the text view on the activity. Clicks
 * from all three clickable views go to the activity's single onViewClicked(View), which must tell
 * them apart by the view it receives. The clickable views are also kept in fields here so unbind
 * can detach their listeners and drop every reference, after which the binding cannot be reused.
 */
package com.baidu.client.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yishun.ysj.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
    public WelcomeActivity target;
    public View viewRegister;
    public View viewThirdPartyLogin;
    public View viewLogin;

    /**
     * Each lookup throws if the id is missing from source; the quoted description is used only in
     * that error message.
     */
    public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
        this.target = target;

        View view;
        target.tvWelcom = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvWelcom'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_third_part_login, "method 'onViewClicked'");
        viewThirdPartyLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WelcomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWelcom = null;

        viewThirdPartyLogin.setOnClickListener(null);
        viewThirdPartyLogin = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
    }
}
