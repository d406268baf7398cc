/*
 * Wires a TimingDialog to its layout. The constructor finds the code field, obtain button,
 * progress bar, countdown label and the cancel and ok buttons in source, and assigns them to the
 * dialog's fields. It sends clicks on the three buttons to the dialog's onViewClicked. viewObtain,
 * viewCancel and viewOk keep those views so unbind can remove their listeners after nulling the
 * dialog's fields; unbind may be called once only.
 */
package com.baidu.bcpoem.core.transaction.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;

public class TimingDialog_ViewBinding implements Unbinder {
  public TimingDialog target;

  public View viewObtain;

  public View viewCancel;

  public View viewOk;

  public TimingDialog_ViewBinding(final TimingDialog target, View source) {
    this.target = target;

    View view;
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // The obtain button is both a field and a click target, so it is found once and then cast,
    // with the message naming both uses for a failed lookup.
    view = Utils.findRequiredView(source, R.id.obtain_button, "field 'mObtainButton' and method 'onViewClicked'");
    target.mObtainButton = Utils.castView(view, R.id.obtain_button, "field 'mObtainButton'", Button.class);
    viewObtain = view;
    // Clicks reach onViewClicked through ButterKnife's debouncing listener, so the dialog's own
    // isFastDoubleClick check is a second filter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mAdTime = Utils.findRequiredViewAsType(source, R.id.ad_time, "field 'mAdTime'", TextView.class);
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
    TimingDialog target = this.target;
    // A cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtCode = null;
    target.mObtainButton = null;
    target.mProgress = null;
    target.mAdTime = null;
    target.mCancelView = null;
    target.mOkView = null;

    viewObtain.setOnClickListener(null);
    viewObtain = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
