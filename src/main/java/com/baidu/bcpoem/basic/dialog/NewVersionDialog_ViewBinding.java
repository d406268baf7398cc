/*
 * Binds NewVersionDialog's seven view fields from its layout and sends clicks on the update button
 * and the close area to the dialog's onViewClicked method. Each view is looked up by id in source,
 * and a missing id or wrong type throws at once. The two clickable views are kept so that unbind
 * can detach their listeners, and a second call to unbind throws.
 */
package com.baidu.bcpoem.basic.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.bcpoem.basic.R;

public class NewVersionDialog_ViewBinding implements Unbinder {
  public NewVersionDialog target;

  /**
   * Kept only so unbind can clear this view's listener; flCloseClickView below serves the same
   * purpose.
   */
  public View btnUpdateClickView;

  public View flCloseClickView;

  public NewVersionDialog_ViewBinding(final NewVersionDialog target, View source) {
    this.target = target;

    View view;
    target.mTitleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'mTitleContent'", TextView.class);
    target.mUpdateInfoContent = Utils.findRequiredViewAsType(source, R.id.content_updateInfo, "field 'mUpdateInfoContent'", TextView.class);
    target.mTvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip_1, "field 'mTvTip1'", TextView.class);
    target.mTvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip_2, "field 'mTvTip2'", TextView.class);
    // The same view fills mBtnUpdate and receives the debounced click listener, so one lookup
    // covers both bindings.
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'mBtnUpdate' and method 'onViewClicked'");
    target.mBtnUpdate = Utils.castView(view, R.id.btn_update, "field 'mBtnUpdate'", Button.class);
    btnUpdateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The close icon is bound as a field only, with no listener; taps are handled by the
    // surrounding fl_close area.
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_close, "field 'mFlClose' and method 'onViewClicked'");
    target.mFlClose = Utils.castView(view, R.id.fl_close, "field 'mFlClose'", FrameLayout.class);
    flCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewVersionDialog target = this.target;
    // After the first unbind, target is null, so a repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleContent = null;
    target.mUpdateInfoContent = null;
    target.mTvTip1 = null;
    target.mTvTip2 = null;
    target.mBtnUpdate = null;
    target.mIvClose = null;
    target.mFlClose = null;

    // Detaching the listeners drops their reference to the dialog, so the views no longer keep it
    // alive.
    btnUpdateClickView.setOnClickListener(null);
    btnUpdateClickView = null;
    flCloseClickView.setOnClickListener(null);
    flCloseClickView = null;
  }
}
