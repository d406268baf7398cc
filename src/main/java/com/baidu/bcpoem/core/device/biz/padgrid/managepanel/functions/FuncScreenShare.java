/*
 * Screen-share action of the management panel: when a pad is given and the host is still alive, it
 * hands that pad to the listener's padScreenShare for the host to handle.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.managepanel.functions;

import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.core.device.biz.padgrid.managepanel.functions.abs.BaseManageFunc;
import com.baidu.bcpoem.core.device.helper.PadManageListener;

public class FuncScreenShare extends BaseManageFunc {

    public FuncScreenShare(PadManageListener padManageListener) {
        super(padManageListener);
    }

    @Override
    public void onFunctionCall(PadBean mCurrentPad) {
        if (mCurrentPad == null || !isHostSurvival())
            return;
        if (mPadManageListener != null) {
            mPadManageListener.padScreenShare(mCurrentPad);
        }
    }
}
