/*
 * Connects a ChangePasswordActivity to its view tree. The constructor finds each view by id under
 * the source view, checks its type and assigns it to the matching activity field. Clicks on the
 * six field icons and on the submit button go to the activity's onViewClicked through debouncing
 * listeners; the three text fields get no listener here. The seven clickable views are also kept
 * in fields of this object, so unbind, which may run only once, can detach their listeners after
 * nulling the activity's ten view fields.
 */
package com.baidu.bcpoem.core.user.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind uses a null value to detect a second call.
     */
    public ChangePasswordActivity target;

    /**
     * Private references to the clickable views, needed because unbind clears the activity's
     * copies before it removes the listeners.
     */
    public View viewOldDeletePwd;

    public View viewOldPasswordIsVisible;

    public View viewDeletePwd;

    public View viewPasswordIsVisible;

    public View viewDeletePwdConfirm;

    public View viewPasswordIsVisibleConfirm;

    public View viewChangePassword;

    /**
     * Searches from the decor view, so the content view must already be set; a missing id throws
     * from findRequiredView.
     */
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;

        // Throws with the quoted field name when the id is absent or the view is not an
        // AutoCompleteTextView.
        target.mOldPassword = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'mOldPassword'", AutoCompleteTextView.class);
        View oldDeletePwd = Utils.findRequiredView(source, R.id.old_delete_pwd, "field 'mOldDeletePwd' and method 'onViewClicked'");
        target.mOldDeletePwd = Utils.castView(oldDeletePwd, R.id.old_delete_pwd, "field 'mOldDeletePwd'", ImageView.class);
        viewOldDeletePwd = oldDeletePwd;
        // Every listener calls the same onViewClicked, which branches on view id. That method then
        // applies its own ClickUtil fast-click check after this debounce.
        oldDeletePwd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View oldPasswordIsVisible = Utils.findRequiredView(source, R.id.old_password_is_visible, "field 'mOldPasswordVisible' and method 'onViewClicked'");
        target.mOldPasswordVisible = Utils.castView(oldPasswordIsVisible, R.id.old_password_is_visible, "field 'mOldPasswordVisible'", ImageView.class);
        viewOldPasswordIsVisible = oldPasswordIsVisible;
        oldPasswordIsVisible.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The new and confirmation fields get no listener here; the activity adds their text
        // watchers itself in function().
        target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mNewPassword'", AutoCompleteTextView.class);
        View deletePwd = Utils.findRequiredView(source, R.id.delete_pwd, "field 'mDeletePwd' and method 'onViewClicked'");
        target.mDeletePwd = Utils.castView(deletePwd, R.id.delete_pwd, "field 'mDeletePwd'", ImageView.class);
        viewDeletePwd = deletePwd;
        deletePwd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View passwordIsVisible = Utils.findRequiredView(source, R.id.password_is_visible, "field 'mPasswordVisible' and method 'onViewClicked'");
        target.mPasswordVisible = Utils.castView(passwordIsVisible, R.id.password_is_visible, "field 'mPasswordVisible'", ImageView.class);
        viewPasswordIsVisible = passwordIsVisible;
        passwordIsVisible.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mAgainNewPassword = Utils.findRequiredViewAsType(source, R.id.password_confirm, "field 'mAgainNewPassword'", AutoCompleteTextView.class);
        View deletePwdConfirm = Utils.findRequiredView(source, R.id.delete_pwd_confirm, "field 'mDeletePwdConfirm' and method 'onViewClicked'");
        target.mDeletePwdConfirm = Utils.castView(deletePwdConfirm, R.id.delete_pwd_confirm, "field 'mDeletePwdConfirm'", ImageView.class);
        viewDeletePwdConfirm = deletePwdConfirm;
        deletePwdConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View passwordIsVisibleConfirm = Utils.findRequiredView(source, R.id.password_is_visible_confirm, "field 'mPasswordVisibleConfirm' and method 'onViewClicked'");
        target.mPasswordVisibleConfirm = Utils.castView(passwordIsVisibleConfirm, R.id.password_is_visible_confirm, "field 'mPasswordVisibleConfirm'", ImageView.class);
        viewPasswordIsVisibleConfirm = passwordIsVisibleConfirm;
        passwordIsVisibleConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The submit button's clicks go to the same method; whether the button is enabled is
        // decided later by the activity's text watchers.
        View changePassword = Utils.findRequiredView(source, R.id.change_password, "field 'mChangePassword' and method 'onViewClicked'");
        target.mChangePassword = Utils.castView(changePassword, R.id.change_password, "field 'mChangePassword'", Button.class);
        viewChangePassword = changePassword;
        changePassword.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a repeated unbind throw instead of touching the activity
        // again.
        ChangePasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOldPassword = null;
        target.mOldDeletePwd = null;
        target.mOldPasswordVisible = null;
        target.mNewPassword = null;
        target.mDeletePwd = null;
        target.mPasswordVisible = null;
        target.mAgainNewPassword = null;
        target.mDeletePwdConfirm = null;
        target.mPasswordVisibleConfirm = null;
        target.mChangePassword = null;

        // Removing each listener releases the anonymous class that captures the activity; the view
        // reference is then dropped as well.
        viewOldDeletePwd.setOnClickListener(null);
        viewOldDeletePwd = null;
        viewOldPasswordIsVisible.setOnClickListener(null);
        viewOldPasswordIsVisible = null;
        viewDeletePwd.setOnClickListener(null);
        viewDeletePwd = null;
        viewPasswordIsVisible.setOnClickListener(null);
        viewPasswordIsVisible = null;
        viewDeletePwdConfirm.setOnClickListener(null);
        viewDeletePwdConfirm = null;
        viewPasswordIsVisibleConfirm.setOnClickListener(null);
        viewPasswordIsVisibleConfirm = null;
        viewChangePassword.setOnClickListener(null);
        viewChangePassword = null;
    }
}
