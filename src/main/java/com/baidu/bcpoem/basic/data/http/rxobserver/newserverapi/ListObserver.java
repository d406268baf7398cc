/*
 * Handles envelopes whose payload is a JSON array. It reads code and msg and takes the array from
 * "response", or else from "data". Code 0 calls onSuccessJson and then parses the array with Gson
 * into a List of resultType for onSuccess. The four token codes go to onLoginOut, and any other
 * code goes to onErrorCode together with the code.
 */
package com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi;

import android.text.TextUtils;

import com.alibaba.fastjson.util.TypeUtils;
import com.baidu.bcpoem.basic.data.http.helper.JsonErrorReport;
import com.baidu.bcpoem.basic.data.http.helper.ListFromObject;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public abstract class ListObserver<T> extends AbstractObserver<T> {

    public ListObserver(String interfaceName, Class<T> type) {
        super(interfaceName, type);
    }

    public ListObserver(String interfaceName) {
        super(interfaceName);
    }

    @Override
    public void handleResponse(JSONObject simpleDecoder) {
        int code = TypeUtils.castToInt(simpleDecoder.get("code"));
        String msg = simpleDecoder.getString("msg");
        JSONArray jsonArray = null;
        try {
            // When both keys are present, "response" takes precedence over "data".
            if (simpleDecoder.containsKey("response")) {
                jsonArray = simpleDecoder.getJSONArray("response");
            } else if (simpleDecoder.containsKey("data")) {
                jsonArray = simpleDecoder.getJSONArray("data");
            }
        } catch (Exception e) {
            // This catch runs when the key holds a value that is not an array. For code 0 the
            // failure is reported through onErrorCode, with an empty string if msg is missing, and
            // processing stops. For other codes, jsonArray stays null and the switch below reports
            // the server code as usual.
            if (TextUtils.isEmpty(msg)) {
                msg = "";
            }
            if (code == success) {
                onErrorCode(code, msg);
                return;
            }
        }
        long times = simpleDecoder.getLongValue("times");

        if (null != jsonArray) {
            Rlog.d("json_analysis", "handleNewResponse:" + jsonArray.toString());
        }
        switch (code) {
            case success:
                // onSuccessJson runs before list parsing, so an override sees the whole envelope
                // even if parsing then fails.
                onSuccessJson(simpleDecoder, true);
                parseListResponse(jsonArray, times);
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

    public void onSuccessJson(JSONObject simpleDecoder, boolean show) {
    }

    private void parseListResponse(JSONArray jsonArray, long times) {
        try {
            // Without a result class, success is reported with a null list and the array is never
            // read.
            if (resultType == null) {
                onSuccess(null);
            } else {
                // Gson is called with a Type argument, and ListFromObject supplies that type for
                // elements of resultType.
                List<T> list = gson.fromJson(jsonArray.toString(),
                        new ListFromObject<T>(resultType));
                if (list != null) {
                    onSuccess(list);
                } else {
                    // A null result from Gson is treated as a parse error: onError is called and
                    // the raw response is reported.
                    Throwable throwable = new Throwable("json parse error");
                    onError(throwable);
                    // 上报非法json数据
                    JsonErrorReport.reportJsonError(mInterfaceName, mHttpResult, throwable);
                }
            }
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
            // The exception is wrapped in a plain Throwable, so onError uses its default message
            // and sends no statistics event.
            onError(new Throwable(e));
            JsonErrorReport.reportJsonError(mInterfaceName, mHttpResult, e);
        }
    }

    public abstract void onSuccess(List<T> list);

}
