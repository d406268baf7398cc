/*
 * Connects a GvipUpDialog to the views of its inflated layout. The constructor looks up five views
 * by id, stores them in the dialog's fields and routes clicks on the cancel and ok views to
 * onViewClicked. unbind reverses this and may run only once per binding.
 */
package com.baidu.bcpoem.basic.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.bcpoem.basic.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class GvipUpDialog_ViewBinding implements Unbinder {
  public GvipUpDialog target;

  public View cancelClickView;
  public View okClickView;

  public GvipUpDialog_ViewBinding(final GvipUpDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has the wrong
    // type, so the layout must contain all five ids.
    target.mTitleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'mTitleContent'", TextView.class);
    target.mDialogIv = Utils.findRequiredViewAsType(source, R.id.dialog_center_image, "field 'mDialogIv'", SimpleDraweeView.class);
    target.mMoneyLackView = Utils.findRequiredViewAsType(source, R.id.money_lack, "field 'mMoneyLackView'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancelView' and method 'onViewClicked'");
    target.mCancelView = Utils.castView(view, R.id.cancel, "field 'mCancelView'", TextView.class);
    // The clicked views are kept so unbind can detach their listeners.
    cancelClickView = view;
    // ButterKnife's debouncing listener drops a click that follows another before the next frame.
    // Both buttons share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "field 'mOkView' and method 'onViewClicked'");
    target.mOkView = Utils.castView(view, R.id.ok, "field 'mOkView'", TextView.class);
    okClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GvipUpDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleContent = null;
    target.mDialogIv = null;
    target.mMoneyLackView = null;
    target.mCancelView = null;
    target.mOkView = null;

    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    okClickView.setOnClickListener(null);
    okClickView = null;
  }
}
