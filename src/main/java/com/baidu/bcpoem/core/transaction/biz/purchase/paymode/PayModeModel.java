/*
 * Fetches the pay-mode list from DataManager and forwards it to PayModePresenter. Server error
 * codes and thrown errors both end in getPayModesFailed, and success passes the list through
 * unchanged. Every callback first checks that mPresenter is non-null and that its host is alive,
 * so results arriving after the host is gone go nowhere.
 */
package com.baidu.bcpoem.core.transaction.biz.purchase.paymode;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.basic.bean.PayMode;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;

import java.util.List;

public class PayModeModel extends BaseActBizModel<PayModePresenter> {

    /**
     * 获取支付方式列表
     */
    public void getPayModes() {
        addSubscribe(DataManager.instance().getPayMode(480)
                .subscribeWith(new ListObserver<PayMode>("getPayModes", PayMode.class) {
                    @Override
                    public void onErrorCode(String errorMsg) {
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            mPresenter.getPayModesFailed(errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(List<PayMode> payModeList) {
                        // The list is forwarded as received; the presenter ignores it when it is
                        // null.
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            mPresenter.getPayModesSuccess(payModeList);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // getMessage() may be null here, and that value is what the presenter then
                        // shows as a toast.
                        super.onError(t);
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            mPresenter.getPayModesFailed(t.getMessage());
                        }
                    }
                }));
    }
}
