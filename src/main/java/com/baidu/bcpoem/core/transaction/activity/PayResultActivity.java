/*
 * Shows the result of a payment for an order. The status, pay mode, price in cents and order
 * details come from the launching intent. A final status is drawn at once; otherwise the paying
 * view is shown and timerRunner asks the presenter for the order, and getOrderQuerySuccess reposts
 * it on each pending answer until the order is paid or has failed. The success and failure views
 * report a statistics event using purchase type and source read from shared preferences, then
 * reset them. Leaving sets global refresh flags, launches the main screen and closes
 * purchase-related activities; this happens via close, back, or the result button after success.
 */
package com.baidu.bcpoem.core.transaction.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.activity.BaseMvpActivity;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.bean.OrderConfirm;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.global.TransactionGlobalDataHolder;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.core.transaction.presenter.PayResultPresenter;
import com.baidu.bcpoem.core.transaction.presenter.impl.PayResultPresenterImpl;
import com.baidu.bcpoem.core.transaction.view.PayResultView;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.ActivityStackMgr;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;

import com.alibaba.fastjson.JSONObject;

import java.text.DecimalFormat;

/**
 * 支付结果页面
 */
public class PayResultActivity extends BaseMvpActivity<PayResultPresenter> implements PayResultView {

    public static final String SHARE_TYPE_PARAM = "sharePay";

    @BindView(1803)
    public ImageView iconMsgTip;
    @BindView(1995)
    public TextView tvPayStatus;
    @BindView(2217)
    public TextView tvPayWay;
    @BindView(1892)
    public TextView tvPrice;
    @BindView(1893)
    public TextView tvPriceDesc;
    @BindView(1367)
    public LinearLayout layoutPayNormalStatus;
    @BindView(1374)
    public Button mResultBtn;

    public String padCode;
    /**
     * Status code from the intent: 2 means paid, 3 means failed, and anything else (the default is
     * -1) shows the paying view and starts polling. Later query results overwrite it with 2 or 3.
     */
    public int payStatus;
    public boolean isPaySuccess;
    public String payModeCode;
    public String orderPrice;
    /**
     * Handler on which timerRunner is posted; it is only created in the polling branch of
     * initData, so null means polling never started.
     */
    public Handler timer;
    public OrderConfirm orderConfirm;
    /**
     * Delay in milliseconds between a still-pending query answer and the next query.
     */
    public static final int STATUS_REQUEST_INTERVAL = 3 * 1000;
    /**
     * True when the stored purchase flow version is "v2"; only then do the success and failure
     * views show the result button with their labels.
     */
    public boolean isPayNewProcess = true;

    public String orderStatus;
    public static final int SDK_ORDER_STATUS_PAYING = 0;// 支付中
    public static final int SDK_ORDER_STATUS_SUCCESS = 1;// 支付成功
    public static final int SDK_ORDER_STATUS_FAIL = 2;// 支付失败

    @Override
    public int getContentLayoutId() {
        return R.layout.transaction_activity_pay_result;
    }

    @Override
    public PayResultPresenter initPresenter() {
        return new PayResultPresenterImpl();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // region 新老版本
        String buyVersion = (String) CCSPUtil.get(mContext, "purchase_process_buy_flow_version", "v2");
        if ("v2".equals(buyVersion)) {
            // 兼容新版逻辑
            isPayNewProcess = true;
        } else {
            isPayNewProcess = false;
            mResultBtn.setVisibility(View.GONE);
        }
        // endregion

        initData();
    }

    @OnClick({2250, 1374})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The close icon always runs the exit flow before finishing, whatever the payment state.
        if (id == R.id.icon_close) {
            onExitActivity();
            finish();
        } else if (id == R.id.result_btn) {
            // On the result button, the exit flow runs only after a successful payment, and buy
            // orders also set two group-switch flags first. Otherwise finish alone returns to the
            // screen beneath this one.
            if (isPaySuccess) {
                if (null != orderConfirm && "BUY".equals(orderConfirm.getOrderBizType())) {
                    GlobalUtil.needSwitchDefaultGroup = true;
                    GlobalUtil.needSwitchRenewStatus = true;
                }
                onExitActivity();
            }
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the page first, then the exit flow still runs, so leaving by back also
        // launches the main screen.
        super.onBackPressed();
        onExitActivity();
    }

