/*
 * Maps the server's order payment result string onto the integer pay statuses passed to the pay
 * result callback.
 */
package com.baidu.bcpoem.basic.helper.pay;

import com.baidu.bcpoem.basic.bean.OrderConfirm;

public class PayStatusUtil {

    public static final int SDK_PAY_STATUS_NOT_CALLED = 0;

    public static final int SDK_PAY_STATUS_PAYING = 1;

    public static final int SDK_PAY_STATUS_SUCCESS = 2;

    public static final int SDK_PAY_STATUS_FAIL = 3;

    public static final int SDK_PAY_STATUS_CANCEL = 4;

    public static final String STATUS_ORDER_PAYING = "PAYMENT_ING";

    public static final String STATUS_ORDER_PAY_SUCCESS = "ACCOUNT_PAID";

    public static final String STATUS_ORDER_PAY_FAIL = "FAILURE";

    /**
     * Checks paying, then success, then failure. A null order gives FAIL, and any other status
     * string falls back to PAYING, so an unknown state counts as still in progress. NOT_CALLED and
     * CANCEL are never returned here.
     */
    public static int parsePayStatus(OrderConfirm orderConfirm) {
        if (orderConfirm == null) {
            return SDK_PAY_STATUS_FAIL;
        }
        String status = orderConfirm.getPaymentResult();
        if (isPaying(status)) {
            return SDK_PAY_STATUS_PAYING;
        }
        if (isPaySuccess(status)) {
            return SDK_PAY_STATUS_SUCCESS;
        }
        if (isPayFailed(status)) {
            return SDK_PAY_STATUS_FAIL;
        }
        return SDK_PAY_STATUS_PAYING;
    }

    /**
     * Exact, case-sensitive comparison through a string switch; isPaySuccess and isPaying follow
     * the same pattern.
     */
    public static boolean isPayFailed(String status) {
        switch (status) {
            case STATUS_ORDER_PAY_FAIL:
                return true;
            default:
                return false;
        }
    }

    public static boolean isPaySuccess(String status) {
        switch (status) {
            case STATUS_ORDER_PAY_SUCCESS:
                return true;
            default:
                return false;
        }
    }

    public static boolean isPaying(String status) {
        switch (status) {
            case STATUS_ORDER_PAYING:
                return true;
            default:
                return false;
        }
    }

}
