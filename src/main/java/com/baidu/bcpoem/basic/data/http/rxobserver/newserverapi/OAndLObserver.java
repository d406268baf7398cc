/*
 * Handles MixObserver envelopes with an object payload. It reads code and msg; on code 0 it calls
 * onSuccessJson, then parses the "data" object with Gson into resultType and delivers it through
 * onSuccess(T). accessTokenOut and maintain both go to onLoginOut, and any other code goes to
 * onErrorCode. Both onSuccess overloads are empty hooks that subclasses override.
 */
package com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi;

import com.alibaba.fastjson.util.TypeUtils;
import com.baidu.bcpoem.basic.data.http.helper.JsonErrorReport;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public abstract class OAndLObserver<T, O> extends MixObserver<T, O> {

    public OAndLObserver(String interfaceName, Class<T> type, Class<O> oldType) {
        super(interfaceName, type, oldType);
    }

    public OAndLObserver(String interfaceName) {
        super(interfaceName);
    }

    @Override
    public void handleResponse(JSONObject simpleDecoder) throws Exception {
        int code = TypeUtils.castToInt(simpleDecoder.get("code"));
        String msg = simpleDecoder.getString("msg");
        switch (code) {
            case success:
                // Runs before parsing, so an override sees the full envelope even if the payload
                // later fails to parse.
                onSuccessJson(simpleDecoder);
                // A JSONException raised while reading "data" is printed and reported through
                // onError.
                try {
                    parseObjectResponse(simpleDecoder.getJSONObject("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    onError(new Throwable(e));
                }
                return;
            case accessTokenOut:
            // System maintenance is routed to the same logout hook as an expired token.
            case maintain:
                onLoginOut(msg);
                break;
            default:
                onErrorCode(msg);
        }
    }

    public void onSuccessJson(JSONObject simpleDecoder) {
    }

    public void parseObjectResponse(JSONObject simpleDecoder) {
        try {
            if (resultType == null) {
                // Without a result class, success is reported with null and the data object is not
                // read.
                onSuccess((T) null);
            } else {
                // The fastjson object is turned back into text so Gson can map it onto resultType.
                Object obj = gson.fromJson(simpleDecoder.toString(), resultType);
                if (obj != null) {
                    T resultObj = (T) obj;
                    onSuccess(resultObj);
                } else {
                    // A null result from Gson counts as a parse error: onError is called and the
                    // current item is reported.
                    Throwable throwable = new Throwable("json parse error");
                    onError(throwable);
                    // 上报非法json数据
                    JsonErrorReport.reportJsonError(mInterfaceName, mHttpResult, throwable);
                }
            }
        } catch (Exception e) {
            Rlog.d("getNoticeList", mInterfaceName + "   Exception:" + e.toString());
            Rlog.d("okhttp", mInterfaceName + "   Exception:" + e.toString());
            SystemPrintUtil.out(e.getMessage());

            // The wrapped Throwable matches none of MixObserver's listed types, so onErrorCode
            // receives the default message.
            Throwable throwable = new Throwable(e);
            onError(throwable);

            JsonErrorReport.reportJsonError(mInterfaceName, mHttpResult, e);
        }
    }

    public void onSuccess(T t) {

    }

    public void onSuccess(List<T> list) {

    }

}
