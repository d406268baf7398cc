/*
 * Drives the purchase page's UI for PurchaseActivity. In onCreate it sets up the title and
 * quantity sections for new-purchase or renewal mode. It wires pull-to-refresh so that each
 * refresh reloads goods lists and pay modes through the activity, and it attaches a SetMealAdapter
 * to the activity's list. Later calls from the activity pass data to the adapter, flip the menu
 * paging state kept in the activity's isMenuToTowPage flag, and decide whether a back press shows
 * a confirmation dialog. Every view is reached through mHostActivity, and initView dereferences
 * those fields, so they must be non-null by the time onCreate runs.
 */
package com.baidu.bcpoem.core.transaction.biz.purchase;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.andview.refreshview.XRefreshView;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.base.utils.ui.DialogUtil;
import com.baidu.bcpoem.base.widget.CustomGifHeader;
import com.baidu.bcpoem.basic.dialog.NewCommonDialog;
import com.baidu.bcpoem.basic.global.GlobalDataHolder;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.transaction.activity.PurchaseActivity;
import com.baidu.bcpoem.core.transaction.adapter.SetMealAdapter;
import com.baidu.bcpoem.core.transaction.bean.GoodsResponseDto;
import com.baidu.bcpoem.core.transaction.dialog.PurchaseNewNumDialog;

import androidx.core.content.ContextCompat;

import java.util.List;

public class PurchasePageViewPresenter extends BaseActBizPresenter<PurchaseActivity, BaseActBizModel> {

    /**
     * Assigned only in initView, so it stays null until onCreate has run; that is why the
     * forwarding methods check it first.
     */
    public SetMealAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // New-purchase mode shows the new-quantity block and hides the renewal block. Renewal mode
        // hides the new-quantity block and seeds the batch renewal count from the intent. If
        // neither flag is set, no mode-specific setup happens.
        if (mHostActivity.isNewPay()) {
            mHostActivity.updateTitle("\u65b0\u589e\u4e91\u624b\u673a");
            // The limit tip is formatted from a string resource with 200 as its single argument.
            mHostActivity.tvLimitNewTip.setText(String.format(mHostActivity.getResources().getString(R.string.transaction_pay_pad_limit_num), Integer.valueOf(200)));
            mHostActivity.layoutNewPayNum.setVisibility(View.VISIBLE);
            mHostActivity.layoutRenewPayNum.setVisibility(View.GONE);
            mHostActivity.line5.setVisibility(View.GONE);
        } else if (mHostActivity.isRenewPay()) {
            mHostActivity.updateTitle("\u7eed\u8d39");
            mHostActivity.layoutNewPayNum.setVisibility(View.GONE);
            mHostActivity.mPurchaseViewHelper.setBatchRenewPurchaseNum(mHostActivity, mHostActivity.intentPurchaseNum);
        }