    /**
     * 初始云机页面数据，只做初始化操作，不做其他定制操作
     */
    private void initData() {
        padCode = getIntent().getStringExtra("padCode");
        payStatus = getIntent().getIntExtra("pay_status", -1);
        payModeCode = getIntent().getStringExtra("pay_mode_code");
        orderPrice = getIntent().getStringExtra("order_price");
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            orderConfirm = (OrderConfirm) bundle.getSerializable("order_detail");
        }
        // Statuses 2 and 3 are final and shown at once. Anything else, including a missing extra,
        // starts the query loop with an immediate first post.
        if (payStatus == 2) {
            onPaySuccess();
        } else if (payStatus == 3) {
            showPayFailed();
        } else {
            showPaying();
            timer = new Handler();
            timer.post(timerRunner);
        }
    }

    /**
     * 退出PayResultActivity处理
     */
    private void onExitActivity() {
        GlobalUtil.needRefreshPadList = true;// 全局刷新列表数据
        GlobalUtil.needRefreshPersonalInfo = true;// 全局刷新用户信息
        TransactionGlobalDataHolder.instance().setNeedCloseDrawer(true);// 需要关闭云手机dialog

        // 启动mainActivity，回到首页
        GlobalJumpUtil.launchMain(mContext);

        // 关闭PurchaseActivity购买云手机界面/修改订单界面
        ActivityStackMgr.getInstance().finishActivityByName("PurchaseActivity");
        ActivityStackMgr.getInstance().finishActivityByName("SvipOrderEditActivity");
        // 关闭H5页面
        ActivityStackMgr.getInstance().finishActivityByName("WebActivity");
    }

    /**
     * 定时查询订单
     */
    public Runnable timerRunner = new Runnable() {
        @Override
        public void run() {
            if (null != timer) {
                // Clears any queued post of this runnable first, so one loop keeps at most one
                // query pending; the next post comes only from getOrderQuerySuccess.
                timer.removeCallbacksAndMessages(null);
            }
            // Without a presenter or an order, no query is sent, and since nothing reposts,
            // polling ends here.
            if (null != mPresenter && null != orderConfirm) {
                mPresenter.getOrderQuery(orderConfirm.getOrderId());
            }
        }
    };

    /**
     * 返回支付状态
     *
     * @param orderConfirm 定时查询订单接口结果
     */
    @Override
    public void getOrderQuerySuccess(OrderConfirm orderConfirm) {
        // A paid result shows success and a failure result shows failure. Any other paymentResult
        // schedules the next query STATUS_REQUEST_INTERVAL later, so polling stops on the first
        // final answer.
        orderStatus = orderConfirm.getOrderStatus();
        // region 增加支付状态判断
        if (TextUtils.equals(orderConfirm.getPaymentResult(), "ACCOUNT_PAID")) {
            // 支付成功
            onPaySuccess();
            payStatus = 2;
        } else if(TextUtils.equals(orderConfirm.getPaymentResult(), "FAILURE")) {
            // 支付失败
            showPayFailed();
            payStatus = 3;
        } else {
            if (null != timer) {
                timer.postDelayed(timerRunner, STATUS_REQUEST_INTERVAL);
            }
        }
        // endregion
    }

    @Override
    public void getOrderQueryFail() {
        // A failed query call is shown as a failed payment and does not repost, so polling stops.
        showPayFailed();
    }

    /**
     * 支付成功处理
     */
    private void onPaySuccess() {
        // These global flags are set even when the activity is no longer alive and showPaySuccess
        // draws nothing.
        GlobalUtil.needRefreshPersonalInfo = true;// 全局刷新用户信息
        GlobalUtil.needRefreshPadList = true;// 全局刷新云机数据列表
        TransactionGlobalDataHolder.instance().setNeedCloseDrawer(true);// 支付完成，需要关闭云手机dialog
        showPaySuccess();

        String payInfo = (String) CCSPUtil.get(this, "key_save_pay_info", "");
        // Buy and renewal orders each report their own event, but only when a pay-info string is
        // stored; that stored value is not cleared here.
        if (null != orderConfirm && "BUY".equals(orderConfirm.getOrderBizType())) {
            GlobalUtil.needSwitchAllGroup = true;
            String groupBuyPadsEventId = "group_buy_pads";

            //向上报接口传参数
            JSONObject statParams = new JSONObject();
            if (!TextUtils.isEmpty(payInfo)) {
                statParams.put("payInfo", payInfo);
                StatisticsHelper.statisticsStatInfo(groupBuyPadsEventId, statParams);
            }
        } else if (null != orderConfirm && "RENEWAL".equals(orderConfirm.getOrderBizType())) {
            String groupRenewPadsEventId = "group_renew_pads";
            JSONObject statParams = new JSONObject();
            if (!TextUtils.isEmpty(payInfo)) {
                statParams.put("payInfo", payInfo);
                StatisticsHelper.statisticsStatInfo(groupRenewPadsEventId, statParams);
            }
        }
    }

    /**
     * 支付成功页面展示
     */
    private void showPaySuccess() {
        // The alive check and the null-layout guard cover poll results that arrive after the
        // activity has gone away; in that case no view changes and no statistics event is sent.
        if (LifeCycleChecker.isActivitySurvival(PayResultActivity.this)) {
            if (null != layoutPayNormalStatus) {
                layoutPayNormalStatus.setVisibility(View.VISIBLE);
                iconMsgTip.setImageResource(R.drawable.transaction_icon_checked_blue);
                if (isPayNewProcess) {
                    mResultBtn.setText("\u8fd4\u56de\u9996\u9875");
                    mResultBtn.setVisibility(View.VISIBLE);
                    // For buy orders this second setText replaces the label set just above.
                    if (null != orderConfirm && "BUY".equals(orderConfirm.getOrderBizType())) {
                        mResultBtn.setText("\u67e5\u770b\u65b0\u8d2d\u4e91\u624b\u673a");
                    }
                }
                tvPayStatus.setText("\u652f\u4ed8\u6210\u529f");
                isPaySuccess = true;

                // region 云机购买/续费数据埋点
                JSONObject statParams = new JSONObject();
                if (null != mContext) {
                    // 来源和跳转意图判空
                    int intent = (int) CCSPUtil.get(mContext, "purchase_type", -99);
                    String from = (String) CCSPUtil.get(mContext, "purchase_from", "");
                    if (intent != -99 && !TextUtils.isEmpty(from)) {
                        statParams.put("intent", intent);

                        statParams.put("from", from);

                        long time = System.currentTimeMillis();
                        statParams.put("time", time);

                        Rlog.d("PayResult", "customParam : " + statParams);
                    }

                    // 上报后直接置空
                    CCSPUtil.put(mContext, "purchase_type", -99);
                    CCSPUtil.put(mContext, "purchase_from", "");
                }
                StatisticsHelper.statisticsStatInfo("ShowPayResultSuccess", statParams);
                // endregion

                setPayWay();
                setPrice(true);
            }
        }
    }

    /**
     * 支付失败页面展示
     */
    private void showPayFailed() {
        if (LifeCycleChecker.isActivitySurvival(PayResultActivity.this)) {
            if (null != layoutPayNormalStatus) {
                layoutPayNormalStatus.setVisibility(View.VISIBLE);
                iconMsgTip.setImageResource(R.drawable.transaction_icon_warning);
                tvPayStatus.setText("\u652f\u4ed8\u5931\u8d25");
                if (isPayNewProcess) {
                    mResultBtn.setText("\u91cd\u65b0\u652f\u4ed8");
                    mResultBtn.setVisibility(View.VISIBLE);
                }
                isPaySuccess = false;

                // region 云机购买/续费数据埋点
                JSONObject statParams = new JSONObject();
                if (null != mContext) {
                    // 来源和跳转意图判空
                    int intent = (int) CCSPUtil.get(mContext, "purchase_type", -99);
                    // The default here is null rather than empty; TextUtils.isEmpty treats both
                    // alike.
                    String from = (String) CCSPUtil.get(mContext, "purchase_from", null);
                    if (intent != -99 && !TextUtils.isEmpty(from)) {
                        statParams.put("intent", intent);

                        statParams.put("from", from);

                        long time = System.currentTimeMillis();
                        statParams.put("time", time);

                        Rlog.d("PayResult", "customParam : " + statParams);
                    }

                    // 上报后直接置空
                    CCSPUtil.put(mContext, "purchase_type", -99);
                    CCSPUtil.put(mContext, "purchase_from", "");
                }
                StatisticsHelper.statisticsStatInfo("ShowPayResultFailed", statParams);
                // endregion

                setPayWay();
                setPrice(false);
            }
        }
    }

    /**
     * 支付中页面展示
     */
    private void showPaying() {
        layoutPayNormalStatus.setVisibility(View.VISIBLE);
        iconMsgTip.setImageResource(R.drawable.transaction_icon_paying);
        tvPayStatus.setText("\u652f\u4ed8\u4e2d");
        // The result button stays hidden while the outcome is unknown, and the price gets the
        // order-amount label via setPrice(false).
        mResultBtn.setVisibility(View.GONE);
        setPayWay();
        setPrice(false);
    }

    /**
     * 支付方式设置
     */
    private void setPayWay() {
        if (!TextUtils.isEmpty(payModeCode) && null != tvPayWay) {
            // Only the two known mode codes change the label; any other code leaves the layout's
            // text as it is.
            switch (payModeCode) {
                case "ALIPAY":// 支付宝
                    tvPayWay.setText("\u652f\u4ed8\u5b9d");
                    break;
                case "WECHAT_PAY":// 微信
                    tvPayWay.setText("\u5fae\u4fe1");
                    break;
                default:
            }
        }
    }

    /**
     * 支付金额费用设置
     */
    private void setPrice(boolean isPaySuccess) {
        // Returns without touching either text view when tvPrice is null.
        if (null == tvPrice) {
            return;
        }
        if (isPaySuccess) {
            tvPriceDesc.setText("\u5b9e\u9645\u652f\u4ed8(\u5143)");
        } else {
            tvPriceDesc.setText("\u8ba2\u5355\u91d1\u989d(\u5143)");
        }
        // 将分转化为元
        DecimalFormat dformat = new DecimalFormat("0.00");
        String realPriceStr = String.valueOf(Long.parseLong(orderPrice) / 100.0f);
        // This local shadows the orderPrice field, which keeps its cents value for later calls.
        String orderPrice = dformat.format(Float.valueOf(realPriceStr));
        tvPrice.setText(orderPrice);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending posts stops timerRunner from querying after the activity is destroyed.
        if (null != timer) {
            timer.removeCallbacksAndMessages(null);
        }
    }
}
