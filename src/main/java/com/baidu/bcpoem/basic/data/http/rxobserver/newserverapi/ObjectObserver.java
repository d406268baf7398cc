/*
 * Handles envelopes with a single object payload for the AbstractObserver family and accepts
 * several key spellings. The payload string comes from "response", "data" or "resultInfo", and the
 * code from "code" or "resultCode". When "ts" is present, its value is stored as server time in
 * DataManager. Code 0 calls onSuccessJson and then parses the payload with Gson into resultType
 * for onSuccess. Token codes go to onLoginOut, and other codes go to onErrorCode along with the
 * code.
 */
package com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi;

import android.text.TextUtils;

import com.alibaba.fastjson.util.TypeUtils;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.helper.JsonErrorReport;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;

import com.alibaba.fastjson.JSONObject;

public abstract class ObjectObserver<T> extends AbstractObserver<T> {

    public ObjectObserver(String interfaceName, Class<T> type) {
        super(interfaceName, type);
        Rlog.d("json_analysis", "interfaceName :" + interfaceName);
    }

    public ObjectObserver(String interfaceName) {
        super(interfaceName);
    }


    @Override
    public void handleResponse(JSONObject simpleDecoder) throws Exception {
        // Stays empty when none of the payload keys exist; parseObjectResponse then delivers
        // success with null.
        String response = "";

        if (simpleDecoder.containsKey("response")) {
            response = simpleDecoder.getString("response");
        } else if (simpleDecoder.containsKey("data")) {
            response = simpleDecoder.getString("data");
        } else if (simpleDecoder.containsKey("resultInfo")) {
            response = simpleDecoder.getString("resultInfo");
        }

        // Server time is updated before the code is checked, so it is refreshed even when the
        // response carries an error code.
        if (simpleDecoder.containsKey("ts")) {
            long time = TypeUtils.castToLong(simpleDecoder.get("ts"));
            DataManager.instance().setServiceTime(time);
        }

        // Defaults to 0 when neither code key exists, so an envelope such as {"data":{...}} counts
        // as success and is parsed.
        int code = 0;
        if (simpleDecoder.containsKey("code")) {
            code = TypeUtils.castToInt(simpleDecoder.get("code"));
        } else if (simpleDecoder.containsKey("resultCode")) {
            code = TypeUtils.castToInt(simpleDecoder.get("resultCode"));
        }
        String msg = simpleDecoder.getString("msg");

        switch (code) {
            case success:
                onSuccessJson(simpleDecoder, true);
                parseObjectResponse(response);
                break;
            case accessTokenFail:
            case accessTokenInvalid:
            case accessTokenExpire:
            case accessTokenRefresh:
                onLoginOut(msg);
                break;
            default:
                onErrorCode(code, msg);
        }
    }

    /**
     * @param response 返回数据解析
     */
    public void parseObjectResponse(String response) {
        try {
            // Short payloads are delivered as null without calling Gson. For example, "{}", "[]"
            // and "null" are all under 6 characters after trimming.
            if (resultType == null || TextUtils.isEmpty(response) || response.trim().length() < 6) {
                onSuccess((T) null);
            } else {
                // getString returns an object payload as its JSON text, which Gson then maps onto
                // resultType.
                Object obj = gson.fromJson(response, resultType);
                if (obj != null) {
                    T resultObj = (T) obj;
                    onSuccess(resultObj);
                } else {
                    // A null result from Gson is treated as a parse error: onError is called and
                    // the current item is reported.
                    Throwable throwable = new Throwable("json parse error");
                    onError(throwable);
                    // 上报非法json数据
                    JsonErrorReport.reportJsonError(mInterfaceName, mHttpResult, throwable);
                }
            }
        } catch (Exception e) {
            Rlog.d("okhttp", mInterfaceName + "   Exception:" + e.toString());
            SystemPrintUtil.out(e.getMessage());

            // The exception is wrapped in a plain Throwable, so onError reports it with its
            // default message and sends no statistics event.
            Throwable throwable = new Throwable(e);
            onError(throwable);
            JsonErrorReport.reportJsonError(mInterfaceName, mHttpResult, e);
        }
    }

    public abstract void onSuccess(T t);

    public void onSuccessJson(JSONObject simpleDecoder, boolean show) {
    }
}
