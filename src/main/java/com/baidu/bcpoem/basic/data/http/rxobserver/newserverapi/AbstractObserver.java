/*
 * Receives HttpResult<String> items from an RxJava stream and handles the envelope common to its
 * subclasses. An item carrying a throwable goes straight to onError. Otherwise the body is parsed
 * with fastjson and the JSONObject is passed to the subclass's handleResponse. onError maps the
 * exception type to a user-facing message, writes a log line through CrashHandler and calls
 * onErrorCode with NET_ERROR; it also sends a statistics event when a listed type matched.
 * mHttpResult keeps the current item so later failure reports can reach its request record.
 */
package com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi;

import com.alibaba.fastjson.JSON;
import com.baidu.bcpoem.basic.data.http.helper.JsonErrorReport;
import com.baidu.bcpoem.basic.global.CrashHandler;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libnetwork.response.HttpResult;
import com.baidu.bcpoem.libnetwork.response.RequestRecord;

import com.alibaba.fastjson.JSONObject;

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

public abstract class AbstractObserver<T> extends DisposableObserver<HttpResult<String>> {

    /**
     * Code passed to onErrorCode(int, String) for every failure routed through onError, whether
     * transport or parsing, so callers can tell it apart from server codes such as success (0).
     */
    public static final int NET_ERROR = -1;

    /**
     * 0
     */
    public final int success = 0;

    /**
     * The four accessToken codes are matched by the subclasses' switch statements and routed to
     * onLoginOut instead of onErrorCode.
     */
    public final int accessTokenFail = 11100001;

    /**
     * accessToken失效
     */
    public final int accessTokenInvalid = 11100016;

    /**
     * accessToken过期
     */
    public final int accessTokenExpire = 11100017;

    public final int accessTokenRefresh = 11100018;

    /**
     * Null when the one-argument constructor is used; subclasses then report success with a null
     * result instead of parsing the payload.
     */
    public Class<T> resultType;
    public String mInterfaceName;

    /**
     * Subclasses use Gson to turn the extracted payload into resultType, while the outer envelope
     * is read with fastjson.
     */
    public com.google.gson.Gson gson = new com.google.gson.Gson();
    /**
     * Set at the start of each onNext so onError and JSON error reports can reach the request
     * record; it is null until the first item arrives.
     */
    public HttpResult<String> mHttpResult;

    public AbstractObserver(String interfaceName, Class<T> type) {
        this.resultType = type;
        this.mInterfaceName = interfaceName;
        Rlog.d("json_analysis", "mInterfaceName:" + mInterfaceName);
    }

    public AbstractObserver(String interfaceName) {
        this.mInterfaceName = interfaceName;
    }

    /**
     * 错误回调，自动处理错误
     */
    @Override
    public void onError(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        // errorLog keeps the default text so step 119 can tell whether any branch matched. The
        // branches must test subclasses before their superclasses: SocketException, SSLException
        // and IOException come last because the earlier, more specific types extend them.
        String errorLog = "链接异常:" + throwable.toString();
        String errorMsg = errorLog;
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
        } else if (throwable instanceof SocketException) {
            errorMsg = "连接失败:1013";
        } else if (throwable instanceof SSLException) {
            errorMsg = "连接失败:1014";
        } else if (throwable instanceof IOException) {
            errorMsg = "连接失败:1015";
        }

        // Only the logged tag gets the raw exception message appended; onErrorCode receives
        // errorMsg alone.
        String errorTag = errorMsg + throwable.getMessage();
        CrashHandler.getInstance().saveLogInfo2File("login", mInterfaceName + errorTag);
        onErrorCode(NET_ERROR, errorMsg);
        // Statistics are sent only when a branch replaced the default message. An unlisted type,
        // such as a fastjson error raised in onNext, is logged and passed to onErrorCode but not
        // counted.
        if (!errorLog.equals(errorMsg)) {
            RequestRecord requestRecord = mHttpResult != null ? mHttpResult.getRequestRecord() : null;
            // The URL falls back to an empty string when no item or request record is available.
            String url = requestRecord != null ? requestRecord.getUrl() : "";
            StatisticsHelper.statisticsNetReqError(throwable.getClass().getName(), errorTag, url);
        }
    }

    /**
     * 完成回调
     */
    @Override
    public void onComplete() {

    }

    /**
     * 异常回调、包含自动错误处理后的回调及个别需要自行处理的回调
     */
    public void onErrorCode(int code, String msg) {
        // The default drops the code and forwards only the message; subclasses can override it to
        // act on the code.
        onErrorCode(msg);
    }

    public abstract void onErrorCode(String msg);

    @Override
    public void onNext(HttpResult<String> result) {
        mHttpResult = result;
        // A failed request arrives as a normal item carrying its throwable, not through the
        // stream's error channel, so it is redirected here.
        if (result.getThrowable() != null) {
            onError(result.getThrowable());
            return;
        }

        try {
            // Exceptions from parsing and from handleResponse, including those thrown inside
            // subclass success callbacks, all go to onError and are then reported as invalid JSON.
            JSONObject simpleDecoder = JSON.parseObject(result.getResponse());
            handleResponse(simpleDecoder);
        } catch (Exception e) {
            onError(e);
            SystemPrintUtil.out(e.getMessage());
            // 上报非法json
            JsonErrorReport.reportJsonError(mInterfaceName, result, e);
        }

    }

    /**
     * 处理响应体
     *
     * @param json
     * @throws Exception
     */
    public abstract void handleResponse(JSONObject json) throws Exception;

    /**
     * No-op hook for token failures; subclasses override it to react to logout codes.
     */
    public void onLoginOut(String msg) {

    }
}
