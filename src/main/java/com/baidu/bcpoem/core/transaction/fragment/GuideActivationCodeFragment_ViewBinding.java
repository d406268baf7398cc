/*
 * Wires the guide fragment's add and renew image views to onViewClicked with debouncing listeners,
 * and keeps both views so that unbind can detach them. No view fields of the fragment are bound.
 */
package com.baidu.bcpoem.core.transaction.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;

public class GuideActivationCodeFragment_ViewBinding implements Unbinder {
  public GuideActivationCodeFragment target;

  public View addPadView;
  public View renewPadView;

  public GuideActivationCodeFragment_ViewBinding(final GuideActivationCodeFragment target,
      View source) {
    this.target = target;

    View view;
    // Both views are required, so a layout missing either id fails here at bind time rather than
    // at click time.
    view = Utils.findRequiredView(source, R.id.iv_activation_add_pad, "method 'onViewClicked'");
    addPadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activation_renew_pad, "method 'onViewClicked'");
    renewPadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind runs only once: target is nulled here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listeners stops later clicks from reaching the fragment after unbinding.
    addPadView.setOnClickListener(null);
    addPadView = null;
    renewPadView.setOnClickListener(null);
    renewPadView = null;
  }
}