        CustomGifHeader header = new CustomGifHeader(mHostActivity, ContextCompat.getColor(mHostActivity, R.color.basic_bg_window));
        mHostActivity.xRefreshView.setCustomHeaderView(header);
        // Auto refresh is on, and the listener below is the only place in this class that requests
        // goods or pay-mode data.
        mHostActivity.xRefreshView.setAutoRefresh(true);
        mHostActivity.xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Each refresh unchecks the agreement box, so the user has to accept again against
                // the reloaded data.
                if (mHostActivity.mCbCheckAgreement != null) {
                    mHostActivity.mCbCheckAgreement.setChecked(false);
                }
                // The current display is cached before any request is issued, so the cache holds
                // the data from before the refresh.
                mHostActivity.mPurchaseViewHelper.cacheLastShowingData(mHostActivity);
                if (mHostActivity.isNewPay()) {
                    mHostActivity.getGoodsList(mHostActivity.intentPadType, mHostActivity.intentPadLevel, "1");
                } else if (mHostActivity.isRenewPay()) {
                    // Renewal clears recharge data before requesting with "2". When the global iOS
                    // purchase flag is set, it also clears purchase data and sends a second
                    // request with type "IOS" and "1", so two goods requests go out on one
                    // refresh.
                    mHostActivity.cleanRechargeData();//充值时清理老数据
                    mHostActivity.getGoodsList(mHostActivity.intentPadType, mHostActivity.intentPadLevel, "2");
                    if (GlobalDataHolder.instance().isIosPadPurchaseEnabled()) {
                        mHostActivity.cleanPurchaseData();
                        mHostActivity.getGoodsList("IOS", mHostActivity.intentPadLevel, "1");
                    }
                }
                // Pay modes are requested on every refresh, whatever the mode.
                mHostActivity.getPayModes();
            }
        });
        if ("IOS".equals(mHostActivity.intentPadType)) {
            // The cast assumes the tab layout sits in a ConstraintLayout; any other parent would
            // throw ClassCastException here.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mHostActivity.devLevelTabLayout.getLayoutParams();
            params.height = (int) mHostActivity.getResources().getDimension(R.dimen.transaction_height_dev_level_ios);
            params.topMargin = 0;
            mHostActivity.devLevelTabLayout.setLayoutParams(params);
        }
        // The list is linked to the refresh view before the adapter is created from that same
        // list.
        mHostActivity.mListView.setXRefreshView(mHostActivity.xRefreshView);
        adapter = new SetMealAdapter(mHostActivity, mHostActivity.mListView);
        mHostActivity.mListView.setAdapter(adapter);
        mHostActivity.mLayoutPrivileges.setVisibility(View.GONE);
    }

    public void showPurchaseNewNumberDialog() {
        PurchaseNewNumDialog mPurchaseNewNumDialog = new PurchaseNewNumDialog();
        // The number confirmed in the dialog goes straight to the view helper as the batch
        // purchase count.
        mPurchaseNewNumDialog.setOkClickedListener(num -> mHostActivity.mPurchaseViewHelper.setBatchPurchaseNum(mHostActivity, num));
        // The dialog is seeded with the helper's current goods number and purchase limit.
        mHostActivity.openDialog(mPurchaseNewNumDialog, mPurchaseNewNumDialog.getArgumentsBundle(
                "\u8f93\u5165\u8d2d\u4e70\u6570\u91cf",
                mHostActivity.mPurchaseViewHelper.getPurchaseGoodsNum(),
                mHostActivity.mPurchaseViewHelper.getLimitPayNumber(),
                "\u786e\u8ba4",
                "\u53d6\u6d88"
        ));
        // The soft keyboard is requested only after the dialog has been opened.
        mPurchaseNewNumDialog.showSoftInput();
    }

    /**
     * 更新选择模板 数据源
     */
    public void updateAdapterData(List<GoodsResponseDto> responseDtoList, List<GoodsResponseDto> otherResponseDtoList, boolean goodListIsEmpty) {
        if (adapter != null) {
            adapter.updateData(responseDtoList, otherResponseDtoList, goodListIsEmpty);
        }
    }

    public void setMealSelectListener(SetMealAdapter.OnSetMealSelectListener listener) {
        if (adapter != null) {
            adapter.setMealSelectListener(listener);
        }
    }

    /**
     * 设置gv中的最大高度
     *
     * @param isModifyHeight 是否修改
     */
    public void setGoodMenusMaxHeight(boolean isModifyHeight) {
        if (mHostActivity.mListView == null) {
            return;
        }
        // True caps the list at the px_771 dimension in pixels; false passes -1 with false.
        if (isModifyHeight) {
            mHostActivity.mListView.setMaxHeight(mHostActivity.getResources().getDimensionPixelSize(R.dimen.px_771), true);
        } else {
            mHostActivity.mListView.setMaxHeight(-1, false);
        }
    }

    /**
     * 翻页
     *
     * @param toTowPage
     */
    public void changeMenuPage(boolean toTowPage) {
        if (toTowPage) {
            mHostActivity.mIvMenusBack.setVisibility(View.VISIBLE);
            mHostActivity.mIvMenusNext.setVisibility(View.GONE);
            mHostActivity.mRvMenusMore.setText(mHostActivity.getResources().getText(R.string.transaction_menus_more_back_string));
        } else {
            mHostActivity.mIvMenusBack.setVisibility(View.GONE);
            mHostActivity.mIvMenusNext.setVisibility(View.VISIBLE);
            mHostActivity.mRvMenusMore.setText(mHostActivity.getResources().getText(R.string.transaction_menus_more_string));
        }
        //把数据分发出去
        if (adapter != null && mHostActivity.mPurchaseViewHelper != null) {
            List<GoodsResponseDto> entityList = adapter.getAllGoodsData();
            mHostActivity.mPurchaseViewHelper.showMenusPaging(mHostActivity, entityList);
        }
    }

    /**
     * 规格 点击更多
     */
    public void clickMenusMore() {
        // The flag is flipped before logging. For example, going from false to true logs
        // checkOrderMorePackage and then shows the page-two controls.
        mHostActivity.isMenuToTowPage = !mHostActivity.isMenuToTowPage;
        if (mHostActivity.isMenuToTowPage) {
            StatisticsHelper.statisticsStatInfo("checkOrderMorePackage", null);
        } else {
            StatisticsHelper.statisticsStatInfo("PurchaseOrderMorePackageReturn", null);
        }
        this.changeMenuPage(mHostActivity.isMenuToTowPage);
    }

    /**
     * 显示更多规格 展示界面
     *
     * @param isShow
     */
    public void isMenuMorePage(boolean isShow) {
        if (isShow) {
            mHostActivity.mRlMenusMore.setVisibility(View.VISIBLE);
        } else {
            // Hiding resets the flag, so the next clickMenusMore moves to page two again.
            mHostActivity.isMenuToTowPage = false;
            mHostActivity.mRlMenusMore.setVisibility(View.GONE);
        }
    }

    private void showBackPressedDialog() {
        NewCommonDialog dialog = new NewCommonDialog();
        dialog.isContentCenter(true);
        // The dialog cannot be dismissed by cancel; only its OK action, which finishes the
        // activity, is bound here.
        dialog.setCancelable(false);
        dialog.setOkClickeListener(
                () -> mHostActivity.finish()
        );
        DialogUtil.openDialog(mHostActivity, dialog, dialog.getArgumentsBundle(
                "\u53d6\u6d88\u652f\u4ed8",
                "\u79bb\u6210\u529f\u53ea\u5dee\u4e00\u6b65\u4e86\uff0c\u786e\u8ba4\u653e\u5f03\uff1f",
                "\u653e\u5f03",
                "\u6715\u518d\u60f3\u60f3"
        ));
    }

    public boolean onInterceptBackPressed() {
        // A back press is consumed only when the pay button exists and its text equals this exact
        // literal. Returning true tells the caller the press was handled. A null button or any
        // other text returns false.
        if (mHostActivity.tvPayButton != null &&
                "\u786e\u8ba4\u652f\u4ed8"
                        .equals(mHostActivity.tvPayButton.getText().toString())) {
            showBackPressedDialog();
            return true;
        }
        return false;
    }
}
