/*
 * Opens the pad detail screen from the management panel, but only for a pad that is in a usable
 * state. Every failed check returns silently.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.managepanel.functions;

import android.text.TextUtils;

import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.core.device.activity.PadNewInfoActivity;
import com.baidu.bcpoem.core.device.biz.padgrid.managepanel.functions.abs.BaseManageFunc;
import com.baidu.bcpoem.core.device.helper.PadManageListener;

public class FuncNewPad extends BaseManageFunc{
    public FuncNewPad(PadManageListener padManageListener) {
        super(padManageListener);
    }

    @Override
    public void onFunctionCall(PadBean padBean) {
        // The pad is rejected if it is under maintenance (1), has pad status 0, has an enable
        // status other than "1" or an isFack of 1. It is also rejected if its mount status is set
        // and is not 2. A null mount status passes.
        if(padBean == null || !isHostSurvival()){
            return;
        }
        if(1 == padBean.getMaintStatus()){
            return;
        }
        if(padBean.getPadStatus() == 0){
            return;
        }
        if(!TextUtils.equals(padBean.getEnableStatus(),"1")){
            return;
        }
        if(padBean.getIsFack() == 1){
            return;
        }
        if(padBean.getMountStatus() != null && padBean.getMountStatus() != 2 ){
            return;
        }
        // Builds the start intent from the pad and launches it through the host fragment.
        mHostFragment.launchActivity(PadNewInfoActivity.getStartIntent(mContext, padBean));
    }


}
