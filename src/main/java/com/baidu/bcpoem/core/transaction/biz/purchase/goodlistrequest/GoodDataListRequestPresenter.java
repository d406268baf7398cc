/*
 * Presenter for PurchaseActivity that starts the goods-list request through its model and applies
 * the result to the activity. Failure stops the refresh, shows a toast and closes the activity.
 * Success stops the refresh, then either closes the activity when PurchaseUtil.ensurePurchaseData
 * rejects the list, or hands the list to mPurchaseViewHelper for display.
 */
package com.baidu.bcpoem.core.transaction.biz.purchase.goodlistrequest;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.core.transaction.activity.PurchaseActivity;
import com.baidu.bcpoem.core.transaction.bean.PurchasePadBean;
import com.baidu.bcpoem.core.transaction.helper.PurchaseUtil;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.List;

public class GoodDataListRequestPresenter extends BaseActBizPresenter<PurchaseActivity, GoodDataListRequestModel> {
    @Override
    public GoodDataListRequestModel getBizModel() {
        return new GoodDataListRequestModel();
    }

    /**
     * Public lists that cleanPurchaseData and cleanRechargeData reset to null; nothing in this
     * class fills them.
     */
    public List<PurchasePadBean> previewPurchaseBeanList = null;
    public List<PurchasePadBean> previewRechargeBeanList = null;

    public void cleanPurchaseData() {
        this.previewPurchaseBeanList = null;
    }

    public void cleanRechargeData() {
        this.previewRechargeBeanList = null;
    }

    /**
     * 获取商品类别列表
     * goodsOption 2：续费规格，其余：购买规格
     */
    public void getGoodsList(String productCode, String renew, String goodsOption) {
        mModel.getGoodsList(productCode, renew, goodsOption);
    }

    public void getGoodsListFailed(String msg) {
        if (!LifeCycleChecker.isActivitySurvival(mHostActivity)) {
            return;
        }
        // When xRefreshView is null the whole failure path is skipped, so no toast appears and the
        // activity stays open.
        if (mHostActivity.xRefreshView == null) {
            return;
        }
        mHostActivity.xRefreshView.stopRefresh();
        ToastHelper.show(msg);
        mHostActivity.finish();
    }

    public void getGoodsListSuccess(List<PurchasePadBean> purchaseBeanList, String goodsOption) {
        if (!LifeCycleChecker.isActivitySurvival(mHostActivity)) {
            return;
        }
        if (mHostActivity.mListView == null) {
            return;
        }
        mHostActivity.xRefreshView.stopRefresh();
        if (!PurchaseUtil.ensurePurchaseData(purchaseBeanList)) {
            // "2".equals also accepts null, so goodsOption "2" gives the renewal message while "1"
            // or null gives the purchase message.
            String msg1 = "2".equals(goodsOption) ? "当前套餐正在补货中，暂时无法续费" : "当前套餐正在补货中，暂时无法购买";
            ToastHelper.show(msg1);
            mHostActivity.finish();
            return;
        }
        // An exception while rendering shows only its message as a toast and leaves the activity
        // open, unlike the empty-list case above.
        try {
            mHostActivity.mPurchaseViewHelper.showPurchaseData(mHostActivity, purchaseBeanList);
        } catch (Exception e) {
            ToastHelper.show(e.getMessage());
        }
    }


}
