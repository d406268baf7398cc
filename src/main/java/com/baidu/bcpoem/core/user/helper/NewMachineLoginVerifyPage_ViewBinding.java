/*
 * Fills the verification page's eight view fields from its inflated layout for ButterKnife and
 * clears them again in unbind. Each lookup fails if the id is missing or the view has the wrong
 * type, so the layout must contain all eight. No click listeners are installed here, because the
 * page sets its own in initView. unbind nulls the target reference first, so a second call throws
 * instead of clearing again.
 */
package com.baidu.bcpoem.core.user.helper;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.baidu.bcpoem.base.widget.VerificationCodeInputView;
import com.baidu.bcpoem.core.R;

import butterknife.internal.Utils;

public class NewMachineLoginVerifyPage_ViewBinding implements Unbinder {

    public NewMachineLoginVerifyPage target;


    public NewMachineLoginVerifyPage_ViewBinding(NewMachineLoginVerifyPage target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'ivBack'", ImageView.class);
        target.tvSmsPrompt = Utils.findRequiredViewAsType(source, R.id.tv_sms_prompt, "field 'tvSmsPrompt'", TextView.class);
        target.vcivCode = Utils.findRequiredViewAsType(source, R.id.vcivCode, "field 'vcivCode'", VerificationCodeInputView.class);
        target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", RelativeLayout.class);
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ProgressBar.class);
        // Kept as a plain View with no cast; the page only changes its visibility and click
        // listener.
        target.allPagerClick = Utils.findRequiredView(source, R.id.all_pager_click, "field 'allPagerClick'");
    }

    @Override
    public void unbind() {
        NewMachineLoginVerifyPage target = this.target;
        // A null target means unbind has already run once, so this call throws instead of clearing
        // the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvSmsPrompt = null;
        target.vcivCode = null;
        target.tvCountDown = null;
        target.btnSubmit = null;
        target.loadLayout = null;
        target.ivLoading = null;
        target.allPagerClick = null;

    }
}
