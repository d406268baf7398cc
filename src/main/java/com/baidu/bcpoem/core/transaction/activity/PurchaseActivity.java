/*
 * Drives the screen for a new, renewal or upgrade purchase. It reads the purchase kind, device
 * type, code, name, level, count and source page from the launching intent, then saves the kind
 * and source to shared preferences and a statistics event. Nearly all work is handed to five
 * presenters, built as fields and listed for the base activity's lifecycle, and to a view helper.
 * Taps are routed by view id to one of these. The public view and state fields are reachable by
 * the helper, which receives this activity in its calls.
 */
package com.baidu.bcpoem.core.transaction.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseMvpActivity2;
import com.baidu.bcpoem.base.utils.ClickChecker;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.bean.OrderConfirm;
import com.baidu.bcpoem.basic.bean.PayMode;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.core.transaction.adapter.SetMealAdapter;
import com.baidu.bcpoem.core.transaction.bean.GoodsResponseDto;
import com.baidu.bcpoem.core.transaction.biz.purchase.PaySubmitProcessPresenter;
import com.baidu.bcpoem.core.transaction.biz.purchase.PurchasePageViewPresenter;
import com.baidu.bcpoem.core.transaction.biz.purchase.goodlistrequest.GoodDataListRequestPresenter;
import com.baidu.bcpoem.core.transaction.biz.purchase.orderdetail.PurchaseOrderDetailPresenter;
import com.baidu.bcpoem.core.transaction.biz.purchase.paymode.PayModePresenter;
import com.baidu.bcpoem.core.transaction.helper.PurchaseViewHelper;
import com.baidu.bcpoem.core.transaction.widget.DevLevelTabLayout;
import com.baidu.bcpoem.core.transaction.widget.GoodMenusListView;
import com.facebook.drawee.view.SimpleDraweeView;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * 套餐购买
 */
public class PurchaseActivity extends BaseMvpActivity2 {
    /**
     * Also used as the statistics event name that initIntentData sends.
     */
    public static final String TAG = "PurchaseActivity";

    /**
     * Purchase-kind codes stored under START_PARAM_INTENT_TYPE; isNewPay, isRenewPay and
     * isUpgradePay compare exactly against them, and a missing extra reads as INTENT_NEW.
     */
    public final static int INTENT_NEW = 0;
    public final static int INTENT_RENEWAL = 1;
    public final static int INTENT_UPGRADE = 2;

    /**
     * Builds an explicit intent marked INTENT_RENEWAL; renewPadNum is read back as
     * intentPurchaseNum, and padLevel is passed as given, so it may arrive as null.
     */
    public static Intent getRenewStartIntent(Context from, String padCode, String padName, int renewPadNum, String pageFrom, String padType, String padLevel) {
        Intent intent = new Intent(from, PurchaseActivity.class);
        intent.putExtra(START_PARAM_INTENT_TYPE, INTENT_RENEWAL);
        intent.putExtra(START_PARAM_PAD_TYPE, padType);
        intent.putExtra(START_PARAM_PAD_CODE, padCode);
        intent.putExtra(START_PARAM_RENEW_PAD_NUM_CODE, renewPadNum);
        intent.putExtra(START_PARAM_PAD_NAME, padName);
        intent.putExtra(START_PARAM_PAD_LEVEL, padLevel);

        intent.putExtra(START_PARAM_FROM, pageFrom);
        return intent;
    }

    /**
     * Sets only the kind and source, so initIntentData falls back to "ANDROID" for the device
     * type, empty code and name, a count of 1 and a null level.
     */
    public static Intent getStartIntent(Context form, String pageFrom) {
        Intent intent = new Intent(form, PurchaseActivity.class);
        intent.putExtra(START_PARAM_INTENT_TYPE, INTENT_NEW);
        intent.putExtra(START_PARAM_FROM, pageFrom);
        return intent;
    }

    /**
     * Field defaults only hold until initIntentData overwrites every one of them from the intent.
     */
    public int intentType = INTENT_NEW;
    public String intentPadType = "ANDROID";
    public String intentPadLevel = null;
    public String intentPadCode = "";
    public String intentPadName = "";
    public int intentPurchaseNum = 1;
    /**
     * Extra keys shared by both intent builders and initIntentData; a key changed in one place but
     * not the other makes the read fall back to its default.
     */
    public static final String START_PARAM_INTENT_TYPE = "in_type";
    public static final String START_PARAM_PAD_TYPE = "in_pad_type";
    public static final String START_PARAM_PAD_CODE = "in_pad_code";
    public static final String START_PARAM_PAD_NAME = "in_pad_name";
    public static final String START_PARAM_PAD_LEVEL = "in_pad_level";
    public static final String START_PARAM_RENEW_PAD_NUM_CODE = "in_renew_pad_num";
    public static final String START_PARAM_FROM = "from";
    /**
     * Unlike the device fields, initIntentData gives this no fallback, so it becomes null when the
     * extra is absent.
     */
    public String from = "";
    public boolean isMenuToTowPage = false;

