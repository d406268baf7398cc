/*
 * Starts payment for a single order by Alipay or WeChat, chosen by `payModeCode`, and reports
 * results to an optional `PayListener`. Order data sits under "resultInfo", and
 * `isActivityOrDataInvalid` checks it before each branch runs. For Alipay it is a string: either
 * passed to the Alipay SDK on an io thread with results handled on the main thread, or, when os is
 * "WAP", extended with order query parameters and opened as a browser intent. For WeChat it is an
 * object of signed fields sent as a `PayReq`. `unregisterListener` clears the listener so async
 * results that arrive later are dropped.
 */
package com.baidu.bcpoem.pay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.pay.bean.AliPayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 描述: 支付宝支付工具
 */
public class PayController {
    /**
     * Only the exact value "WAP" routes Alipay to the browser flow; null or any other value uses
     * the SDK.
     */
    public String os;
    public String payModeCode;
    /**
     * Sent as the "source" query parameter of browser payment URLs.
     */
    public String channelId = "";
    /**
     * Sent as the "orderId" query parameter of browser payment URLs.
     */
    public String orderId;

    public PayListener listener;

    public PayController(String os, String payModeCode, String channelId, String orderId) {
        this.os = os;
        this.payModeCode = payModeCode;
        this.channelId = channelId;
        this.orderId = orderId;
    }

    /**
     * The async Alipay observer reads the listener when it fires, so clearing it after `pay` still
     * suppresses those callbacks.
     */
    public void unregisterListener() {
        this.listener = null;
    }

    /**
     * pay:调起聚合支付
     */
    public void pay(Activity activity, JSONObject json) {

        // An empty mode returns silently, without any listener callback.
        if (TextUtils.isEmpty(payModeCode)) {
            return;
        }

        // Synchronous exceptions from either branch become a generic failure; errors inside the
        // async Alipay chain go to `onError`.
        try {
            switch (payModeCode) {
                case "ALIPAY":
                    aliPay(activity, json);
                    break;
                case "WECHAT_PAY":
                    wxPay(activity, json);
                    break;
                default:
                    if (listener != null) {
                        listener.onFailed(payModeCode, "支付方式异常", null);
                    }
                    break;
            }
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
            if (listener != null) {
                listener.onFailed(payModeCode, "支付失败", null);
            }
        }


    }


    /**
     * aliPay:阿里支付
     */
    private void aliPay(Activity activity, JSONObject json) {
        if (isActivityOrDataInvalid(activity, json)) {
            return;
        }

        if (!TextUtils.isEmpty(os) && "WAP".equals(os)) {
            aliPayForWap(activity, json);
        } else {
            aliPayForSDK(activity, json);
        }

    }

