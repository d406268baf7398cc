/*
 * Holds one payment option as a Serializable value: its mode code, display description, name and
 * picture link, plus chooseStatus and os, each as a public field.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

public class PayMode implements Serializable {

    /**
     * These are fixed codes for the two named modes; this class never compares them with payMode
     * itself. Unlike the other fields, os has no getter or setter.
     */
    public static final String MODE_CODE_ALI = "ALIPAY";
    public static final String MODE_CODE_WX = "WECHAT_PAY";

    public String chooseStatus;
    public String os;
    public String payMode;        //支付方式编号
    public String payModeDesc;    //支付方式描述，前端展示
    public String payModeName;    //支付方式名称，前端展示
    public String payModePicture;    //支付方式图片链接，前端展示

    public String getChooseStatus() {
        return chooseStatus;
    }

    public String getPayMode() {
        return payMode;
    }

    public String getPayModeDesc() {
        return payModeDesc;
    }

    public String getPayModeName() {
        return payModeName;
    }

    public String getPayModePicture() {
        return payModePicture;
    }


    public void setChooseStatus(String chooseStatus) {
        this.chooseStatus = chooseStatus;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public void setPayModeDesc(String payModeDesc) {
        this.payModeDesc = payModeDesc;
    }

    public void setPayModeName(String payModeName) {
        this.payModeName = payModeName;
    }

    public void setPayModePicture(String payModePicture) {
        this.payModePicture = payModePicture;
    }
}
