/*
 * Binds the uploading-list activity's expandable list, bottom bar, size label and two buttons to
 * its fields, and routes clicks on the function and delete buttons to onViewClicked. Both
 * clickable views are held here so unbind can clear their listeners. unbind nulls all five
 * activity fields and throws if it is called again.
 */
package com.baidu.bcpoem.core.device.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UploadingListActivity_ViewBinding implements Unbinder {
  public UploadingListActivity target;

  public View viewFunction;

  public View viewDelete;

  public UploadingListActivity_ViewBinding(UploadingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadingListActivity_ViewBinding(final UploadingListActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'mListView'", ExpandableListView.class);
    // Looked up as a plain View first, so the same reference can be cast into tvFunction and also
    // kept in viewFunction for later listener removal.
    view = Utils.findRequiredView(source, R.id.function, "field 'tvFunction' and method 'onViewClicked'");
    target.tvFunction = Utils.castView(view, R.id.function, "field 'tvFunction'", TextView.class);
    viewFunction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.rlBottomBar = Utils.findRequiredViewAsType(source, R.id.rl_bottom_bar, "field 'rlBottomBar'", RelativeLayout.class);
    target.tvUpFileSize = Utils.findRequiredViewAsType(source, R.id.tv_up_file_size, "field 'tvUpFileSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewDelete = view;
    // Shares onViewClicked with the function button, so the handler must branch on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    UploadingListActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the listener views after they
    // were set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.tvFunction = null;
    target.rlBottomBar = null;
    target.tvUpFileSize = null;
    target.tvDelete = null;

    viewFunction.setOnClickListener(null);
    viewFunction = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
