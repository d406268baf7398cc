/*
 * Connects LoginNewUserFragment to its layout: it finds each required view by id, casts it to the
 * field's widget type and assigns it to the fragment. Five clickable views get debounced listeners
 * that forward to onViewClicked. The clickable views are also kept here, so that unbind can detach
 * their listeners and null every view field. The constructor must run on an inflated layout before
 * the fragment uses its views, and unbind may run only once.
 */
package com.baidu.bcpoem.core.user.view.impl;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;

public class LoginNewUserFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; it becomes null after unbind, which is how a second unbind is detected.
     */
    public LoginNewUserFragment target;

    /**
     * These five views are held only to remove their click listeners in unbind.
     */
    public View viewRestorePassword;
    public View viewLogin;
    public View viewWeixin;
    public View viewQq;
    public View viewBaidu;

    public LoginNewUserFragment_ViewBinding(final LoginNewUserFragment target, View source) {
        this.target = target;

        View view;
        // The description string identifies the field in the exception raised when the id is
        // missing or has another type.
        target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mLayoutBottom'", LinearLayout.class);
        target.mOther = Utils.findRequiredViewAsType(source, R.id.other, "field 'mOther'", LinearLayout.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUserName'", AutoCompleteTextView.class);
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", AutoCompleteTextView.class);
        target.mShowPassWord = Utils.findRequiredViewAsType(source, R.id.password_is_visible, "field 'mShowPassWord'", CheckBox.class);
        // The restore-password view fills a field and also takes a click handler, so it is found
        // first and then cast, and the same reference is kept for the listener.
        view = Utils.findRequiredView(source, R.id.restore_password, "field 'mRestorePassword' and method 'onViewClicked'");
        target.mRestorePassword = Utils.castView(view, R.id.restore_password, "field 'mRestorePassword'", TextView.class);
        viewRestorePassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onViewClicked'");
        target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", Button.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.contetn, "field 'layoutContent'", LinearLayout.class);
        target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
        target.layoutAll = Utils.findRequiredViewAsType(source, R.id.fragment_login, "field 'layoutAll'", RelativeLayout.class);
        // The three social-login views have no field on the fragment; only their click forwarding
        // is wired.
        view = Utils.findRequiredView(source, R.id.weixin, "method 'onViewClicked'");
        viewWeixin = view;
        viewWeixin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qq, "method 'onViewClicked'");
        viewQq = view;
        viewQq.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.baidu, "method 'onViewClicked'");
        viewBaidu = view;
        viewBaidu.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginNewUserFragment target = this.target;
        // Throws on a second call because the target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutBottom = null;
        target.mOther = null;
        target.mUserName = null;
        target.mPassword = null;
        target.mShowPassWord = null;
        target.mRestorePassword = null;
        target.mLogin = null;
        target.layoutContent = null;
        target.mProgressbar = null;
        target.layoutAll = null;

        // Listeners are detached so the views no longer reach the fragment after unbinding.
        viewRestorePassword.setOnClickListener(null);
        viewRestorePassword = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewWeixin.setOnClickListener(null);
        viewWeixin = null;
        viewQq.setOnClickListener(null);
        viewQq = null;
        viewBaidu.setOnClickListener(null);
        viewBaidu = null;
    }
}
