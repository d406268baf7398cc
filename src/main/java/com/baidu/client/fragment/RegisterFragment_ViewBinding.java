/*
 * Binds the register-screen views into a RegisterFragment's fields and sends clicks on eight of
 * them to the fragment's one onViewClicked method through debouncing listeners. The constructor
 * looks up each required view by id under the given source view and casts it to the expected
 * widget type. It stores the result on the fragment, and it also keeps each clickable view in this
 * object so their listeners can be detached later. unbind clears the fragment's fields and those
 * listeners. It can run only once after construction, because a second call finds the fragment
 * reference already cleared and throws.
 */
package com.baidu.client.fragment;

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
import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;
import com.yishun.ysj.R;

/**
 * fragment_register布局里view注解
 */
public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set back to null by unbind, which is how unbind detects that it
   * already ran.
   */
  public RegisterFragment fragment;

  /**
   * This field and the seven View fields after it hold the clickable views only so unbind can
   * remove their listeners. Each is assigned once in the constructor.
   */
  public View tvLogin;

  public View deleteNameView;

  public View deletePsdView;

  public View passwordVisibleView;

  public View nextView;

  public View registerLoginView;

  public View haveNotReceiveView;

  public View countDownView;

  public RegisterFragment_ViewBinding(final RegisterFragment fragment, View source) {
    this.fragment = fragment;

    // Reused for each clickable view: it is looked up, cast into the fragment field, kept in this
    // object and then given a click listener.
    View view;
    // findRequiredView fails when the id is absent under source. The description string only names
    // the field and method in that failure message.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onViewClicked'");
    fragment.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    tvLogin = view;
    // The debouncing listener drops extra taps that arrive in quick succession. Every clickable
    // view forwards to the same onViewClicked, which has to tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    // Views without a click handler are looked up and cast in one call, with no reference kept in
    // this object.
    fragment.mTvRegister =
        Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    fragment.mAtUserName =
        Utils.findRequiredViewAsType(source, R.id.username, "field 'mAtUserName'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.delete_name, "field 'mDeleteName' and method 'onViewClicked'");
    fragment.mDeleteName = Utils.castView(view, R.id.delete_name, "field 'mDeleteName'", ImageView.class);
    deleteNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.mPassword =
        Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.delete_psd, "field 'mDeletePsd' and method 'onViewClicked'");
    fragment.mDeletePsd = Utils.castView(view, R.id.delete_psd, "field 'mDeletePsd'", ImageView.class);
    deletePsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_is_visible, "field 'mPasswordIsVisible' and method 'onViewClicked'");
    fragment.mPasswordIsVisible = Utils.castView(view, R.id.password_is_visible, "field 'mPasswordIsVisible'", ImageView.class);
    passwordVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.mSmsPrompt = Utils.findRequiredViewAsType(source, R.id.tv_sms_prompt, "field 'mSmsPrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'onViewClicked'");
    fragment.mNext = Utils.castView(view, R.id.next, "field 'mNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_login, "field 'mRegisterLogin' and method 'onViewClicked'");
    fragment.mRegisterLogin = Utils.castView(view, R.id.register_login, "field 'mRegisterLogin'", Button.class);
    registerLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.have_not_recevice, "field 'mHaveNotReceive' and method 'onViewClicked'");
    // The cast only checks that the view is a RelativeLayout. The fragment gets no field for it,
    // but the view is still kept here so its listener can be removed.
    Utils.castView(view, R.id.have_not_recevice, "field 'mHaveNotReceive'", RelativeLayout.class);
    haveNotReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    // The result is discarded, so this call only makes binding fail when the agreement layout is
    // missing or has another type.
    Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'mLlAgreement'", LinearLayout.class);
    fragment.tvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    fragment.mRegisterLayout = Utils.findRequiredViewAsType(source, R.id.register_layout, "field 'mRegisterLayout'", LinearLayout.class);
    fragment.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mLayoutContent'", RelativeLayout.class);
    fragment.mLoadGifView = Utils.findRequiredViewAsType(source, R.id.load_gif_view, "field 'mLoadGifView'", AVLoadingIndicatorView.class);
    fragment.mLoadTv = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'mLoadTv'", TextView.class);
    fragment.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", RelativeLayout.class);
    // As with the agreement layout, the lookup only enforces that this root layout exists as a
    // RelativeLayout.
    Utils.findRequiredViewAsType(source, R.id.fragment_register, "field 'mLayoutARegister'", RelativeLayout.class);
    fragment.mLayoutVerification = Utils.findRequiredViewAsType(source, R.id.ll_verfication, "field 'mLayoutVerification'", LinearLayout.class);
    fragment.mVcivCode = Utils.findRequiredViewAsType(source, R.id.vcivCode, "field 'mVcivCode'", VerificationCodeInputView.class);
    view = Utils.findRequiredView(source, R.id.tv_count_down, "field 'mTvCountDown' and method 'onViewClicked'");
    fragment.mTvCountDown = Utils.castView(view, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
    countDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The fragment is read into a local so the field can be cleared first. A null here means
    // unbind has already run.
    RegisterFragment target = this.fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Every fragment field the constructor set is cleared, so the fragment stops referencing the
    // bound views.
    target.mTvLogin = null;
    target.mTvRegister = null;
    target.mAtUserName = null;
    target.mDeleteName = null;
    target.mPassword = null;
    target.mDeletePsd = null;
    target.mPasswordIsVisible = null;
    target.mSmsPrompt = null;
    target.mNext = null;
    target.mRegisterLogin = null;
    target.tvUserAgreement = null;
    target.mRegisterLayout = null;
    target.mLayoutContent = null;
    target.mLoadGifView = null;
    target.mLoadTv = null;
    target.mLoadLayout = null;
    target.mLayoutVerification = null;
    target.mVcivCode = null;
    target.mTvCountDown = null;

    // Each listener is removed before its reference is dropped. These stored views are
    // dereferenced without null checks, so they rely on the constructor having finished.
    tvLogin.setOnClickListener(null);
    tvLogin = null;
    deleteNameView.setOnClickListener(null);
    deleteNameView = null;
    deletePsdView.setOnClickListener(null);
    deletePsdView = null;
    passwordVisibleView.setOnClickListener(null);
    passwordVisibleView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    registerLoginView.setOnClickListener(null);
    registerLoginView = null;
    haveNotReceiveView.setOnClickListener(null);
    haveNotReceiveView = null;
    countDownView.setOnClickListener(null);
    countDownView = null;
  }
}
