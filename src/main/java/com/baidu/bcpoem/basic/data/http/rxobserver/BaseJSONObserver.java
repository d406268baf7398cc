/*
 * Turns each HttpResult<String> into one of three subclass callbacks: onSuccess, onErrorCode or
 * onFail. onNext parses the response text with fastjson and branches on its resultCode and code
 * fields. A throwable carried inside the result is sent to onError. onError maps the exception
 * type to a short message, writes a log file, calls onFail with code 202 and may report
 * statistics. mHttpResult is stored by onNext, so a later onError can still find the request URL.
 * Exceptions thrown by onSuccess or onErrorCode are reported through JsonErrorReport and are not
 * rethrown.
 */
package com.baidu.bcpoem.basic.data.http.rxobserver;

import com.alibaba.fastjson.JSON;
import com.baidu.bcpoem.basic.bean.ErrorBean;
import com.baidu.bcpoem.basic.data.http.helper.JsonErrorReport;
import com.baidu.bcpoem.basic.global.CrashHandler;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libnetwork.response.HttpResult;
import com.baidu.bcpoem.libnetwork.response.RequestRecord;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.UnknownFormatFlagsException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;

import retrofit2.HttpException;

/**
 * 包装处理后得到JsonObj
 */
public abstract class BaseJSONObserver extends DisposableObserver<HttpResult<String>> {

    /**
     * Equals the resultCode inside ERROR_JSON_STRING, so when parsing falls back to that text, the
     * flow lands in the "请求数据异常" branch below.
     */
    public static final int CODE_ERROR = 3030;
    public static final String ERROR_JSON_STRING = "{\"resultCode\":3030,\"resultInfo\":\"请求数据异常\"}\n";

    /**
     * Written first in every onNext. It stays null if the stream signals onError before any
     * onNext.
     */
    public HttpResult<String> mHttpResult;
    public String mInterfaceName;

    public BaseJSONObserver() {
    }

    public BaseJSONObserver(String interfaceName) {
        mInterfaceName = interfaceName;
    }

    @Override
    public void onNext(HttpResult<String> result) {

        mHttpResult = result;
        // A transport failure can arrive wrapped in the result rather than through the stream's
        // own onError, so it is handled the same way and parsing is skipped.
        if (result.getThrowable() != null) {
            onError(result.getThrowable());
            return;
        }

        // 解析response
        com.alibaba.fastjson.JSONObject paramsObj;
        String response = result.getResponse();
        try {
            paramsObj = JSON.parseObject(response);

        } catch (Exception e) {
            // When parsing fails, this fixed JSON is used instead and the raw response is
            // reported, e.g. HTML text yields resultCode 3030.
            paramsObj = JSON.parseObject(ERROR_JSON_STRING);
            JsonErrorReport.reportJsonError(mInterfaceName, result, e);
        }

        // 获取数据返回code
        int resultCode = CODE_ERROR, code = 0;
        // If reading throws, the defaults remain resultCode 3030 and code 0, which ends in the
        // onFail branch. fastjson's getIntValue gives 0 for an absent key, so a body without
        // "code" reads as code 0.
        try {
            resultCode = paramsObj.getIntValue("resultCode");
            code = paramsObj.getIntValue("code");
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
            JsonErrorReport.reportJsonError(mInterfaceName, result, e);
        }

        if (resultCode == CODE_ERROR) { // 请求数据异常
            ErrorBean errorBean = new ErrorBean();
            errorBean.setResultCode(CODE_ERROR);
            errorBean.setErrorMsg("请求数据异常");
            onFail(errorBean);
        } else if (resultCode == 0 && code == 0) { // 请求成功
            try {
                onSuccess(paramsObj);
            } catch (Exception e) {
                JsonErrorReport.reportJsonError(mInterfaceName, result, e);
            }
        } else if (resultCode != 0 || code == 200 || code == 404) { // 其他返回码交由onErrorCode处理
            try {
                onErrorCode(paramsObj);
            } catch (Exception e) {
                JsonErrorReport.reportJsonError(mInterfaceName, result, e);
            }
        } else { // 请求失败
            // Only resultCode 0 with a code other than 0, 200 or 404 gets here, e.g. code 500. The
            // concatenation turns a missing "msg" into the text "null".
            ErrorBean errorBean = new ErrorBean();
            errorBean.setResultCode(code);
            errorBean.setErrorMsg(paramsObj.getString("msg")+"");
            onFail(errorBean);
        }
    }

