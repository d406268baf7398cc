/*
 * Wires the four text views of an activation-record row holder to the views found by id in its row
 * layout, and clears them again on unbind. The constructor must run before the holder's fields are
 * read. Unbind works only once: the stored target is nulled first, so a second call throws.
 */
package com.baidu.bcpoem.core.transaction.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;

public class ActiveListAdapter$ActiveViewHolder_ViewBinding implements Unbinder {
  public ActiveListAdapter.ActiveViewHolder target;

  public ActiveListAdapter$ActiveViewHolder_ViewBinding(ActiveListAdapter.ActiveViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type, and the quoted field name goes into that message.
    target.tvActiveTime = Utils.findRequiredViewAsType(source, R.id.tv_active_time, "field 'tvActiveTime'", TextView.class);
    target.tvActiveType = Utils.findRequiredViewAsType(source, R.id.tv_active_type, "field 'tvActiveType'", TextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvActiveCode = Utils.findRequiredViewAsType(source, R.id.tv_active_code, "field 'tvActiveCode'", TextView.class);
  }

  @Override
  public void unbind() {
    ActiveListAdapter.ActiveViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActiveTime = null;
    target.tvActiveType = null;
    target.tvOrderName = null;
    target.tvActiveCode = null;
  }
}
