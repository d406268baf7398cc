/*
 * Wires the views of BatchOpSelectPadsActivity to its fields by resource id and routes taps on the
 * submit view to the activity's onClick. unbind then undoes all of it.
 */
package com.baidu.bcpoem.core.device.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BatchOpSelectPadsActivity_ViewBinding implements Unbinder {
  public BatchOpSelectPadsActivity target;

  public View tvSubmitView;

  public BatchOpSelectPadsActivity_ViewBinding(BatchOpSelectPadsActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BatchOpSelectPadsActivity_ViewBinding(final BatchOpSelectPadsActivity target,
      View source) {
    this.target = target;

    View view;
    target.llBatchOp = Utils.findRequiredViewAsType(source, R.id.ll_batch_op, "field 'llBatchOp'", LinearLayout.class);
    target.tvSelectedTip = Utils.findRequiredViewAsType(source, R.id.tv_selected_tip, "field 'tvSelectedTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // DebouncingOnClickListener drops taps that arrive too soon after another, on top of the
    // activity's own ClickUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", TextView.class);
  }

  @Override
  public void unbind() {
    BatchOpSelectPadsActivity target = this.target;
    // A second unbind throws, since the first call sets target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.llBatchOp = null;
    target.tvSelectedTip = null;
    target.tvSubmit = null;
    target.tvWarn = null;

    // The listener is removed so that the view no longer holds a reference to the activity after
    // unbinding.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
