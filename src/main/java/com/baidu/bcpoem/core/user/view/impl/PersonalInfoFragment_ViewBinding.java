/*
 * Connects PersonalInfoFragment to its inflated layout. It looks up each required view by id,
 * casts it to the field's type and assigns it to the fragment, and routes clicks on six rows to
 * onViewClicked. Each clickable view is kept in its own field so unbind can later detach its
 * listener. unbind clears the fragment's view fields and the listeners and works only once; a
 * second call throws IllegalStateException.
 */
package com.baidu.bcpoem.core.user.view.impl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PersonalInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses null to mark the bindings as already cleared.
   */
  public PersonalInfoFragment target;

  /**
   * These clickable views are kept only so unbind can remove their listeners.
   */
  public View viewIconPortrait;

  public View viewUserNickName;

  public View viewUserPersonalData;

  public View viewUserEmail;

  public View viewChangePassword;

  public View viewUserPhone;

  public PersonalInfoFragment_ViewBinding(final PersonalInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout. The description names the field
    // and method so the error message points at them.
    view = Utils.findRequiredView(source, R.id.icon_portrait, "field 'mImageView' and method 'onViewClicked'");
    target.mImageView = Utils.castView(view, R.id.icon_portrait, "field 'mImageView'", SimpleDraweeView.class);
    viewIconPortrait = view;
    // DebouncingOnClickListener drops a click that follows closely on another, then forwards the
    // view to the fragment's shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Views that are only displayed are found and type-checked in one call and get no listener.
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_nick_name, "field 'userNickNameItem' and method 'onViewClicked'");
    target.userNickNameItem = Utils.castView(view, R.id.user_nick_name, "field 'userNickNameItem'", LinearLayout.class);
    viewUserNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_personal_data, "field 'userPersonalDataItem' and method 'onViewClicked'");
    target.userPersonalDataItem = Utils.castView(view, R.id.user_personal_data, "field 'userPersonalDataItem'", LinearLayout.class);
    viewUserPersonalData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mUserEmail = Utils.findRequiredViewAsType(source, R.id.user_email_num, "field 'mUserEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_email, "field 'userEmailItem' and method 'onViewClicked'");
    target.userEmailItem = Utils.castView(view, R.id.user_email, "field 'userEmailItem'", LinearLayout.class);
    viewUserEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_password, "field 'userChangePwItem' and method 'onViewClicked'");
    target.userChangePwItem = Utils.castView(view, R.id.change_password, "field 'userChangePwItem'", LinearLayout.class);
    viewChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The phone row gets only a click listener and no fragment field, so unbind has no target
    // field to clear for it.
    view = Utils.findRequiredView(source, R.id.user_phone, "method 'onViewClicked'");
    viewUserPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mNickName = null;
    target.userNickNameItem = null;
    target.userPersonalDataItem = null;
    target.mUserEmail = null;
    target.userEmailItem = null;
    target.userChangePwItem = null;
    target.mProgressBar = null;
    target.tvPhone = null;

    // Detaching the listeners drops the anonymous listeners, which hold the fragment, so the views
    // no longer reach it.
    viewIconPortrait.setOnClickListener(null);
    viewIconPortrait = null;
    viewUserNickName.setOnClickListener(null);
    viewUserNickName = null;
    viewUserPersonalData.setOnClickListener(null);
    viewUserPersonalData = null;
    viewUserEmail.setOnClickListener(null);
    viewUserEmail = null;
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
    viewUserPhone.setOnClickListener(null);
    viewUserPhone = null;
  }
}
