/*
 * Validates a payment request and sends it to the pay gateway as soon as a subclass is
 * constructed, reporting the outcome through the abstract success and failure hooks. The
 * constructor stops with failure when the WECHAT_PAY client check fails or the user id is empty.
 * Otherwise pay() builds the JSON body, saves a short purchase summary to preferences and
 * subscribes to the gateway call.
 */
package com.baidu.bcpoem.basic.helper.pay;

import android.text.TextUtils;

import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.PayRequestBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public abstract class PayUtils {

    public abstract void success(JSONObject statParams, PayRequestBean payRequestBean);

    public abstract void failure(String errorCode);

    public abstract void onPurchasePriceMismatchError();

    public void loginOut(String msg) {
    }

    /**
     * 功能描述:支付公共层
     *
     * @param bean 支付request bean
     */
    public PayUtils(PayRequestBean bean) {
        //根据支付模式，判断os字段，校验本机是否安装对应的支付sdk
        String os = PayUtils2.getGateWayOs(bean.getPayModeCode());
        // getGateWayOs returns this message in place of an os value when the client is missing, so
        // it also serves as the error text. failure runs inside the constructor, before the
        // subclass's own field initializers have run.
        if (TextUtils.equals(os, "当前并未安装微信客户端")) {
            failure("当前并未安装微信客户端");//未安装
            return;
        }
        if (TextUtils.isEmpty(bean.getUserId())) {
            failure("用户信息异常");
            return;
        }
        bean.setOs(os);
        pay(bean);
    }

    private void pay(PayRequestBean payRequestBean) {
        JsonObject param = new JsonObject();
        param.addProperty("payMode", payRequestBean.getPayModeCode());
        param.addProperty("os", payRequestBean.getOs());
        param.addProperty("bizType", payRequestBean.getBizType());
        param.addProperty("goodsId", payRequestBean.getGoodsId());
        param.addProperty("goodsNum", payRequestBean.getGoodsNum());
        param.addProperty("orderType", payRequestBean.getOrderType());
        if (!TextUtils.isEmpty(payRequestBean.getOrderId())) {
            param.addProperty("orderId", payRequestBean.getOrderId());
        }
        if (!TextUtils.isEmpty(payRequestBean.getPadCodes())) {
            // Splits on commas without trimming: "A1,B2" becomes ["A1","B2"], while "A1, B2" keeps
            // the leading space in " B2".
            String[] padCodes = payRequestBean.getPadCodes().split(",");
            JsonArray jsonArray = new JsonArray();
            for (String padCode : padCodes) {
                jsonArray.add(new JsonPrimitive(padCode));
            }
            param.add("instanceCodes", jsonArray);
        }
        // With goodsNum 2, goodsId 10 and goodsName Basic this stores
        // "count:2,setMealId:10,setMealName:Basic". It is written before the request, whatever the
        // outcome.
        String payinfo = String.format("count:%s,setMealId:%s,setMealName:%s", payRequestBean.getGoodsNum(), payRequestBean.getGoodsId(), payRequestBean.getGoodsName());
        CCSPUtil.put(SingletonHolder.application, "key_save_pay_info", payinfo);
        DataManager.instance().payGateWay(param.toString()).subscribe(new ObjectObserver<JSONObject>("payGateWay", JSONObject.class) {
            @Override
            public void onSuccess(JSONObject statParams) {
            }

            @Override
            public void onSuccessJson(JSONObject statParams, boolean alnormal) {
                success(statParams, payRequestBean);
            }

            @Override
            public void onErrorCode(String errorMsg) {
                failure(errorMsg);
            }

            @Override
            public void onLoginOut(String errorMsg) {
                loginOut(errorMsg);
            }

        });
    }

}
