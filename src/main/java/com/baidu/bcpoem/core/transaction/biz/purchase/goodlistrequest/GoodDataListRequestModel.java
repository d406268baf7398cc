/*
 * Requests the goods list from DataManager using only the renew value and routes the outcome to
 * GoodDataListRequestPresenter. Each callback forwards only while mPresenter is non-null and
 * isHostSurvival returns true, so a result that arrives later is dropped. Server error codes and
 * thrown errors both end in getGoodsListFailed.
 */
package com.baidu.bcpoem.core.transaction.biz.purchase.goodlistrequest;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.baidu.bcpoem.core.transaction.bean.PurchasePadBean;

import java.util.List;

public class GoodDataListRequestModel extends BaseActBizModel<GoodDataListRequestPresenter> {

    /**
     * 获取商品类别列表
     * goodsOption 2：续费规格，其余：购买规格
     */
    public void getGoodsList(String productCode, String renew, String goodsOption) {
        addSubscribe(DataManager.instance().getGoodsList(renew)
                .subscribeWith(new ListObserver<PurchasePadBean>("goodsList", PurchasePadBean.class) {
                    @Override
                    public void onErrorCode(String errorMsg) {
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            mPresenter.getGoodsListFailed(errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(List<PurchasePadBean> purchaseKindBeanList) {
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            // goodsOption is never sent to the server; the observer captures it
                            // from the call so the presenter can pick a renewal or purchase
                            // message.
                            mPresenter.getGoodsListSuccess(purchaseKindBeanList, goodsOption);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError runs before forwarding, and t.getMessage() can be null for
                        // a Throwable without a message.
                        super.onError(t);
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            mPresenter.getGoodsListFailed(t.getMessage());
                        }
                    }
                }));
    }
}