    @BindView(R.id.xRefreshView)
    public XRefreshView xRefreshView;
    @BindView(R.id.tvMobileTitle)
    public TextView tvMobileTitle;
    @BindView(R.id.tvMobileName)
    public TextView tvMobileName;
    @BindView(R.id.layout_new_pay_num)
    public ConstraintLayout layoutNewPayNum;
    @BindView(R.id.tv_purchase_pad_num)
    public TextView tvPurchasePadNum;
    @BindView(R.id.iv_subtract_pad_num)
    public ImageView ivSubtractPadNum;
    @BindView(R.id.iv_add_pad_num)
    public ImageView ivAddPadNum;
    @BindView(R.id.tvRenewPadNum)
    public TextView tvRenewPadNum;
    @BindView(R.id.tvLimitNewTip)
    public TextView tvLimitNewTip;
    @BindView(R.id.layout_renew_pay_num)
    public ConstraintLayout layoutRenewPayNum;
    @BindView(R.id.line4)
    public View line4;
    @BindView(R.id.line5)
    public View line5;
    @BindView(R.id.tvOrderPriceTitle)
    public TextView tvOrderPriceTitle;
    @BindView(R.id.tv_agreement)
    public TextView tvIosAdaptationGameTip;
    @BindView(R.id.tvOrderPrice)
    public TextView tvOrderPrice;
    @BindView(R.id.layout_pay_way)
    public ConstraintLayout layoutPayWay;
    @BindView(R.id.tvPayWay)
    public TextView tvPayWay;
    @BindView(R.id.icon_pay_way)
    public SimpleDraweeView iconPayWay;
    @BindView(R.id.img_icon_more_pay_way)
    public ImageView imgIconMorePayWay;
    @BindView(R.id.tvPayWayTitle)
    public TextView tvPayWayTitle;
    @BindView(R.id.cb_check_agreement)
    public CheckBox mCbCheckAgreement;
    @BindView(R.id.tv_pay_agreement)
    public TextView mTvIPhoneAgreement;
    @BindView(R.id.rl_ios_agreement)
    public RelativeLayout mRlIosAgreement;
    @BindView(R.id.tvPayButton)
    public TextView tvPayButton;
    @BindView(R.id.tvOrgPriceYuan)
    public TextView tvOrgPriceYuan;
    @BindView(R.id.tvPrice)
    public TextView tvPrice;
    @BindView(R.id.tvPriceTitle)
    public TextView tvPriceTitle;
    @BindView(R.id.tvPreferential)
    public TextView tvPreferential;
    @BindView(R.id.tvPreferentialTip)
    public TextView tvPreferentialTip;
    @BindView(R.id.rl_purchase_tip)
    public RelativeLayout mRlPurchaseTip;
    @BindView(R.id.tvPrivilegeDesc)
    public TextView tvPrivilegeDesc;
    @BindView(R.id.layoutPrivileges)
    public GridLayout mLayoutPrivileges;
    @BindView(R.id.mDevLevelTabLayout)
    public DevLevelTabLayout devLevelTabLayout;
    @BindView(R.id.tv_menus_more)
    public TextView mRvMenusMore;
    @BindView(R.id.iv_menus_next)
    public ImageView mIvMenusNext;
    @BindView(R.id.iv_menus_back)
    public ImageView mIvMenusBack;
    @BindView(R.id.rl_menus_more)
    public ConstraintLayout mRlMenusMore;
    @BindView(R.id.gml_menus_list)
    public GoodMenusListView mListView;
    @BindView(R.id.ll_activity_enter)
    public LinearLayout llActivityEnter;
    @BindView(R.id.sdv_activity_enter)
    public SimpleDraweeView sdvActivityEnter;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.content_layout)
    public ConstraintLayout mContentLayout;
    @BindView(R.id.layoutPurchaseInfo)
    public ConstraintLayout layoutPurchaseInfo;
    /**
     * Created in onBeforePresentersCreate, so it is null until that hook has run.
     */
    public PurchaseViewHelper mPurchaseViewHelper;
    public boolean isAgreementSelected = true;

    @OnClick()
    public void onClick(View view) {
        // Repeated fast taps are dropped here, which keeps the pay button from submitting twice.
        if (ClickChecker.instance().tooFast(view)) {
            return;
        }
        int id = view.getId();
        // A null list view is taken to mean views are not bound yet; every click is then ignored,
        // even those that don't touch the list.
        if (mListView == null) {
            return;
        }
        if (id == R.id.tvPrivilegeDesc) {
            // True when the privilege grid is currently hidden, meaning this tap opens it: for
            // example, a GONE grid gives isOpened = true, which goes both to the helper and to the
            // statistics flag isShow.
            boolean isOpened = (mLayoutPrivileges.getVisibility() != View.VISIBLE);
            mPurchaseViewHelper.openClosePrivilege(this, isOpened);
            JSONObject statParams = new JSONObject();
            statParams.put("isShow", isOpened);
            StatisticsHelper.statisticsStatInfo("click_purchase_privilege", statParams);
        } else if (id == R.id.layout_pay_way) {
            mPayModePresenter.showPaySelect();
        } else if (id == R.id.tvPayButton) {
            mPaySubmitProcessPresenter.submitPay();
        } else if (id == R.id.rl_menus_more) {
            mPurchasePageViewPresenter.clickMenusMore();
        } else if (id == R.id.tv_agreement) {
            // Opens the fixed terms page in the in-app web view; the last argument is passed
            // through to GlobalJumpUtil.
            GlobalJumpUtil.launchWeb(mContext, "https://www.service.example/termofservice/iospro.htm", "red_finger_web");
        } else if (id == R.id.tv_pay_agreement) {
            // TextUtils.isEmpty covers both null and empty, so either one falls back to the fixed
            // terms page.
            if (TextUtils.isEmpty(AppBuildConfig.vipServicePrivacyUrl)) {
                GlobalJumpUtil.launchWeb(mContext, "https://www.service.example/termofservice/termofservice-vip.htm", "vip_agreement");
            } else {
                GlobalJumpUtil.launchWeb(mContext, AppBuildConfig.vipServicePrivacyUrl, "vip_agreement");
            }
        } else if (id == R.id.iv_close) {
            // Hides the banner only on this screen instance; nothing is saved, so it shows again
            // the next time the screen opens.
            llActivityEnter.setVisibility(View.GONE);
        } else if (id == R.id.iv_add_pad_num) {
            mPurchaseViewHelper.addBatchPurchaseNum(this);
        } else if (id == R.id.iv_subtract_pad_num) {
            mPurchaseViewHelper.subtractBatchPurchaseNum(this);
        } else if (id == R.id.tv_purchase_pad_num) {
            // The count dialog opens only for new purchases; on renewal and upgrade a tap on the
            // count does nothing.
            if (intentType == INTENT_NEW) {
                mPurchasePageViewPresenter.showPurchaseNewNumberDialog();
            }
        }
    }

    @Override
    public int getMainViewLayoutId() {
        return R.layout.transaction_activity_purchase;
    }

    @Override
    public AbsPresenter initPresenter() {
        // No single presenter is used; the screen's logic lives in the presenters returned by
        // getLifeCyclePresenters.
        return null;
    }

    /**
     * Built at field initialisation, so they exist before onBeforePresentersCreate runs; these
     * same instances are handed to the lifecycle list.
     */
    public PurchasePageViewPresenter mPurchasePageViewPresenter = new PurchasePageViewPresenter();
    public GoodDataListRequestPresenter mGoodDataListRequestPresenter = new GoodDataListRequestPresenter();
    public PayModePresenter mPayModePresenter = new PayModePresenter();
    public PaySubmitProcessPresenter mPaySubmitProcessPresenter = new PaySubmitProcessPresenter();
    public PurchaseOrderDetailPresenter mOrderDetailPresenter = new PurchaseOrderDetailPresenter();

    /**
     * This and the other one-line methods below pass calls to the owning presenter, so code
     * holding the activity can reach any presenter through it.
     */
    public void getGoodsList(String goodsType, String goodsLevel, String goodsCode) {
        mGoodDataListRequestPresenter.getGoodsList(goodsType, goodsLevel, goodsCode);
    }

    public void getPayModes() {
        mPayModePresenter.getPayModes();
    }

    @Override
    public List<? extends BaseActBizPresenter> getLifeCyclePresenters() {
        // Fixed-size list of the five presenter fields; it cannot be added to later, so a new
        // presenter must also be listed here.
        return Arrays.asList(mPurchasePageViewPresenter, mGoodDataListRequestPresenter, mPayModePresenter, mPaySubmitProcessPresenter, mOrderDetailPresenter);
    }

    @Override
    public void onBeforePresentersCreate() {
        // Runs the base hook first, then fills the intent fields and builds the helper, so both
        // are ready by the time the presenters are created.
        super.onBeforePresentersCreate();
        initIntentData();
        mPurchaseViewHelper = new PurchaseViewHelper();
    }

    private void initIntentData() {
        intentType = getIntent().getIntExtra(START_PARAM_INTENT_TYPE, INTENT_NEW);
        intentPadType = getIntent().getStringExtra(START_PARAM_PAD_TYPE);
        // getStringExtra returns null for a missing extra; this keeps the device type non-null
        // with "ANDROID" as the fallback.
        intentPadType = intentPadType == null ? "ANDROID" : intentPadType;
        intentPadCode = getIntent().getStringExtra(START_PARAM_PAD_CODE);
        intentPadCode = intentPadCode == null ? "" : intentPadCode;
        intentPadName = getIntent().getStringExtra(START_PARAM_PAD_NAME);
        intentPadName = intentPadName == null ? "" : intentPadName;
        // Defaults to 1 when absent, which is the case for every intent built by getStartIntent.
        intentPurchaseNum = getIntent().getIntExtra(START_PARAM_RENEW_PAD_NUM_CODE, 1);
        // No fallback here; a null level is kept as is.
        intentPadLevel = getIntent().getStringExtra(START_PARAM_PAD_LEVEL);
        this.from = getIntent().getStringExtra(START_PARAM_FROM);
        // Preferences are written only when a context exists, but the statistics event below is
        // sent either way.
        if (mContext != null) {
            CCSPUtil.put(mContext, "purchase_type", intentType);
            CCSPUtil.put(mContext, "purchase_from", from);
        }
        JSONObject statParams = new JSONObject();
        // Logs the purchase kind and source under the TAG event name once per call.
        statParams.put("intent", intentType);
        statParams.put("from", from);
        StatisticsHelper.statisticsStatInfo(TAG, statParams);
    }

    public boolean isNewPay() {
        return intentType == INTENT_NEW;
    }

    public boolean isRenewPay() {
        return intentType == INTENT_RENEWAL;
    }

    public boolean isUpgradePay() {
        return intentType == INTENT_UPGRADE;
    }

    public String getLastPayModeCode() {
        return mPayModePresenter.getLastPayModeCode();
    }

    public PayMode getPayMode(final String payModeCode) {
        return mPayModePresenter.getPayMode(payModeCode);
    }

    public void changeMenuPage(boolean isNextPage) {
        mPurchasePageViewPresenter.changeMenuPage(isNextPage);
    }

    /**
     * Forwards the flag as given; despite the name, it sets the presenter's page state rather than
     * reading it.
     */
    public void isMenuMorePage(boolean isMenuMorePage) {
        mPurchasePageViewPresenter.isMenuMorePage(isMenuMorePage);
    }

    /**
     * Sets the toolbar title through the base activity's setUpToolBar using the R.id.title view.
     */
    public void updateTitle(String title) {
        setUpToolBar(R.id.title, title);
    }

    public void updateAdapterData(List<GoodsResponseDto> goodsList, List<GoodsResponseDto> menuGoodsList, boolean isRecord) {
        mPurchasePageViewPresenter.updateAdapterData(goodsList, menuGoodsList, isRecord);
    }

    public void setGoodMenusMaxHeight(boolean isMenuMorePage) {
        mPurchasePageViewPresenter.setGoodMenusMaxHeight(isMenuMorePage);
    }

    public void setMealSelectListener(SetMealAdapter.OnSetMealSelectListener listener) {
        mPurchasePageViewPresenter.setMealSelectListener(listener);
    }

    /**
     * The query goes to the order-detail presenter, while the two callbacks below hand results to
     * the pay-submit presenter, so the activity links those two.
     */
    public void getOrderQuery(String orderNumber) {
        mOrderDetailPresenter.getOrderQuery(orderNumber);
    }

    public void onOrderDetailSuccess(OrderConfirm orderDetail) {
        mPaySubmitProcessPresenter.onOrderDetailSuccess(orderDetail);
    }

    public void onOrderDetailFail() {
        mPaySubmitProcessPresenter.onOrderDetailFail();
    }

    public void cleanPurchaseData() {
        mGoodDataListRequestPresenter.cleanPurchaseData();
    }

    public void cleanRechargeData() {
        mGoodDataListRequestPresenter.cleanRechargeData();
    }

    @Override
    public boolean isNeedLoadingLayout() {
        return true;
    }

    @Override
    public boolean useNewStyleToolbar() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // The page presenter may take the back press, for example to close a view it owns; only
        // when it returns false does the default back handling run.
        if (!mPurchasePageViewPresenter.onInterceptBackPressed()) {
            super.onBackPressed();
        }
    }
}
