/*
 * Carries one order as Serializable data, including its list of instance entries, and turns the
 * order status and business type into a Chinese status label. The nested InstanceInfoBean is
 * Serializable too, so an order's entries can travel with it.
 */
package com.baidu.bcpoem.core.transaction.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 订单信息实体
 */
public class OrderBean implements Serializable {
    /**
     * The boxed Long time fields may be null, so callers that unbox them must check first.
     */
    public Long createTime;
    public Long expiredTime;
    public String favourableFee;
    public Long finishTime;
    public String orderBizType;
    public String orderStatus;
    public String orderId;
    public String realFee;
    public String payMode;
    public String padCode;
    public String goodsId;
    public List<InstanceInfoBean> itemVoList;
    public String goodsName;
    public String orderPrice;
    /**
     * The count is kept as text, like the fee and price fields.
     */
    public String itemCount;

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(Long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public String getFavourableFee() {
        return favourableFee;
    }

    public void setFavourableFee(String favourableFee) {
        this.favourableFee = favourableFee;
    }

    public Long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(Long finishTime) {
        this.finishTime = finishTime;
    }

    public String getOrderBizType() {
        return orderBizType;
    }

    public void setOrderBizType(String orderBizType) {
        this.orderBizType = orderBizType;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRealFee() {
        return realFee;
    }

    public void setRealFee(String realFee) {
        this.realFee = realFee;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getPadCode() {
        return padCode;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public List<InstanceInfoBean> getItemVoList() {
        return itemVoList;
    }

    public void setItemVoList(List<InstanceInfoBean> itemVoList) {
        this.itemVoList = itemVoList;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getItemCount() {
        return itemCount;
    }

    public void setItemCount(String itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * Maps orderStatus to a display label; any status not listed returns an empty string.
     */
    public String getOrderStatusStr(){
        String status = "";
        // Switching on a String throws NullPointerException when orderStatus is null, so a status
        // must be set before calling.
        switch (orderStatus){
            case "NON_PAYMENT":
                status = "等待付款";
                break;
            case "FINISH":
                // A finished order gets a label only for the BUY and RENEWAL business types; any
                // other type leaves the label empty.
                if (TextUtils.equals(orderBizType, "BUY")){
                    status = "购买分配成功";
                }else if (TextUtils.equals(orderBizType, "RENEWAL")){
                    status = "续费充值成功";
                }
                break;
            case "REFUND":
                status = "退款中";
                break;
            case "REFUND_FINISH":
                status = "退款完成";
                break;
            case "FAIL":
                status = "购买失败";
                break;
            case "ORDER_CANCELLTION":
                status = "订单取消";
                break;
            case "EXPIRED":
                status = "订单过期";
                break;
            case "BUSINESS_RUNNING":
                status = "处理中";
                break;
            case "SECTION_SUCCESS":
                status = "部分处理成功";
                break;
            default:break;
        }
        return status;
    }

    /**
     * One instance entry of an order, with its code, business status and name held as text.
     */
    public static class InstanceInfoBean implements Serializable {
        public String instanceCode;
        public String bizStatus;
        public String instanceName;

        public String getInstanceCode() {
            return instanceCode;
        }

        public void setInstanceCode(String instanceCode) {
            this.instanceCode = instanceCode;
        }

        public String getBizStatus() {
            return bizStatus;
        }

        public void setBizStatus(String bizStatus) {
            this.bizStatus = bizStatus;
        }

        public String getInstanceName() {
            return instanceName;
        }

        public void setInstanceName(String instanceName) {
            this.instanceName = instanceName;
        }
    }
}
