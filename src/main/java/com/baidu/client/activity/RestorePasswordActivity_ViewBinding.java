/*
 * Binds the activity's views by id into its public fields and sends clicks on six of them to
 * onViewClicked. The constructor looks up each required view under the given source root and casts
 * it to the field's type. It keeps each clickable view in its own field so unbind can detach its
 * listener later. unbind clears the target reference first, so a second call throws, and then
 * nulls every view field it set on the activity.
 */
package com.baidu.client.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.bcpoem.base.widget.VerificationCodeInputView;
import com.yishun.ysj.R;

/**
 * Implements Unbinder, so the bindings can be released through that interface.
 */
public class RestorePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. Null marks the bindings as already cleared.
   */
  public RestorePasswordActivity target;

  /**
   * Keeps the count-down view so unbind can remove its click listener. The next five fields do the
   * same for their views.
   */
  public View viewCountDown;

  public View viewDeleteName;

  public View viewDeletePsd;

  public View viewPasswordVisible;

  public View viewNext;

  public View viewConfirm;

  /**
   * Each lookup passes a description string that the Utils helpers report when an id is missing or
   * the view has another type.
   */
  public RestorePasswordActivity_ViewBinding(final RestorePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mUsernameText = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsernameText'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_count_down, "field 'mAdTime' and method 'onViewClicked'");
    target.mAdTime = Utils.castView(view, R.id.tv_count_down, "field 'mAdTime'", TextView.class);
    viewCountDown = view;
    // The debouncing listener forwards the click to onViewClicked, which then applies its own
    // ClickUtil double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTitleHint = Utils.findRequiredViewAsType(source, R.id.tv_title_hint, "field 'mTitleHint'", TextView.class);
    target.mTvSmsTitle = Utils.findRequiredViewAsType(source, R.id.tv_sms_title, "field 'mTvSmsTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete_name, "field 'mDeleteName' and method 'onViewClicked'");
    target.mDeleteName = Utils.castView(view, R.id.delete_name, "field 'mDeleteName'", ImageView.class);
    viewDeleteName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mPasswordText = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordText'", AutoCompleteTextView.class);
    target.mVcivCode = Utils.findRequiredViewAsType(source, R.id.vcivCode, "field 'mVcivCode'", VerificationCodeInputView.class);
    view = Utils.findRequiredView(source, R.id.delete_psd, "field 'mDeletePsd' and method 'onViewClicked'");
    target.mDeletePsd = Utils.castView(view, R.id.delete_psd, "field 'mDeletePsd'", ImageView.class);
    viewDeletePsd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_is_visible, "field 'mPasswordVisible' and method 'onViewClicked'");
    target.mPasswordVisible = Utils.castView(view, R.id.password_is_visible, "field 'mPasswordVisible'", ImageView.class);
    viewPasswordVisible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mSmsPrompt = Utils.findRequiredViewAsType(source, R.id.tv_sms_prompt, "field 'mSmsPrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'mNxtButton' and method 'onViewClicked'");
    target.mNxtButton = Utils.castView(view, R.id.next, "field 'mNxtButton'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The three layout containers get fields only, with no click listeners.
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mLayoutContent'", RelativeLayout.class);
    target.mPwdLayout = Utils.findRequiredViewAsType(source, R.id.pwd_ll, "field 'mPwdLayout'", LinearLayout.class);
    target.mLayoutVerfication = Utils.findRequiredViewAsType(source, R.id.ll_verfication, "field 'mLayoutVerfication'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RestorePasswordActivity target = this.target;
    // Copying to a local and then nulling the field makes any later unbind throw instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the activity's focus and keyboard listeners take their early-return
    // null checks.
    target.mUsernameText = null;
    target.mAdTime = null;
    target.mTitleHint = null;
    target.mTvSmsTitle = null;
    target.mDeleteName = null;
    target.mPasswordText = null;
    target.mVcivCode = null;
    target.mDeletePsd = null;
    target.mPasswordVisible = null;
    target.mSmsPrompt = null;
    target.mNxtButton = null;
    target.mBtnConfirm = null;
    target.mLayoutContent = null;
    target.mPwdLayout = null;
    target.mLayoutVerfication = null;

    // Each listener holds the activity, so it is detached before the view reference is dropped.
    viewCountDown.setOnClickListener(null);
    viewCountDown = null;
    viewDeleteName.setOnClickListener(null);
    viewDeleteName = null;
    viewDeletePsd.setOnClickListener(null);
    viewDeletePsd = null;
    viewPasswordVisible.setOnClickListener(null);
    viewPasswordVisible = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
