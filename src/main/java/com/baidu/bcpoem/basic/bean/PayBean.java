/*
 * Holds a business code, an order id and an integer server price, each as a public field with a
 * plain getter and setter; nothing is validated, and unset strings stay null.
 */
package com.baidu.bcpoem.basic.bean;

public class PayBean {
    public String bizCode;
    public String orderId;
    public int serverPrice;

    public String getBizCode() {
        return bizCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getServerPrice() {
        return serverPrice;
    }


    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setServerPrice(int serverPrice) {
        this.serverPrice = serverPrice;
    }
}
