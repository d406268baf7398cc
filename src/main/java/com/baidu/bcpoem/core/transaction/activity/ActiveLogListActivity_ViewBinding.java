/*
 * Binds and releases the five view fields of ActiveLogListActivity through ButterKnife's Unbinder
 * contract. The constructor looks up each view by id under the source view. unbind clears those
 * fields and its own target reference, so the bindings can be released only once.
 */
package com.baidu.bcpoem.core.transaction.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.baidu.bcpoem.core.R;

public class ActiveLogListActivity_ViewBinding implements Unbinder {
  public ActiveLogListActivity target;

  public ActiveLogListActivity_ViewBinding(ActiveLogListActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ActiveLogListActivity_ViewBinding(ActiveLogListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, using the quoted field description, when the id is absent or
    // the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mXRefreshView = Utils.findRequiredViewAsType(source, R.id.x_refresh_container, "field 'mXRefreshView'", XRefreshView.class);
    target.mTextHintView = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'mTextHintView'", TextView.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", ConstraintLayout.class);
    target.mBtnToPay = Utils.findRequiredViewAsType(source, R.id.btn_to_pay, "field 'mBtnToPay'", TextView.class);
  }

  @Override
  public void unbind() {
    ActiveLogListActivity target = this.target;
    // Clearing target first makes unbind one-shot: a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mXRefreshView = null;
    target.mTextHintView = null;
    target.mLoadLayout = null;
    target.mBtnToPay = null;
  }
}
