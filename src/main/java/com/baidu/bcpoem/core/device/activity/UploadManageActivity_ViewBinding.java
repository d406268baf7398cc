/*
 * Looks up the upload-management screen's views by resource id, stores them in the activity's
 * fields, and sends clicks on four of them to the activity's onViewClicked. Each lookup is
 * required and fails when the id is absent, so the constructor must run after the activity's
 * content view is set. The four clickable views are also kept in this object's own fields so that
 * unbind can detach their listeners. unbind then clears every field it filled and may be called
 * only once.
 */
package com.baidu.bcpoem.core.device.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.uiutil.widget.NoTouchViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UploadManageActivity_ViewBinding implements Unbinder {
  public UploadManageActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own reference to this view
   * is cleared separately.
   */
  public View viewFunction;

  public View viewAutoInstall;

  public View viewUploadApk;

  public View viewSelect;

  /**
   * Uses the window's decor view as the search root, so any id anywhere in the activity's window
   * can be found.
   */
  public UploadManageActivity_ViewBinding(UploadManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadManageActivity_ViewBinding(final UploadManageActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.upload_viewpager, "field 'mViewPager'", NoTouchViewPager.class);
    // The description string appears only in the exception thrown when the id is missing, naming
    // the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.function, "field 'mUploadListBtn' and method 'onViewClicked'");
    target.mUploadListBtn = Utils.castView(view, R.id.function, "field 'mUploadListBtn'", TextView.class);
    viewFunction = view;
    // The debounced listener drops rapid repeat clicks; all four views share onViewClicked, so the
    // activity must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.ivUnReadTag = Utils.findRequiredViewAsType(source, R.id.iv_unread_tag, "field 'ivUnReadTag'", TextView.class);
    target.tvUpFileSize = Utils.findRequiredViewAsType(source, R.id.tv_up_file_size, "field 'tvUpFileSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_auto_install, "field 'llAutoInstall' and method 'onViewClicked'");
    target.llAutoInstall = Utils.castView(view, R.id.ll_auto_install, "field 'llAutoInstall'", LinearLayout.class);
    viewAutoInstall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.cbAutoInstall = Utils.findRequiredViewAsType(source, R.id.cb_auto_install, "field 'cbAutoInstall'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.upload_apk, "field 'mBtnUpload' and method 'onViewClicked'");
    target.mBtnUpload = Utils.castView(view, R.id.upload_apk, "field 'mBtnUpload'", TextView.class);
    viewUploadApk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvSelectedCount = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'tvSelectedCount'", TextView.class);
    target.tvDeviceNames = Utils.findRequiredViewAsType(source, R.id.tv_device_names, "field 'tvDeviceNames'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    viewSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    UploadManageActivity target = this.target;
    // A second unbind finds target already null and throws, so calling it twice is an error rather
    // than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mUploadListBtn = null;
    target.ivUnReadTag = null;
    target.tvUpFileSize = null;
    target.llAutoInstall = null;
    target.cbAutoInstall = null;
    target.mBtnUpload = null;
    target.tvSelectedCount = null;
    target.tvDeviceNames = null;
    target.tvSelect = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that reference the activity.
    viewFunction.setOnClickListener(null);
    viewFunction = null;
    viewAutoInstall.setOnClickListener(null);
    viewAutoInstall = null;
    viewUploadApk.setOnClickListener(null);
    viewUploadApk = null;
    viewSelect.setOnClickListener(null);
    viewSelect = null;
  }
}
