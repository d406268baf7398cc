/*
 * Binds the views of a NewCommonDialog layout to the dialog's fields and sends clicks on three of
 * them (the check hint, cancel and ok views) to its single onViewClicked method. The constructor
 * looks up each view by id in source and keeps the three clickable views so that unbind can later
 * detach their listeners. unbind clears every bound field and listener, and throws if called a
 * second time.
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

public class NewCommonDialog_ViewBinding implements Unbinder {
  public NewCommonDialog target;

  /**
   * Held only so unbind can remove the click listener from this view; the same holds for the two
   * fields below.
   */
  public View tvCheckHintClickView;

  public View cancelClickView;

  public View okClickView;

  public NewCommonDialog_ViewBinding(final NewCommonDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception that names the field if the id is absent from source or
    // the view has the wrong type, so every one of these ids must exist in the layout.
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.msgContent = Utils.findRequiredViewAsType(source, R.id.msg_content, "field 'msgContent'", TextView.class);
    target.checkShowBar = Utils.findRequiredViewAsType(source, R.id.check_show_bar, "field 'checkShowBar'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    // One lookup serves both the field and the click handler, so the cast below and the listener
    // act on the same view object.
    view = Utils.findRequiredView(source, R.id.tv_check_hint, "field 'tvCheckHint' and method 'onViewClicked'");
    target.tvCheckHint = Utils.castView(view, R.id.tv_check_hint, "field 'tvCheckHint'", TextView.class);
    tvCheckHintClickView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancelView' and method 'onViewClicked'");
    target.cancelView = Utils.castView(view, R.id.cancel, "field 'cancelView'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "field 'okView' and method 'onViewClicked'");
    target.okView = Utils.castView(view, R.id.ok, "field 'okView'", TextView.class);
    okClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewCommonDialog target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call throws
    // here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleContent = null;
    target.llContent = null;
    target.msgContent = null;
    target.checkShowBar = null;
    target.checkBox = null;
    target.tvCheckHint = null;
    target.cancelView = null;
    target.okView = null;

    // Removing the listeners stops the views from keeping a reference to the dialog through the
    // anonymous listener classes.
    tvCheckHintClickView.setOnClickListener(null);
    tvCheckHintClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    okClickView.setOnClickListener(null);
    okClickView = null;
  }
}
