/*
 * Wires a PurchaseNewNumDialog to its layout. The constructor looks up the title text, the cancel
 * and ok buttons, the input field and the minus and plus icons in the source view, stores the
 * typed ones on the dialog, and routes clicks on all four buttons to the dialog's single
 * onViewClicked. The four view* fields keep the clicked views so unbind can detach their
 * listeners. Unbind must run at most once, since a second call finds target cleared and throws.
 */
package com.baidu.bcpoem.core.transaction.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;

public class PurchaseNewNumDialog_ViewBinding implements Unbinder {
  public PurchaseNewNumDialog target;

  /**
   * Kept only so unbind can remove the click listener; minus and plus are held the same way.
   */
  public View viewCancel;

  public View viewOk;

  public View viewMinus;

  public View viewPlus;

  public PurchaseNewNumDialog_ViewBinding(final PurchaseNewNumDialog target, View source) {
    this.target = target;

    View view;
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    // findRequiredView throws if the id is missing from the layout, so a layout change that drops
    // a view fails here rather than with a later null.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancelView' and method 'onViewClicked'");
    target.cancelView = Utils.castView(view, R.id.cancel, "field 'cancelView'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "field 'okView' and method 'onViewClicked'");
    target.okView = Utils.castView(view, R.id.ok, "field 'okView'", TextView.class);
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    // Minus and plus are click-only: the dialog gets no field for them and tells them apart by id
    // in onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_minus, "method 'onViewClicked'");
    viewMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_plus, "method 'onViewClicked'");
    viewPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseNewNumDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.titleContent = null;
    target.cancelView = null;
    target.okView = null;
    target.etInput = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewMinus.setOnClickListener(null);
    viewMinus = null;
    viewPlus.setOnClickListener(null);
    viewPlus = null;
  }
}
