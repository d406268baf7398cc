package com.baidu.bcpoem.core.device.biz.padlist.padlistofflinerenewal;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.core.device.view.impl.PadListFragment;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

/**
 * List mode's counterpart of the grid item's renewal of an offline pad. As in the grid, this
 * client restores no offline pad; the attempt is only recorded.
 */
public class PadListOfflineRenewalPresenter extends BaseFragBizPresenter<PadListFragment, BaseFragBizModel> {

    public void renewalPad(String padCode, boolean isAutoRenewal) {
        Rlog.d("PadBean", "renewalPad " + padCode + ": not restored");
    }
}
