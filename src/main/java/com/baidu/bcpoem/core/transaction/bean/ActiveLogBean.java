/*
 * Holds one activation log entry read from JSON by Gson and masks its activation code for display.
 * It also maps an operation type to a Chinese label and orders entries by activateTime.
 */
package com.baidu.bcpoem.core.transaction.bean;

import android.text.TextUtils;

import com.baidu.bcpoem.core.transaction.constant.ActiveOperateType;


import java.io.Serializable;

/**
 * 激活记录实体
 */
public class ActiveLogBean implements Comparable<ActiveLogBean>, Serializable {

    public String logId;

    public String activationType;

    public String activationCode;
    /**
     * Gson fills this from either the "instanceCode" key or the "activationTypeName" key.
     */
    @com.google.gson.annotations.SerializedName(alternate = "activationTypeName", value = "instanceCode")
    public String instanceCode;

    /**
     * Filled from either the "activateTime" key or the "createTime" key, so compareTo sorts on
     * whichever one arrived.
     */
    @com.google.gson.annotations.SerializedName(alternate = {"createTime"}, value = "activateTime")
    public long activateTime;

    /**
     * Numeric operation code, read by getActivationTypeName only when activationType is empty.
     */
    public int opearteType;

    public long getActivateTime() {
        return activateTime;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public String getActivationType() {
        return activationType;
    }

    public String getActivationTypeName() {
        // A non-empty activationType takes priority and is resolved through ActiveOperateType.
        // Otherwise codes 1 to 9 get labels, while 0, negatives and larger codes all fall through
        // to "未知".
        if (!TextUtils.isEmpty(activationType)){
            return ActiveOperateType.getType(getActivationType()).getActiveName();
        }else if (opearteType > 0){
            switch (opearteType){
                case 1:
                    return "新增";
                case 2:
                    return "修改";
                case 3:
                    return "禁用";
                case 4:
                    return "启用";
                case 5:
                    return "激活";
                case 6:
                    return "删除";
                case 7:
                    return "批量修改";
                case 8:
                    return "绑定";
                case 9:
                    return "续费";
            }
        }
        return "未知";
    }

    public String getInstanceCode() {
        return instanceCode;
    }

    public String getLogId() {
        return logId;
    }

    public String getSmartCode() {
        if (TextUtils.isEmpty(activationCode)) {
            return "";
        }
        // Codes shorter than six characters are returned unmasked.
        if (activationCode.length() < 6) {
            return activationCode;
        }
        // For "ABCDEFGH" this yields "ABCD***FG": the first four characters, then the characters
        // at indexes length-3 and length-2.
        return activationCode.substring(0, 4) + "***" + activationCode.substring(activationCode.length() - 3, activationCode.length() - 1);
    }

    public void setActivateTime(long activateTime) {
        this.activateTime = activateTime;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setActivationType(String activationType) {
        this.activationType = activationType;
    }

    public void setInstanceCode(String instanceCode) {
        this.instanceCode = instanceCode;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    @Override
    public int compareTo(ActiveLogBean o) {
        // Ascending by activateTime, so sorting puts the oldest entry first.
        return Long.compare(activateTime, o.getActivateTime());
    }
}
