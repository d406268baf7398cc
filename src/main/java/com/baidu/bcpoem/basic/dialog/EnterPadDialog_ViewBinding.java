/*
 * Connects the prompt dialog to its layout by looking up the title, message, checkbox, checkbox
 * row and both buttons by id and assigning them to the dialog's fields. The checkbox row and the
 * two buttons each get a debouncing listener that forwards taps to onViewClicked, where the view
 * id selects the action. unbind nulls those fields, detaches the listeners and rejects a second
 * call.
 */
package com.baidu.bcpoem.basic.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.bcpoem.basic.R;

public class EnterPadDialog_ViewBinding implements Unbinder {
  public EnterPadDialog target;

  public View viewCheckShowBar;

  public View viewCancel;

  public View viewOk;

  /**
   * Every lookup is required, so a layout missing any of the six ids fails here rather than later
   * with a null field.
   */
  public EnterPadDialog_ViewBinding(final EnterPadDialog target, View source) {
    this.target = target;

    View view;
    // The checkbox itself gets no listener; its state is changed through the row's click handler.
    target.mTitleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'mTitleContent'", TextView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.check_show_bar, "field 'mCheckShowBar' and method 'onViewClicked'");
    target.mCheckShowBar = Utils.castView(view, R.id.check_show_bar, "field 'mCheckShowBar'", LinearLayout.class);
    // Held so unbind can detach the listener even after the dialog's own field is cleared.
    viewCheckShowBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancelView' and method 'onViewClicked'");
    target.mCancelView = Utils.castView(view, R.id.cancel, "field 'mCancelView'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "field 'mOkView' and method 'onViewClicked'");
    target.mOkView = Utils.castView(view, R.id.ok, "field 'mOkView'", TextView.class);
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    EnterPadDialog target = this.target;
    // Clearing target first makes this the guard: a repeated unbind throws instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleContent = null;
    target.mContentView = null;
    target.mCheckBox = null;
    target.mCheckShowBar = null;
    target.mCancelView = null;
    target.mOkView = null;

    // Listeners are removed so the views no longer forward taps to a dialog that has been unbound.
    viewCheckShowBar.setOnClickListener(null);
    viewCheckShowBar = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