    /**
     * Returns true to stop the payment. A finishing or destroyed Activity stops it silently, and a
     * missing "resultInfo" notifies the listener. An exception during the check is printed and the
     * method returns false, so payment proceeds.
     */
    private boolean isActivityOrDataInvalid(Activity activity, JSONObject json) {
        if (activity == null || activity.isFinishing()) {
            return true;
        }

        if (activity.isDestroyed()) {
            return true;
        }
        try {
            if (json == null || !json.containsKey("resultInfo") || json.get("resultInfo") == null) {
                if (listener != null) {
                    listener.onFailed(payModeCode, "订单数据异常", null);
                }
                return true;
            }
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        return false;
    }

    private void aliPayForSDK(Activity mActivity, JSONObject json) {

        Observable.create(new ObservableOnSubscribe<AliPayResult>() {
            @Override
            public void subscribe(ObservableEmitter<AliPayResult> w) throws Exception {
                JSONObject jsonObject = json;
                // The whole "resultInfo" value is the Alipay order string passed to the blocking
                // `payV2` call on the io thread.
                String result = jsonObject.getString("resultInfo");
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> map = alipay.payV2(result, true);
                AliPayResult payResult = new AliPayResult(map);
                w.onNext(payResult);
                w.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AliPayResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Rlog.d("aliPayForSDK", "onSubscribe");
                    }

                    @Override
                    public void onNext(AliPayResult aliPayResult) {

                        Rlog.d("aliPayForSDK", "onNext");
                        Rlog.d("aliPayForSDK", aliPayResult.getResultStatus());
                        Rlog.d("aliPayForSDK", aliPayResult.getResult());
                        // Only status "9000" counts as success; other statuses report failure only
                        // when the memo is non-empty, otherwise no callback is made.
                        switch (aliPayResult.getResultStatus()) {
                            case "9000":
                                if (listener != null) {
                                    listener.onSuccess(payModeCode, "支付成功");
                                }
                                break;
                            default:
                                if (!TextUtils.isEmpty(aliPayResult.getMemo()) && listener != null) {
                                    listener.onFailed(payModeCode, aliPayResult.getMemo(), null);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // `String.valueOf` turns a null message into the text "null" before it is
                        // logged.
                        Rlog.d("aliPayForSDK", String.valueOf(e.getMessage()));
                        // Any error reports a failure, with or without a message.
                        if (listener != null) {
                            listener.onFailed(payModeCode, "支付失败", null);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Rlog.d("aliPayForSDK", "onComplete");

                    }
                });
    }

    /**
     * Reached only through `aliPay`, after the Activity and "resultInfo" have been validated.
     */
    private void aliPayForWap(Activity activity, JSONObject json) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        StringBuilder sb = new StringBuilder();
        sb.append(json.getString("resultInfo"));
        sb.append("?orderId=" + orderId);
        sb.append("&os=wap");
        sb.append("&payModeCode=ALIPAY");
        sb.append("&client=android");
        sb.append("&source=" + channelId);
        Uri uri = Uri.parse(sb.toString());
        intent.setData(uri);
        // When `IntentUtil.canStartBrowser` rejects the intent, the listener gets a failure and no
        // activity is started.
        if (IntentUtil.canStartBrowser(intent, activity)) {
            activity.startActivity(intent);
        } else {
            if (listener != null) {
                listener.onFailed(payModeCode, "支付失败", null);
            }
        }
    }


    /**
     * wxPay:微信支付
     */
    private void wxPay(Activity activity, JSONObject json) {
        if (isActivityOrDataInvalid(activity, json)) {
            return;
        }
        // Here "resultInfo" must be a JSON object holding the WeChat fields, not the string the
        // Alipay branch reads.
        JSONObject jsonObject = json.getJSONObject("resultInfo");
        // 将该app注册到微信
        IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, null);
        // The app id is registered before `sendReq`, and the same id is set on the request below.
        wxapi.registerApp(WxConstants.wxAppId);

        PayReq request = new PayReq();
        //真实appid
        request.appId = WxConstants.wxAppId;
        try {
            request.partnerId = jsonObject.getString("partnerid");
            request.prepayId = jsonObject.getString("prepayid");
            request.nonceStr = jsonObject.getString("noncestr");
            request.timeStamp = jsonObject.getString("timestamp");
            request.packageValue = jsonObject.getString("package");
            // Reads the same "resultInfo" object that `jsonObject` already holds.
            request.sign = json.getJSONObject("resultInfo").getString("sign");
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailed(payModeCode, "订单数据异常", null);
            }
            // Returning here means an incomplete `PayReq` is never sent and only one failure is
            // reported.
            return;
        }
        // Returns only whether the request was handed to WeChat; false is reported as failure,
        // while true triggers no callback from this method.
        boolean result = wxapi.sendReq(request);
        if (!result && listener != null) {
            listener.onFailed(payModeCode, "支付失败", null);
        }
    }

    /**
     * unionPay:银联支付
     */
    private void unionPay(Activity activity, JSONObject json) {
        // Validates on its own, then builds the same kind of browser URL as the WAP Alipay flow,
        // but with `payModeCode=UNIONPAY_PAY`.
        if (isActivityOrDataInvalid(activity, json)) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        StringBuilder sb = new StringBuilder();
        sb.append(json.getString("resultInfo"));
        sb.append("?orderId=" + orderId);
        sb.append("&os=wap");
        sb.append("&payModeCode=UNIONPAY_PAY");
        sb.append("&client=android");
        sb.append("&source=" + channelId);
        Uri uri = Uri.parse(sb.toString());
        intent.setData(uri);
        if (IntentUtil.canStartBrowser(intent, activity)) {
            activity.startActivity(intent);
        } else {
            if (listener != null) {
                listener.onFailed(payModeCode, "支付失败", null);
            }
        }
    }

    /**
     * Callbacks read this field when they fire, so it should be set before `pay`;
     * `unregisterListener` clears it.
     */
    public void setListener(PayListener listener) {
        this.listener = listener;
    }


}