    @Override
    public void onError(Throwable e) {

        // A null throwable makes this a no-op. Subclasses call super.onError(null) to skip all of
        // the handling below.
        if (e == null){
            return;
        }

        // Both strings start equal, and the simple text is replaced only when the exception type
        // is recognised. The later statistics check relies on this.
        String exceptionInfoRedundant = "链接异常:" + e.toString();
        String exceptionInfoSimple = exceptionInfoRedundant;
        // Order matters because later types are supertypes of earlier ones. ConnectException,
        // BindException, PortUnreachableException and NoRouteToHostException extend
        // SocketException, and the SSL types extend SSLException, which is an IOException. Putting
        // a general check first would hide the specific codes.
        if (e instanceof SocketTimeoutException) {
            exceptionInfoSimple = "连接超时，请检查网络是否正常！";
        } else if (e instanceof ConnectException) {
            exceptionInfoSimple = "网络连接异常，请重新点击或切换网络后重试！";
        } else if (e instanceof PortUnreachableException) {
            exceptionInfoSimple = "连接失败:1003";
        } else if (e instanceof BindException) {
            exceptionInfoSimple = "连接失败:1004";
        } else if (e instanceof NoRouteToHostException) {
            exceptionInfoSimple = "连接失败:1005";
        } else if (e instanceof SSLProtocolException) {
            exceptionInfoSimple = "连接失败:1006";
        } else if (e instanceof SSLHandshakeException) {
            exceptionInfoSimple = "连接失败:1007";
        } else if (e instanceof SSLPeerUnverifiedException) {
            exceptionInfoSimple = "连接失败:1009";
        } else if (e instanceof UnknownHostException) {
            exceptionInfoSimple = "连接失败:1010";
        } else if (e instanceof UnknownServiceException) {
            exceptionInfoSimple = "连接失败:1011";
        } else if (e instanceof UnknownFormatFlagsException) {
            exceptionInfoSimple = "连接失败:1012";
        } else if (e instanceof HttpException) {
            exceptionInfoSimple = "连接失败:" + e.getMessage();
        } else if (e instanceof SocketException) {
            exceptionInfoSimple = "连接失败:1013";
        } else if (e instanceof SSLException) {
            exceptionInfoSimple = "连接失败:1014";
        } else if (e instanceof IOException){
            exceptionInfoSimple = "连接失败:1015";
        }

        // The log text is the short message plus the raw message, e.g. "连接失败:1010" followed by the
        // host name from UnknownHostException.
        String avoidEmptyExceptionInfo = exceptionInfoSimple + e.getMessage();
        CrashHandler.getInstance().saveLogInfo2File("login", mInterfaceName + avoidEmptyExceptionInfo);
        ErrorBean errorBean = new ErrorBean();
        // 202 marks every transport-level failure, whatever the exception type.
        errorBean.setResultCode(202);
        errorBean.setErrorMsg(exceptionInfoSimple);
        onFail(errorBean);

        // Statistics are sent only for recognised types. An unrecognised type, e.g. a
        // RuntimeException, keeps the redundant text and is not reported.
        if (!exceptionInfoRedundant.equals(exceptionInfoSimple)) {
            RequestRecord requestRecord;
            String requestUrl = "";
            if (mHttpResult != null && (requestRecord = mHttpResult.getRequestRecord()) != null) {
                requestUrl = requestRecord.getUrl();
            }
            StatisticsHelper.statisticsNetReqError(e.getClass().getName(), avoidEmptyExceptionInfo, requestUrl);
        }

    }

    @Override
    public void onComplete() {
    }

    /**
     * Called only when resultCode and code are both 0.
     */
    public abstract void onSuccess(com.alibaba.fastjson.JSONObject paramsObj);

    public abstract void onErrorCode(com.alibaba.fastjson.JSONObject paramsObj);

    public abstract void onFail(ErrorBean errorBean);

}
