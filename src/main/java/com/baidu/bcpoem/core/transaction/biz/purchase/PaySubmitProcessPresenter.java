/*
 * Runs the purchase page's order submission and payment. submitPay rejects a missing pay mode, and
 * for a WeChat order above a price limit it offers a switch to Alipay instead of paying. toPay
 * checks the chosen meal, pay mode and, for IOS pads, the agreement box, then locks the pay button
 * and has callGateWay send a new-purchase or renewal request. The gateway callbacks unlock the
 * button and hand the result to PayHelper, show a price-error dialog, or log the user out.
 * PayHelper is created in onCreate, and its WeChat result receiver is registered in onResume and
 * removed in onDestroy.
 */
package com.baidu.bcpoem.core.transaction.biz.purchase;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.bean.OrderConfirm;
import com.baidu.bcpoem.basic.bean.PayMode;
import com.baidu.bcpoem.basic.bean.PayRequestBean;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.dialog.NewCommonDialog;
import com.baidu.bcpoem.basic.helper.pay.PayHelper;
import com.baidu.bcpoem.basic.helper.pay.PayUtils;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.core.transaction.activity.PurchaseActivity;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import com.alibaba.fastjson.JSONObject;

/**
 * 描述： 提交订单逻辑 + 支付逻辑处理
 */
public class PaySubmitProcessPresenter extends BaseActBizPresenter<PurchaseActivity, BaseActBizModel> implements PayHelper.PayHelperCallback {
  /**
   * Created in onCreate; the pay flow, the receiver registration and every gateway callback
   * dereference it, so none of them may run earlier.
   */
  public PayHelper mPayHelper;
  /**
   * Tracks whether mPayHelper.wxPayReceiver is registered, so that it is registered at most once
   * and unregistered only while registered. Android throws if an unregistered receiver is
   * unregistered.
   */
  public boolean isReceiverRegistered = false;
  /**
   * Compared against sCurrentOrderPrice with a strict greater-than, so a price equal to this value
   * still pays by WeChat.
   */
  public static final int WX_PAY_LIMIT_MONEY_REMIND = 600000;
  /**
   * 新购用户：买手机
   */
  public static final String BIZ_TYPE_NEW = "BUY";
  /**
   * 续费用户
   */
  public static final String BIZ_TYPE_RENEWAL = "RENEWAL";

  /**
   * 确认支付：锁定支付按钮并请求网关
   */
  private void onConfirmPay() {
    // The loading view and the gray, unclickable button block a second submit. The success,
    // failure and price-error callbacks make the button clickable again.
    mHostActivity.showLoading("\u8bf7\u7a0d\u5019");
    mHostActivity.tvPayButton.setClickable(false);
    mHostActivity.tvPayButton.setBackgroundResource(R.drawable.basic_bg_fillet_gray_0);
    mPayHelper.onGateWayRequestStart();
    // 直接请求网关
    callGateWay();
  }

