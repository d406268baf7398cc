/*
 * Connects the fragment to its layout: it looks up each view by id in source, stores the views in
 * the fragment's fields, and sends clicks on the apply button, the device selector row and the
 * hint toggle row to onViewClicked. unbind undoes this by clearing those fields and removing the
 * three listeners, and it may run only once.
 */
package com.baidu.bcpoem.core.transaction.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;
import com.facebook.drawee.view.SimpleDraweeView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivationPadContinueFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which unbind uses to detect a second call.
   */
  public ActivationPadContinueFragment target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  public View applyView;

  public View selectDeviceView;

  public View upDownShowView;

  /**
   * Each required lookup fails if its id is missing from source, with the quoted text naming the
   * field or method involved.
   */
  public ActivationPadContinueFragment_ViewBinding(final ActivationPadContinueFragment target,
      View source) {
    this.target = target;

    target.mActivationCode = Utils.findRequiredViewAsType(source, R.id.activation_code, "field 'mActivationCode'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.apply, "field 'mApply' and method 'onViewClicked'");
    target.mApply = Utils.castView(view, R.id.apply, "field 'mApply'", Button.class);
    applyView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before they reach onViewClicked, which
    // has its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ll_select_device, "field 'mSelectDeviceView' and method 'onViewClicked'");
    target.mSelectDeviceView = Utils.castView(view, R.id.ll_select_device, "field 'mSelectDeviceView'", LinearLayout.class);
    selectDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSelectDeviceLevel = Utils.findRequiredViewAsType(source, R.id.iv_select_device_level, "field 'mSelectDeviceLevel'", SimpleDraweeView.class);
    target.mSelectDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_select_device_name, "field 'mSelectDeviceName'", TextView.class);
    target.mRlHintContent = Utils.findRequiredViewAsType(source, R.id.rl_hint_content, "field 'mRlHintContent'", RelativeLayout.class);
    target.mIvUpDownShow = Utils.findRequiredViewAsType(source, R.id.iv_up_down_show, "field 'mIvUpDownShow'", ImageView.class);
    target.mTvRenewActivationPad = Utils.findRequiredViewAsType(source, R.id.tv_renew_activation_pad, "field 'mTvRenewActivationPad'", TextView.class);
    // rl_up_down_show has no fragment field and is only given a click listener.
    view = Utils.findRequiredView(source, R.id.rl_up_down_show, "method 'onViewClicked'");
    upDownShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivationPadContinueFragment target = this.target;
    // A second unbind throws instead of clearing state again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivationCode = null;
    target.mApply = null;
    target.mProgress = null;
    target.mSelectDeviceView = null;
    target.mSelectDeviceLevel = null;
    target.mSelectDeviceName = null;
    target.mRlHintContent = null;
    target.mIvUpDownShow = null;
    target.mTvRenewActivationPad = null;

    // Removing the listeners stops the views from calling into the fragment after unbind.
    applyView.setOnClickListener(null);
    applyView = null;
    selectDeviceView.setOnClickListener(null);
    selectDeviceView = null;
    upDownShowView.setOnClickListener(null);
    upDownShowView = null;
  }
}
