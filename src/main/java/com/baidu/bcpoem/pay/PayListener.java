package com.baidu.bcpoem.pay;

/**
 * How one payment through PayController ended; both calls carry the pay mode code.
 */
public interface PayListener {
    void onSuccess(String payModeCode, String msg);

    void onFailed(String payModeCode, String errorMsg, String errorCode);
}
