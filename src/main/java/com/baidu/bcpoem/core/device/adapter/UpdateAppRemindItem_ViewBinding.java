/*
 * Binds the two views of an UpdateAppRemindItem by id. The constructor looks up the app icon
 * SimpleDraweeView and the select ImageView in the given view and assigns them to the item's
 * fields. unbind sets both fields back to null.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class UpdateAppRemindItem_ViewBinding implements Unbinder {

    public UpdateAppRemindItem target;

    @UiThread
    public UpdateAppRemindItem_ViewBinding(UpdateAppRemindItem target, View source) {
        this.target = target;

        target.mIvUpdateApp = Utils.findRequiredViewAsType(source, R.id.iv_update_app, "field 'mIvUpdateApp'", SimpleDraweeView.class);
        target.mIvAppSelect = Utils.findRequiredViewAsType(source, R.id.iv_app_select, "field 'mIvAppSelect'", ImageView.class);
    }

    @Override
    public void unbind() {
        UpdateAppRemindItem target = this.target;
        // A second unbind throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvUpdateApp = null;
        target.mIvAppSelect = null;
    }
}
