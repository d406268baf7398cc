/*
 * A separate base observer for endpoints that may answer in a newer or an older format. It holds
 * both resultType and oldResultType, plus server codes for each format. The flow matches the other
 * base: onNext stores the item, redirects carried throwables to onError, and otherwise parses the
 * body with fastjson and passes it to handleResponse. onError maps only the listed exception
 * types, logs through CrashHandler and calls onErrorCode(String) with no numeric code or
 * statistics. Subclasses must implement handleResponse, onErrorCode and onLoginOut.
 */
package com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi;

import com.alibaba.fastjson.JSON;
import com.baidu.bcpoem.basic.data.http.helper.JsonErrorReport;
import com.baidu.bcpoem.basic.global.CrashHandler;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libnetwork.response.HttpResult;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.observers.DisposableObserver;

import java.net.BindException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.UnknownFormatFlagsException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;

import retrofit2.HttpException;

public abstract class MixObserver<T, O> extends DisposableObserver<HttpResult<String>> {

    /**
     * 0
     */
    public final int success = 0;

    /**
     * accessToken过期
     */
    public final int accessTokenOut = 1100001;

    /**
     * 系统维护
     */
    public final int maintain = 1100006;

    /**
     * 旧系统 系统维护
     */
    public final int oldMaintain = -8888;

    /**
     * 旧系统 accessToken过期
     */
    public final int oldAccessTokenOut = -9999;

    public Class<T> resultType;
    public Class<O> oldResultType;
    public String mInterfaceName;
    public com.google.gson.Gson gson = new com.google.gson.Gson();
    /**
     * Set at the start of each onNext so parse-error reports in subclasses can include the current
     * item.
     */
    public HttpResult<String> mHttpResult;

    public MixObserver(String interfaceName, Class<T> type, Class<O> oldType) {
        this.resultType = type;
        this.oldResultType = oldType;
        this.mInterfaceName = interfaceName;
    }

    /**
     * With this constructor both result classes stay null, so OAndLObserver reports success with
     * null instead of parsing.
     */
    public MixObserver(String interfaceName) {
        this.mInterfaceName = interfaceName;
    }

    /**
     * 处理响应体
     *
     * @param simpleDecoder
     * @throws Exception
     */
    public abstract void handleResponse(JSONObject simpleDecoder) throws Exception;

    /**
     * 错误回调，自动处理错误
     *
     * @param throwable
     */
    @Override
    public void onError(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        // Unlisted types keep this default text. This includes plain IOException, SocketException
        // and SSLException, which have no codes in this class.
        String errorMsg = "链接异常:" + throwable.toString();
        if (throwable instanceof SocketTimeoutException) {
            errorMsg = "连接超时，请检查网络是否正常！";
        } else if (throwable instanceof ConnectException) {
            errorMsg = "网络连接异常，请重新点击或切换网络后重试！";
        } else if (throwable instanceof PortUnreachableException) {
            errorMsg = "连接失败:1003";
        } else if (throwable instanceof BindException) {
            errorMsg = "连接失败:1004";
        } else if (throwable instanceof NoRouteToHostException) {
            errorMsg = "连接失败:1005";
        } else if (throwable instanceof SSLProtocolException) {
            errorMsg = "连接失败:1006";
        } else if (throwable instanceof SSLHandshakeException) {
            errorMsg = "连接失败:1007";
        } else if (throwable instanceof SSLPeerUnverifiedException) {
            errorMsg = "连接失败:1009";
        } else if (throwable instanceof UnknownHostException) {
            errorMsg = "连接失败:1010";
        } else if (throwable instanceof UnknownServiceException) {
            errorMsg = "连接失败:1011";
        } else if (throwable instanceof UnknownFormatFlagsException) {
            errorMsg = "连接失败:1012";
        } else if (throwable instanceof HttpException) {
            errorMsg = "连接失败:" + throwable.getMessage();
        }

        // The raw exception message is appended only for the log file; the callback gets errorMsg
        // alone.
        String errorTag = errorMsg + throwable.getMessage();
        CrashHandler.getInstance().saveLogInfo2File("login", mInterfaceName + errorTag);
        onErrorCode(errorMsg);
    }

    /**
     * 完成回调
     */
    @Override
    public void onComplete() {

    }

    /**
     * 处理完错误后回调
     *
     * @param msg
     */
    public abstract void onErrorCode(String msg);

    /**
     * 用户登录过期回调
     *
     * @param msg
     */
    public abstract void onLoginOut(String msg);

    @Override
    public void onNext(HttpResult<String> result) {
        mHttpResult = result;

        // A failed request arrives as an item carrying its throwable, so it is redirected to
        // onError and nothing is parsed.
        if (result.getThrowable() != null) {
            onError(result.getThrowable());
            return;
        }

        try {
            // Exceptions thrown while parsing or inside handleResponse and its callbacks all end
            // in onError and an invalid-JSON report.
            JSONObject simpleDecoder = JSON.parseObject(result.getResponse());
            handleResponse(simpleDecoder);
        } catch (Exception e) {
            onError(e);
            SystemPrintUtil.out(e.getMessage());
            // 上报非法json
            JsonErrorReport.reportJsonError(mInterfaceName, result, e);
        }

    }
}
