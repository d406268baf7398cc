/*
 * Binds the clipboard dialog's count label, clear-all button, list, add button and empty view by
 * id, and routes clicks on the clear-all and add views to the dialog's onClick. Butter Knife's
 * required-view lookups throw if an id is absent from the layout, and its debouncing listener
 * drops clicks that come too close together. unbind reverses everything and may be called only
 * once.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.baidu.bcpoem.base.widget.NoTouchRecyclerView;
import com.baidu.bcpoem.core.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewClipboardDialog_ViewBinding implements Unbinder {
    public NewClipboardDialog target;

    /**
     * Kept so unbind can detach their click listeners after the dialog fields are cleared.
     */
    public View viewAllClear;
    public View viewAdd;

    @UiThread
    public NewClipboardDialog_ViewBinding(NewClipboardDialog target, View source) {
        this.target = target;

        View view;
        target.mTvClipCount = Utils.findRequiredViewAsType(source, R.id.tv_clipboard_size, "field 'mTvClipCount'", TextView.class);
        // One lookup serves both the field and the click handler, so the same view is cast and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.tv_all_clear, "field 'mTvAllClear' and method 'onClick'");
        target.mTvAllClear = Utils.castView(view, R.id.tv_all_clear, "field 'mTvAllClear'", TextView.class);
        viewAllClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", com.baidu.bcpoem.base.widget.NoTouchRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
        target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", android.widget.ImageView.class);
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLLEmpty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewClipboardDialog target = this.target;
        // A second unbind fails because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvClipCount = null;
        target.mTvAllClear = null;
        target.mRvList = null;
        target.ivAdd = null;
        target.mLLEmpty = null;

        // Detaching the listeners drops their references to the dialog.
        viewAllClear.setOnClickListener(null);
        viewAllClear = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
    }
}
