/*
 * Binds AddActivationPadFragment's view fields to views found by id in the source view. Clicks on
 * the apply button and on the hint toggle are routed to onViewClicked through debouncing
 * listeners. unbind reverses this by nulling the fragment's fields and detaching both listeners,
 * and it throws if called a second time.
 */
package com.baidu.bcpoem.core.transaction.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;

public class AddActivationPadFragment_ViewBinding implements Unbinder {
  public AddActivationPadFragment target;

  public View applyView;
  public View upDownView;

  public AddActivationPadFragment_ViewBinding(final AddActivationPadFragment target, View source) {
    this.target = target;

    View view;
    target.mActivationCode = Utils.findRequiredViewAsType(source, R.id.activation_code, "field 'mActivationCode'", EditText.class);
    // The apply view is both a field and a click target. It is found once, cast for mApply, and
    // kept in applyView so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.apply, "field 'mApply' and method 'onViewClicked'");
    target.mApply = Utils.castView(view, R.id.apply, "field 'mApply'", Button.class);
    applyView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, before onViewClicked
    // runs its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mIvUpDownShow = Utils.findRequiredViewAsType(source, R.id.iv_up_down_show, "field 'mIvUpDownShow'", ImageView.class);
    target.mRlHintContent = Utils.findRequiredViewAsType(source, R.id.rl_hint_content, "field 'mRlHintContent'", RelativeLayout.class);
    target.mTvAddActivationCode = Utils.findRequiredViewAsType(source, R.id.tv_add_activation_code, "field 'mTvAddActivationCode'", TextView.class);
    // rl_up_down_show has no field; the view is kept only so that unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.rl_up_down_show, "method 'onViewClicked'");
    upDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddActivationPadFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivationCode = null;
    target.mApply = null;
    target.mProgress = null;
    target.mIvUpDownShow = null;
    target.mRlHintContent = null;
    target.mTvAddActivationCode = null;

    applyView.setOnClickListener(null);
    applyView = null;
    upDownView.setOnClickListener(null);
    upDownView = null;
  }
}
