/*
 * Connects EnterDialog to its inflated layout. The constructor looks up each view by id, stores it
 * in the dialog's public fields, and routes clicks on the check row, cancel and OK views to
 * onViewClicked. Those three clickable views are also kept here, so unbind can detach their
 * listeners and clear every field the constructor set.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;

public class EnterDialog_ViewBinding implements Unbinder {
  public EnterDialog target;

  public View checkShowBarView;

  public View  cancelTextView;

  public View  okTextView;

  @UiThread
  public EnterDialog_ViewBinding(EnterDialog target, View source) {
    this.target = target;

    // The required lookups throw if the id is absent from the layout or the view has a different
    // type, naming the field in the message.
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.tvCheckHint = Utils.findRequiredViewAsType(source, R.id.tv_check_hint, "field 'tvCheckHint'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.check_show_bar, "field 'checkShowBar' and method 'onViewClicked'");
    target.checkShowBar = Utils.castView(view, R.id.check_show_bar, "field 'checkShowBar'", LinearLayout.class);
    checkShowBarView = view;
    // All three listeners forward to the same onViewClicked, which tells the views apart by id.
    // The debouncing wrapper drops a tap that arrives while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'cancelView' and method 'onViewClicked'");
    target.cancelView = Utils.castView(view, R.id.tv_cancel, "field 'cancelView'", TextView.class);
    cancelTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'okView' and method 'onViewClicked'");
    target.okView = Utils.castView(view, R.id.tv_ok, "field 'okView'", TextView.class);
    okTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterDialog target = this.target;
    // A second unbind fails here instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleContent = null;
    target.checkBox = null;
    target.tvCheckHint = null;
    target.checkShowBar = null;
    target.cancelView = null;
    target.okView = null;
    target.tvContent = null;

    // The listeners are removed so these views no longer hold a reference back to the dialog after
    // unbinding.
    checkShowBarView.setOnClickListener(null);
    checkShowBarView = null;
    cancelTextView.setOnClickListener(null);
    cancelTextView = null;
    okTextView.setOnClickListener(null);
    okTextView = null;
  }
}
