/*
 * Binds BasicDialog's view fields to the views in its inflated layout and sends taps on the cancel
 * and ok views to the dialog's onViewClicked. The constructor looks each view up by id in source
 * and assigns it to the target. The two clickable views are also kept here so unbind can detach
 * their listeners. unbind may run once: it nulls every bound field, and a second call throws.
 */
package com.baidu.bcpoem.base.uibase.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.baidu.bcpoem.base.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BasicDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  public BasicDialog target;

  /**
   * Kept only so unbind can remove the listener, because the target's own mCancelView is nulled
   * before that step.
   */
  public View cancelClickView;

  public View okClickView;

  /**
   * Every lookup is required, so a layout missing any of these ids fails at once instead of
   * leaving a field null. The quoted text names the field in that failure.
   */
  public BasicDialog_ViewBinding(BasicDialog target, View source) {
    this.target = target;

    View view;
    target.mTitleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'mTitleContent'", TextView.class);
    target.mSecondTitleContent = Utils.findRequiredViewAsType(source, R.id.second_title_content, "field 'mSecondTitleContent'", TextView.class);
    target.mDivider1 = Utils.findRequiredViewAsType(source, R.id.dialog_divider_1, "field 'mDivider1'", ImageView.class);
    target.mCheckShowText = Utils.findRequiredViewAsType(source, R.id.check_show_text, "field 'mCheckShowText'", TextView.class);
    target.mCheckShowBar = Utils.findRequiredViewAsType(source, R.id.check_show_bar, "field 'mCheckShowBar'", LinearLayout.class);
    target.mDivider2 = Utils.findRequiredViewAsType(source, R.id.dialog_divider_2, "field 'mDivider2'", ImageView.class);
    target.mJumpTextView = Utils.findRequiredViewAsType(source, R.id.button_jump, "field 'mJumpTextView'", TextView.class);
    target.mJumpLayout = Utils.findRequiredViewAsType(source, R.id.jump_layout, "field 'mJumpLayout'", RelativeLayout.class);
    // Looked up as a plain View because the same object is cast into mCancelView and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancelView' and method 'onViewClicked'");
    target.mCancelView = Utils.castView(view, R.id.cancel, "field 'mCancelView'", TextView.class);
    cancelClickView = view;
    // The debouncing listener drops rapid repeat taps; both buttons call the same target method
    // with the view that was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mCancelLayout = Utils.findRequiredViewAsType(source, R.id.cancel_action_layout, "field 'mCancelLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ok, "field 'mOkView' and method 'onViewClicked'");
    target.mOkView = Utils.castView(view, R.id.ok, "field 'mOkView'", TextView.class);
    okClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mButtonLayout = Utils.findRequiredViewAsType(source, R.id.dialog_button_layout, "field 'mButtonLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BasicDialog target = this.target;
    // A second unbind fails fast here rather than calling setOnClickListener on the already-nulled
    // click views.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTitleContent = null;
    target.mSecondTitleContent = null;
    target.mDivider1 = null;
    target.mCheckShowText = null;
    target.mCheckShowBar = null;
    target.mDivider2 = null;
    target.mJumpTextView = null;
    target.mJumpLayout = null;
    target.mCancelView = null;
    target.mCancelLayout = null;
    target.mOkView = null;
    target.mButtonLayout = null;

    // Detaching the listeners stops later taps from reaching the released target.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    okClickView.setOnClickListener(null);
    okClickView = null;
  }
}
