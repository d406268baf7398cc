package com.baidu.bcpoem.pay;

/**
 * How a payment through a pay SDK ended.
 */
public interface BatchPayListener {
    void onSuccess(String instanceCode, String rechargeStatus);

    void onFailed(String instanceCode, String errorMsg, String errorCode);
}
