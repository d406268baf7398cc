/*
 * Starts one payment for a batch order through Alipay or WeChat, chosen by `payModeCode`, and
 * reports the outcome to an optional `BatchPayListener`. `pay` dispatches, and both branches first
 * pass `isActivityOrDataInvalid`, which needs a live Activity and a non-null "data" object. The
 * Alipay branch reads `data.payInfo` as an order string, runs the blocking SDK call on an io
 * thread and handles the result on the main thread. The WeChat branch reads `data.payInfo` as an
 * object of signed fields and sends a `PayReq` to the WeChat app. Callbacks read the listener
 * field at the moment they fire, so `setListener` must be called before `pay`.
 */
package com.baidu.bcpoem.pay;

import android.app.Activity;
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
 * 描述: 一站式批量支付工具
 */
public class BatchPayController {
    public String os;
    /**
     * Selects the branch in `pay` ("ALIPAY" or "WECHAT_PAY"), and is passed back as the first
     * argument of every listener callback.
     */
    public String payModeCode;
    public BatchPayListener listener;

    public BatchPayController(String os, String payModeCode) {
        this.os = os;
        this.payModeCode = payModeCode;
    }


    /**
     * pay:调起聚合支付
     */
    public void pay(Activity activity, JSONObject json) {

        // An empty mode returns silently, without any listener callback.
        if (TextUtils.isEmpty(payModeCode)) {
            return;
        }

        // Synchronous exceptions from either branch, such as a JSON value of the wrong type,
        // become a generic failure; errors inside the async Alipay chain arrive in `onError`
        // instead.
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
        aliPayForSDK(activity, json);
    }

    /**
     * Returns true to stop the payment. A finishing or destroyed Activity stops it silently, and
     * only missing order data notifies the listener. An exception during the JSON check is printed
     * and the method returns false, so payment goes ahead.
     */
    private boolean isActivityOrDataInvalid(Activity activity, JSONObject json) {
        if (activity == null || activity.isFinishing()) {
            return true;
        }

        if (activity.isDestroyed()) {
            return true;
        }
        try {
            if (json == null || !json.containsKey("data") || json.get("data") == null) {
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

                // Runs on the io scheduler because `payV2` blocks this thread until the Alipay
                // flow returns its result map.
                JSONObject jsonObject = json.getJSONObject("data");
                String result = jsonObject.getString("payInfo");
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
                        // Only status "9000" counts as success; any other status reports failure
                        // only when the memo is non-empty, otherwise no callback is made.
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
                        Rlog.d("aliPayForSDK", e.getMessage());
                        // An error with a null or empty message produces no callback.
                        if (listener != null && !TextUtils.isEmpty(e.getMessage())) {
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
     * wxPay:微信支付
     */
    private void wxPay(Activity activity, JSONObject json) {
        if (isActivityOrDataInvalid(activity, json)) {
            return;
        }
        // Here `payInfo` must be a JSON object of WeChat fields, unlike the string the Alipay
        // branch reads under the same key.
        JSONObject jsonData = json.getJSONObject("data");
        JSONObject jsonObject = jsonData.getJSONObject("payInfo");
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
            request.sign = jsonObject.getString("sign");
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailed(payModeCode, "订单数据异常", null);
            }
        }
        // Returns only whether the request was handed to WeChat; false is reported as failure,
        // while true triggers no callback from this method.
        boolean result = wxapi.sendReq(request);
        if (!result && listener != null) {
            listener.onFailed(payModeCode, "支付失败", null);
        }
    }

    /**
     * Passing null stops later callbacks, including pending Alipay results, because each callback
     * reads the field when it fires.
     */
    public void setListener(BatchPayListener listener) {
        this.listener = listener;
    }


}
