/*
 * Binds views for GroupManageActivity. The constructor looks up each required view under source,
 * assigns it to the matching activity field, and wires the three clickable views to target.onClick
 * through debouncing listeners. unbind reverses this: it nulls every field, detaches the listeners
 * and marks the binding as cleared, so it can run only once.
 */
package com.baidu.bcpoem.core.device.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;

public class GroupManageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats a null target as already unbound.
   */
  public GroupManageActivity target;
  /**
   * Clickable views are kept so unbind can detach their listeners after the activity fields are
   * cleared.
   */
  public View viewAddGroup;
  public View viewSubmit;
  public View refreshView;

  public GroupManageActivity_ViewBinding(GroupManageActivity target) {
    // For an activity, the whole window's decor view is the root of the view search.
    this(target, target.getWindow().getDecorView());
  }

  public GroupManageActivity_ViewBinding(final GroupManageActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the description string goes into
    // that error message.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    View view;
    // Found once and then cast, so the same view is both the field and the click source.
    view = Utils.findRequiredView(source, R.id.tv_add_group, "field 'mTvAddGroup' and method 'onClick'");
    target.mTvAddGroup = Utils.castView(view, R.id.tv_add_group, "field 'mTvAddGroup'", TextView.class);
    viewAddGroup = view;
    // The DebouncingOnClickListener filters rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'mListView'", ExpandableListView.class);
    target.mLlPadMoveGroup = Utils.findRequiredViewAsType(source, R.id.ll_pad_move_group, "field 'mLlPadMoveGroup'", LinearLayout.class);
    target.tvSelectedTip = Utils.findRequiredViewAsType(source, R.id.tv_selected_tip, "field 'tvSelectedTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", TextView.class);
    target.mLoadGifView = Utils.findRequiredViewAsType(source, R.id.load_gif_view, "field 'mLoadGifView'", AVLoadingIndicatorView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", RelativeLayout.class);
    target.textHint = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'textHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onClick'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", TextView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivNoSignal = Utils.findRequiredViewAsType(source, R.id.iv_no_signal, "field 'ivNoSignal'", ImageView.class);
  }

  @Override
  public void unbind() {
    GroupManageActivity target = this.target;
    // Calling unbind a second time fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;
    target.mTvAddGroup = null;
    target.mListView = null;
    target.mLlPadMoveGroup = null;
    target.tvSelectedTip = null;
    target.tvSubmit = null;
    target.tvWarn = null;
    target.mLoadGifView = null;
    target.loadLayout = null;
    target.textHint = null;
    target.btnRefresh = null;
    target.ivNoSignal = null;

    // Detaches the listeners so the views no longer reference the activity.
    viewAddGroup.setOnClickListener(null);
    viewAddGroup = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
