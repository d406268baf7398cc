/*
 * Refresh action of the management panel: it ignores the pad argument and asks the listener to
 * refresh. It does nothing when the listener or its host fragment was never set or has been
 * cleared by onDestroy.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.managepanel.functions;

import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.core.device.biz.padgrid.managepanel.functions.abs.BaseManageFunc;
import com.baidu.bcpoem.core.device.helper.PadManageListener;

public class FuncRefresh extends BaseManageFunc {

    public FuncRefresh(PadManageListener padManageListener) {
        super(padManageListener);
    }

    @Override
    public void onFunctionCall(PadBean mCurrentPad) {
        if (mPadManageListener == null)
            return;
        if (mHostFragment == null)
            return;
        mPadManageListener.padRefresh();
    }
}
