/*
 * Binds the fragment's three @BindView fields to views found by id in the inflated layout, and
 * clears them again on unbind. findRequiredViewAsType throws if a view is missing or has the wrong
 * type, and its message names the field.
 */
package com.baidu.bcpoem.core.device.view.impl;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;

import butterknife.internal.Utils;

public class UploadApkManageFragment_ViewBinding implements Unbinder {

    public UploadApkManageFragment target;

    public UploadApkManageFragment_ViewBinding(UploadApkManageFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source,
                R.id.expandable_list_view, "field 'mListView'", ExpandableListView.class);
        target.mLoadingDataIcon = Utils.findRequiredViewAsType(source,
                R.id.loading_data, "field 'mLoadingDataIcon'", ImageView.class);
        target.loadLayout = Utils.findRequiredViewAsType(source,
                R.id.base_load_layout, "field 'loadLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        UploadApkManageFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mListView = null;
        target.mLoadingDataIcon = null;
        target.loadLayout = null;
    }
}
