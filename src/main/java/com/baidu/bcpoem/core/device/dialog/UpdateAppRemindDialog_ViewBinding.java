/*
 * Connects UpdateAppRemindDialog to its layout. The constructor looks up seven views in the
 * inflated source view and stores each one in the dialog's matching field, and unbind later sets
 * those fields back to null.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.base.widget.LimitMaxHeightScrollView;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.uiutil.widget.InnerRecyclerView;

public class UpdateAppRemindDialog_ViewBinding implements Unbinder {

    public UpdateAppRemindDialog target;

    public UpdateAppRemindDialog_ViewBinding(UpdateAppRemindDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when a view id is missing from the layout or has the wrong
        // type, so a change to the layout fails here instead of causing a null field later.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mScrollView'", LimitMaxHeightScrollView.class);
        target.mInstallAppLayout = Utils.findRequiredViewAsType(source, R.id.ll_install_app, "field 'mInstallAppLayout'", LinearLayout.class);
        target.mInstallAppRcvList = Utils.findRequiredViewAsType(source, R.id.rcv_install_app, "field 'mInstallAppRcvList'", InnerRecyclerView.class);
        target.mNeedUpdateLayout = Utils.findRequiredViewAsType(source, R.id.ll_need_update_app, "field 'mNeedUpdateLayout'", LinearLayout.class);
        target.mNeedUpdateRcvList = Utils.findRequiredViewAsType(source, R.id.rcv_need_update_app, "field 'mNeedUpdateRcvList'", InnerRecyclerView.class);
        target.mTvSubmitUpdateApp = Utils.findRequiredViewAsType(source, R.id.tv_submit_update_app, "field 'mTvSubmitUpdateApp'", TextView.class);
        target.mTvCloseUpdateApp = Utils.findRequiredViewAsType(source, R.id.tv_close_update_app, "field 'mTvCloseUpdateApp'", TextView.class);
    }

    /**
     * Can be called only once, because target is cleared first and a second call throws
     * IllegalStateException. After this call, the dialog's view fields are null and must not be
     * used.
     */
    @Override
    public void unbind() {
        UpdateAppRemindDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mScrollView = null;
        target.mInstallAppLayout = null;
        target.mInstallAppRcvList = null;
        target.mNeedUpdateLayout = null;
        target.mNeedUpdateRcvList = null;
        target.mTvSubmitUpdateApp = null;
        target.mTvCloseUpdateApp = null;
    }
}
