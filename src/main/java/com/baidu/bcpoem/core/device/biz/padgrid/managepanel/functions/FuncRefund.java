package com.baidu.bcpoem.core.device.biz.padgrid.managepanel.functions;

import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.core.device.biz.padgrid.managepanel.functions.abs.BaseManageFunc;
import com.baidu.bcpoem.core.device.helper.PadManageListener;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;

/**
 * Refunds are kept per order, so this opens the order list, where an order's devices and its
 * refund state are shown.
 */
public class FuncRefund extends BaseManageFunc {

    public FuncRefund(PadManageListener padManageListener) {
        super(padManageListener);
    }

    @Override
    public void onFunctionCall(PadBean mCurrentPad) {
        if (mContext == null) {
            return;
        }
        GlobalJumpUtil.launchOrderList(mContext);
    }
}
