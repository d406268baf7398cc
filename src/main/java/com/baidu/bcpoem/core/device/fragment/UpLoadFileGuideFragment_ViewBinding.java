/*
 * Binds the guide fragment's four views from its inflated layout and routes clicks on both file
 * rows to onViewClicked. Each lookup is required, so a missing or wrongly typed view fails at bind
 * time. unbind must be called once; it clears the fragment's fields and detaches both listeners.
 */
package com.baidu.bcpoem.core.device.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpLoadFileGuideFragment_ViewBinding implements Unbinder {
  public UpLoadFileGuideFragment target;

  public View localityFileView;

  public View latelyFileView;

  public UpLoadFileGuideFragment_ViewBinding(final UpLoadFileGuideFragment target, View source) {
    this.target = target;

    View view;
    // The description strings only feed the exception message raised when the id is absent or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.rl_locality_file, "field 'rlLocalityFile' and method 'onViewClicked'");
    target.rlLocalityFile = Utils.castView(view, R.id.rl_locality_file, "field 'rlLocalityFile'", RelativeLayout.class);
    // The row view is kept so unbind can later remove the listener it set.
    localityFileView = view;
    // The debouncing listener drops a click that follows too closely after another before
    // forwarding, which adds to the ClickUtil check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lately_file, "field 'rlLatelyFile' and method 'onViewClicked'");
    target.rlLatelyFile = Utils.castView(view, R.id.rl_lately_file, "field 'rlLatelyFile'", RelativeLayout.class);
    latelyFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two layouts get no listener, so a typed lookup alone is enough.
    target.llLoadEmpty = Utils.findRequiredViewAsType(source, R.id.ll_load_empty, "field 'llLoadEmpty'", LinearLayout.class);
    target.llFileGuide = Utils.findRequiredViewAsType(source, R.id.ll_file_guide, "field 'llFileGuide'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UpLoadFileGuideFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLocalityFile = null;
    target.rlLatelyFile = null;
    target.llLoadEmpty = null;
    target.llFileGuide = null;

    // Removing the listeners stops the rows from keeping the fragment reachable after unbind.
    localityFileView.setOnClickListener(null);
    localityFileView = null;
    latelyFileView.setOnClickListener(null);
    latelyFileView = null;
  }
}
