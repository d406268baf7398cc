/*
 * A serializable holder for the contents shown on an order confirmation, with getters and setters.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

/**
 *订单确认的显示内容
 */
public class OrderConfirm implements Serializable {
    /**
     * All fields stay null until they are set, and each is kept as a String, so the fee, time and
     * status are not parsed or checked here. The class declares no serialVersionUID, so Java
     * computes one from the class shape, and adding or removing fields changes it.
     */
    public String orderId;
    public String padCode;
    public String orderBizType;
    public String createTime;
    public String totalFee;
    public String orderStatus;
    public String paymentResult;

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderBizType() {
        return orderBizType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPadCode() {
        return padCode;
    }

    public String getPaymentResult() {
        return paymentResult;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOrderBizType(String orderBizType) {
        this.orderBizType = orderBizType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public void setPaymentResult(String paymentResult) {
        this.paymentResult = paymentResult;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }
}
