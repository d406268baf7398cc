/*
 * Fills the four view fields of a BaseSingleListFragment from its inflated layout and clears them
 * when the binding is released.
 */
package com.baidu.bcpoem.base.uibase.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.baidu.bcpoem.base.R;

public class BaseSingleListFragment_ViewBinding implements Unbinder {
    public BaseSingleListFragment target;

    /**
     * A missing id or a view of another class makes the required lookup throw rather than leave
     * the field null.
     */
    public BaseSingleListFragment_ViewBinding(BaseSingleListFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);

        target.mXRefreshView = Utils.findRequiredViewAsType(source, R.id.x_refresh_container, "field 'mXRefreshView'", XRefreshView.class);

        target.mTextHintView = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'mTextHintView'", TextView.class);

        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of running again.
        BaseSingleListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the fragment keeps no views from a destroyed hierarchy.
        target.mRecyclerView = null;

        target.mXRefreshView = null;

        target.mTextHintView = null;

        target.mLoadLayout = null;

    }
}
