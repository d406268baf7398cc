/*
 * Binds DevRenewActivity's thirteen view fields and wires five clickable views to its single
 * onClick through ButterKnife's Unbinder contract. Each clickable view is found once, cast to the
 * field type where a field exists, and kept in a field of this class. It is then given a
 * DebouncingOnClickListener that forwards to target.onClick, which dispatches by view id. unbind
 * nulls the activity fields, removes and forgets the five listeners, and clears target, so a
 * second call throws.
 */
package com.baidu.bcpoem.core.transaction.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;

public class DevRenewActivity_ViewBinding implements Unbinder {
  public DevRenewActivity target;

  /**
   * Held so unbind can detach the listeners. The activity has no field for btn_refresh, so
   * btnRefreshView is the only handle to it.
   */
  public View tvGroupView;
  public View ivAllSelectView;
  public View tvSubmitView;
  public View tvAllSelectView;
  public View btnRefreshView;

  public DevRenewActivity_ViewBinding(DevRenewActivity target) {
    // Searches from the decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it.
   */
  public DevRenewActivity_ViewBinding(final DevRenewActivity target, View source) {
    this.target = target;

    View view;
    // Uses findRequiredView then castView instead of one typed lookup, because the untyped view is
    // also needed for the listener. Both throw with the quoted description on a missing id or a
    // wrong type.
    view = Utils.findRequiredView(source, R.id.tv_group, "field 'tvGroup' and method 'onClick'");
    target.tvGroup = Utils.castView(view, R.id.tv_group, "field 'tvGroup'", TextView.class);
    tvGroupView = view;
    // DebouncingOnClickListener ignores a further click that comes before it re-enables itself on
    // the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view passed on lets onClick tell the five buttons apart by id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_all_select, "field 'ivAllSelect' and method 'onClick'");
    target.ivAllSelect = Utils.castView(view, R.id.iv_all_select, "field 'ivAllSelect'", ImageView.class);
    ivAllSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
    target.rcvPadList = Utils.findRequiredViewAsType(source, R.id.rcv_pad_list, "field 'rcvPadList'", RecyclerView.class);
    target.ctlContent = Utils.findRequiredViewAsType(source, R.id.ctl_content, "field 'ctlContent'", ConstraintLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", FrameLayout.class);
    target.tvPadEmptyOpt = Utils.findRequiredViewAsType(source, R.id.tv_pad_empty_opt, "field 'tvPadEmptyOpt'", TextView.class);
    target.rlPadEmpty = Utils.findRequiredViewAsType(source, R.id.rl_pad_empty, "field 'rlPadEmpty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.elvList = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'elvList'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'tvAllSelect' and method 'onClick'");
    target.tvAllSelect = Utils.castView(view, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
    tvAllSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tabRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_tab_list, "field 'tabRecyclerView'", RecyclerView.class);
    // btn_refresh is bound only for its click; there is no matching view field on the activity.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DevRenewActivity target = this.target;
    // Clearing target first makes unbind one-shot: a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroup = null;
    target.ivAllSelect = null;
    target.tvSelectNum = null;
    target.rcvPadList = null;
    target.ctlContent = null;
    target.llLoading = null;
    target.loadLayout = null;
    target.tvPadEmptyOpt = null;
    target.rlPadEmpty = null;
    target.tvSubmit = null;
    target.elvList = null;
    target.tvAllSelect = null;
    target.tabRecyclerView = null;

    // Detaching each listener drops the view's reference to it, and through it to the activity
    // captured inside. Nulling the field then lets the view go.
    tvGroupView.setOnClickListener(null);
    tvGroupView = null;
    ivAllSelectView.setOnClickListener(null);
    ivAllSelectView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvAllSelectView.setOnClickListener(null);
    tvAllSelectView = null;
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
  }
}