  /**
   * 注册微信支付结果广播
   */
  private void registerWxPayResultReceiver() {
    IntentFilter filter = new IntentFilter();
    filter.addAction("rf_action_ex_pay_result");
    // The overload that takes a RECEIVER_NOT_EXPORTED flag exists only from API 33 (TIRAMISU).
    // Older versions use the two-argument form.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      mHostActivity.registerReceiver(mPayHelper.wxPayReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      mHostActivity.registerReceiver(mPayHelper.wxPayReceiver, filter);
    }
  }

  /**
   * 支付之前 - 首先判断是否存在 台卡支付并且超过当前额度  ， 如果存在 浮层提示再次选择
   */
  public void submitPay() {
    // Without a selected pay mode there is nothing to charge, so a toast is shown and no order is
    // sent.
    if (mHostActivity.mPurchaseViewHelper.sCurrentPayMode==null) {
      ToastHelper.show("\u652f\u4ed8\u65b9\u5f0f\u5f02\u5e38\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d");
      return;
    }
    /** 额度判断 * */
    // 判断 是否是微信 支付
    if ("WECHAT_PAY".equals(mHostActivity.mPurchaseViewHelper.sCurrentPayMode.getPayMode())) {
      // With WeChat selected, a price of 600001 opens the Alipay suggestion dialog and returns
      // without paying. A price of 600000 goes on to toPay.
      if (mHostActivity.mPurchaseViewHelper.sCurrentOrderPrice > WX_PAY_LIMIT_MONEY_REMIND) {
        showTenPayLimitPurchaseRemind(mHostActivity.getPayMode("ALIPAY"));
        return;
      }
    }
    toPay();
  }

  /**
   * 微信以台卡支付，但超过额度限制，弹框提示用户使用支付宝支付
   */
  private void showTenPayLimitPurchaseRemind(final PayMode payMode) {
    NewCommonDialog mUseAlipayRemindDialog = new NewCommonDialog();
    // OK only changes the selected pay mode to the Alipay mode passed in; the user must tap pay
    // again to submit.
    mUseAlipayRemindDialog.setOkClickeListener(() -> {
      selectPayMode(payMode);
    });
    mHostActivity.openDialog(mUseAlipayRemindDialog, mUseAlipayRemindDialog
      .getArgumentsBundle("\u652f\u4ed8\u63d0\u793a", mHostActivity.getResources()
        .getString(R.string.transaction_ten_pay_limit_purchase_remind), "\u4f7f\u7528\u652f\u4ed8\u5b9d", "\u53d6\u6d88"));
  }

  private void toPay() {
    // When the button shows this particular label and a meal is selected, the only action is to
    // unregister the WeChat receiver; no gateway request is made.
    if ("\u4e0b\u4e00\u6b65".equals(mHostActivity.tvPayButton.getText()
      .toString())) {
      if (mHostActivity.mPurchaseViewHelper.sCurrentSelectedSetMeal == null) {
        //没有套餐被选中
        return;
      }
      unregisterWxReceiver();

    } else {
      if (mHostActivity.mPurchaseViewHelper.sCurrentSelectedSetMeal == null || mHostActivity.mPurchaseViewHelper.sCurrentPayMode == null) {
        return;
      }
      // Only the IOS pad type requires the agreement checkbox before paying.
      if ("IOS".equals(mHostActivity.intentPadType)) {
        if (!mHostActivity.mCbCheckAgreement.isChecked()) {
          ToastHelper.show("\u8bf7\u52fe\u9009iPhone\u4e91\u624b\u673a\u670d\u52a1\u534f\u8bae");
          return;
        }
      }
      onConfirmPay();
      // A click statistic is sent after the request starts, tagged "purchase" or "renewal" by the
      // activity's pay type.
      if (mHostActivity.isNewPay()) {
        JSONObject statParams = new JSONObject();
        statParams.put("type", "purchase");
        StatisticsHelper.statisticsStatInfo("click_purchase_pay_btn", statParams);
      }

      if (mHostActivity.isRenewPay()) {
        JSONObject statParams = new JSONObject();
        statParams.put("type", "renewal");
        StatisticsHelper.statisticsStatInfo("click_purchase_pay_btn", statParams);
      }
    }
  }


  private void unregisterWxReceiver() {
    // The flag is reset so that the next onResume registers the receiver again.
    if (isReceiverRegistered) {
      mHostActivity.unregisterReceiver(mPayHelper.wxPayReceiver);
      isReceiverRegistered = false;
    }

  }


  /**
   * 选择支付方式并上报统计
   *
   * @param payMode 支付方案
   */
  public void selectPayMode(final PayMode payMode) {
    // The view helper updates the selection before the chosen mode is reported to statistics.
    mHostActivity.mPurchaseViewHelper.onPayWaySelected(mHostActivity, payMode);
    JSONObject statParams = new JSONObject();
    String key = payMode.getPayMode();
    statParams.put("payMode", key);
    StatisticsHelper.statisticsStatInfo("click_purchase_pay_mode", statParams);
  }


  public void gateWayV2Failed(String errorMessage) {
    // Gateway callbacks can arrive after the activity is gone, and touching its views then must be
    // avoided.
    if (!LifeCycleChecker.isActivitySurvival(mHostActivity)) {
      // Activity已经销毁
      return;
    }
    mHostActivity.stopLoading();
    if (mHostActivity.tvPayButton != null) {
      mHostActivity.tvPayButton.setClickable(true);
      mHostActivity.tvPayButton.setBackgroundResource(R.drawable.base_bg_fillet_gradual_red_0dp);
    }
    ToastHelper.show(errorMessage);
    mPayHelper.onGatewayV2Fail();
  }

  /**
   * Unlike the failure path, loading is kept until the dialog is dismissed. Dismissing it also
   * starts xRefreshView so the page reloads before the user retries.
   */
  public void gateWayV2PriceError() {
    if (!LifeCycleChecker.isActivitySurvival(mHostActivity)) {
      // Activity已经销毁
      return;
    }
    if (mHostActivity.tvPayButton != null) {
      mHostActivity.tvPayButton.setClickable(true);
      mHostActivity.tvPayButton.setBackgroundResource(R.drawable.base_bg_fillet_gradual_red_0dp);
    }

    NewCommonDialog dialog = new NewCommonDialog();
    dialog.isContentCenter(true);
    dialog.isNeedCancel(false);
    dialog.isNeedTitle(false);
    dialog.setonDismissListener(() -> {
      if (mHostActivity.xRefreshView != null) {
        mHostActivity.xRefreshView.startRefresh();
      }
      mHostActivity.stopLoading();
    });

    mHostActivity.openDialog(dialog, dialog.getArgumentsBundle("",
      mHostActivity.getResources().getString(R.string.transaction_confirm_order_price_error_string),
      "\u786e\u8ba4", ""));
  }


  /**
   * The server reported an invalid login: the message is shown, the app jumps to logout and this
   * page closes.
   */
  public void onLoginOut(String errorMessage) {
    ToastHelper.show(errorMessage);
    GlobalJumpUtil.loginOut(mHostActivity);
    mHostActivity.finish();

  }


  private void callGateWay() {
    // A null or empty pay mode ends the flow with no request.
    if (mHostActivity.mPurchaseViewHelper.sCurrentPayMode == null || TextUtils.isEmpty(mHostActivity.mPurchaseViewHelper.sCurrentPayMode.getPayMode())) {
      return;
    }
    final PayRequestBean bean = new PayRequestBean();
    // New purchases and renewals carry the same goods and pay-mode fields; a renewal also sends
    // intentPadCode. If neither type applies, the bean holds only the user id and the goods count.
    if (mHostActivity.isNewPay()) {
      bean.setGoodsId(mHostActivity.mPurchaseViewHelper.sCurrentSelectedSetMeal.getGoodsId());
      bean.setGoodsName(mHostActivity.mPurchaseViewHelper.sCurrentSelectedSetMeal.getGoodsName());
      bean.setPayModeCode(mHostActivity.mPurchaseViewHelper.sCurrentPayMode.getPayMode());
      bean.setBizType(BIZ_TYPE_NEW);
    } else if (mHostActivity.isRenewPay()) {
      bean.setPadCodes(mHostActivity.intentPadCode);
      bean.setGoodsId(mHostActivity.mPurchaseViewHelper.sCurrentSelectedSetMeal.getGoodsId());
      bean.setGoodsName(mHostActivity.mPurchaseViewHelper.sCurrentSelectedSetMeal.getGoodsName());
      bean.setPayModeCode(mHostActivity.mPurchaseViewHelper.sCurrentPayMode.getPayMode());
      bean.setBizType(BIZ_TYPE_RENEWAL);
    }
    // The user id is read from shared preferences as a Long with default 0, so a missing id is
    // sent as "0".
    bean.setUserId(String.valueOf(((Long) CCSPUtil.get(mHostActivity, "userId", Long.valueOf(0L))).longValue()));
    bean.setGoodsNum(String.valueOf(mHostActivity.mPurchaseViewHelper.getPurchaseGoodsNum()));

    // The anonymous PayUtils subclass receives the gateway outcome through the four overrides
    // below.
    new PayUtils(bean) {
      @Override
      public void success(JSONObject statParams, PayRequestBean responseBean) {
        // The list view is required as well as a live activity, otherwise the success result is
        // dropped.
        if (!LifeCycleChecker.isActivitySurvival(mHostActivity) || mHostActivity.mListView == null) {
          // 页面已销毁或列表不存在时直接返回
          return;
        }

        mHostActivity.stopLoading();
        if (mHostActivity.tvPayButton != null) {
          mHostActivity.tvPayButton.setClickable(true);
          mHostActivity.tvPayButton.setBackgroundResource(R.drawable.base_bg_fillet_gradual_red_0dp);
        }
        String orderId = "";
        // The order id is read from statParams.data.orderId. If that path is absent, the exception
        // is logged and an empty id is passed on.
        try {
          orderId = statParams.getJSONObject("data").getString("orderId");
        } catch (Exception e) {
          SystemPrintUtil.out(e.getMessage());
        }
        // The os and pay mode come from the response bean, the current order price is passed as a
        // string, and the last argument is true.
        mPayHelper.onGatewayV2Success(responseBean.getOs(), responseBean.getPayModeCode(), statParams, orderId, String.valueOf(mHostActivity.mPurchaseViewHelper.sCurrentOrderPrice), true);
      }

      @Override
      public void failure(String errorMessage) {
        gateWayV2Failed(errorMessage);
      }

      @Override
      public void onPurchasePriceMismatchError() {
        gateWayV2PriceError();
      }

      @Override
      public void loginOut(String message) {
        onLoginOut(message);
      }
    };



  }

  //...........................................下面是Helper的回调或者一些代理实现..................................................................
  @Override
  public void getOrderStatus(String orderId) {
    // A PayHelper callback: it shows loading and asks the activity to query the order.
    // onOrderDetailSuccess and onOrderDetailFail forward the query outcome back to PayHelper.
    mHostActivity.showLoading("\u8bf7\u7a0d\u5019");
    mHostActivity.getOrderQuery(orderId);

  }

  @Override
  public void onPayResult(String status, String padCode, int ver, String orderId, OrderConfirm orderConfirm) {
    GlobalJumpUtil.launchPayResultActivity(mHostActivity, status, padCode, ver, orderId, orderConfirm);
  }


  public void onOrderDetailSuccess(OrderConfirm orderConfirm) {
    // Null-checked because this may be called before onCreate has created the helper.
    if (mPayHelper != null) {
      mPayHelper.onOrderDetailSuccess(orderConfirm);
    }
  }

  public void onOrderDetailFail() {
    if (mPayHelper != null) {
      mPayHelper.onOrderDetailFail();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregisters only if still registered, which the flag ensures.
    unregisterWxReceiver();

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The helper is bound to the activity, the pad code passed to it and this presenter as its
    // callback.
    mPayHelper = new PayHelper(mHostActivity, mHostActivity.intentPadCode, this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // onResume can run many times, and the flag keeps it to a single registration. After toPay or
    // onDestroy unregisters, the next resume registers again.
    if (!isReceiverRegistered) {
      registerWxPayResultReceiver();
      isReceiverRegistered = true;
    }
  }
}
