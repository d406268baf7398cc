/*
 * Connects the dialog's two buttons to its fields and click handler for ButterKnife, and undoes
 * that in unbind. The constructor finds each required view by id, casts it to TextView and keeps
 * its own reference. It then installs a debouncing click listener that forwards to onViewClicked.
 * unbind clears the fields and listeners and throws if it is called a second time.
 */
package com.baidu.bcpoem.core.user.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DelLoginMachineDialog_ViewBinding implements Unbinder {
  public DelLoginMachineDialog target;

  /**
   * Held apart from target.tvOk so unbind can still detach the listener after the target's fields
   * are nulled.
   */
  public View viewTvOk;

  public View viewTvCancel;

  public DelLoginMachineDialog_ViewBinding(DelLoginMachineDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DelLoginMachineDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOk = null;
    target.tvCancel = null;

    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
