/*
 * Binds a LoginFragment to views found under a root view and later unbinds them. The constructor
 * looks up each required view by resource id and stores typed references in the fragment's fields.
 * It also attaches debouncing click listeners that pass the clicked view to the fragment's
 * onViewClicked. The View fields keep the clickable views so that unbind can detach those
 * listeners. Construct it once the layout exists and call unbind exactly once; after that the
 * fragment's bound fields are null.
 */
package com.baidu.client.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.yishun.ysj.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value here marks the bindings as already released, so a second
   * unbind call throws.
   */
  public LoginFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; each View field below does the same
   * for one clickable view.
   */
  public View viewDeleteName;

  public View viewArrow;

  public View viewDeletePwd;

  public View viewPasswordVisible;

  public View viewLogin;

  public View viewForgetPassword;

  public View viewRegister;

  public View viewSwitchHost;

  public View viewAllPagerClick;

  public View viewClose;

  /**
   * Each lookup carries a description naming the field and method; ButterKnife puts it in the
   * error it raises when the id is absent or the view has another type, so a layout missing any of
   * these ids fails here.
   */
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.mUsernameText = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsernameText'", AutoCompleteTextView.class);
    // The raw View is found first and cast afterwards, so the same object can be stored typed in
    // the fragment and untyped in viewDeleteName for listener removal.
    view = Utils.findRequiredView(source, R.id.delete_name, "field 'mDeleteName' and method 'onViewClicked'");
    target.mDeleteName = Utils.castView(view, R.id.delete_name, "field 'mDeleteName'", ImageView.class);
    viewDeleteName = view;
    // The anonymous listener captures the final target parameter, so while it stays attached the
    // view keeps the fragment reachable; unbind detaches it. DebouncingOnClickListener filters
    // repeated rapid clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrow, "field 'mArrowButton' and method 'onViewClicked'");
    target.mArrowButton = Utils.castView(view, R.id.arrow, "field 'mArrowButton'", ImageView.class);
    viewArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPasswordText = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordText'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.delete_pwd, "field 'mDeletePwd' and method 'onViewClicked'");
    target.mDeletePwd = Utils.castView(view, R.id.delete_pwd, "field 'mDeletePwd'", ImageView.class);
    viewDeletePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_is_visible, "field 'mPasswordVisible' and method 'onViewClicked'");
    target.mPasswordVisible = Utils.castView(view, R.id.password_is_visible, "field 'mPasswordVisible'", ImageView.class);
    viewPasswordVisible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'mLoginLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onViewClicked'");
    target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "field 'mForgetPasswordButton' and method 'onViewClicked'");
    Utils.castView(view, R.id.forget_password, "field 'mForgetPasswordButton'", TextView.class);
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mLayoutContent'", LinearLayout.class);
    Utils.findRequiredViewAsType(source, R.id.top, "field 'mLayoutTop'", RelativeLayout.class);
    Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.register, "field 'mTvRegister' and method 'onViewClicked'");
    Utils.castView(view, R.id.register, "field 'mTvRegister'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    Utils.findRequiredViewAsType(source, R.id.fragment_login, "field 'mLayoutAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_switch_host, "field 'tvSwitchHost' and method 'onViewClicked'");
    target.tvSwitchHost = Utils.castView(view, R.id.tv_switch_host, "field 'tvSwitchHost'", TextView.class);
    viewSwitchHost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all_pager_click, "field 'mAllPagerClick' and method 'onViewClicked'");
    // This field receives the view as a plain View, with no cast.
    target.mAllPagerClick = view;
    viewAllPagerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click handler is bound for this id; the fragment gets no field, so viewClose is the
    // one reference kept to it.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and then nulled, so the rest of this call can clear the
    // fragment while any later call sees null and throws.
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields drops its references into the view hierarchy, so
    // fragment code running after unbind sees null instead of detached views.
    target.mUsernameText = null;
    target.mDeleteName = null;
    target.mArrowButton = null;
    target.mPasswordText = null;
    target.mDeletePwd = null;
    target.mPasswordVisible = null;
    target.mLogin = null;
    target.mLayoutContent = null;
    target.mIvLoading = null;
    target.tvSwitchHost = null;
    target.tvTitle = null;
    target.mAllPagerClick = null;

    // Each listener is removed before its reference is dropped, because the listeners hold the
    // fragment and would keep it reachable from the views.
    viewDeleteName.setOnClickListener(null);
    viewDeleteName = null;
    viewArrow.setOnClickListener(null);
    viewArrow = null;
    viewDeletePwd.setOnClickListener(null);
    viewDeletePwd = null;
    viewPasswordVisible.setOnClickListener(null);
    viewPasswordVisible = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewSwitchHost.setOnClickListener(null);
    viewSwitchHost = null;
    viewAllPagerClick.setOnClickListener(null);
    viewAllPagerClick = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
