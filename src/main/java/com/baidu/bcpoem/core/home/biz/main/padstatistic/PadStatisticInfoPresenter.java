package com.baidu.bcpoem.core.home.biz.main.padstatistic;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.bean.PadStatisticInfoBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.core.home.activity.HomeActivity;
import com.baidu.bcpoem.core.home.dialog.PadStatisticDialog;

/**
 * Asks for the counts of all pads by status and shows them in PadStatisticDialog, which closes
 * itself when no pad is disabled, in maintenance, expired or faulty.
 */
public class PadStatisticInfoPresenter extends BaseActBizPresenter<HomeActivity, BaseActBizModel> {

    public void findPadStatisticInfo() {
        DataManager.instance().findPadStatisticInfo("")
                .subscribe(new ObjectObserver<PadStatisticInfoBean>("findPadStatisticInfo", PadStatisticInfoBean.class) {
                    @Override
                    public void onSuccess(PadStatisticInfoBean bean) {
                        if (isHostSurvival() && bean != null) {
                            PadStatisticDialog dialog = new PadStatisticDialog();
                            mHostActivity.openDialog(dialog, dialog.getArgumentsBundle(bean));
                        }
                    }

                    @Override
                    public void onErrorCode(String msg) {
                    }

                    @Override
                    public void onLoginOut(String msg) {
                    }
                });
    }
}
