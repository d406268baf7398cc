/*
 * Carries three status values about an apply-taste request: two int flags and a text message. Both
 * ints default to 0 and the message to null until they are set.
 */
package com.baidu.bcpoem.basic.bean;

public class BindTasteBean {

    /**
     * isApplyTaste : 0
     * applyTasteStatus : 0
     * applyTasteInfo : 无
     */

    public int isApplyTaste;
    /**
     * Nothing here restricts applyTasteStatus to particular values.
     */
    public int applyTasteStatus;
    public String applyTasteInfo;

    public int getIsApplyTaste() {
        return isApplyTaste;
    }

    public void setIsApplyTaste(int isApplyTaste) {
        this.isApplyTaste = isApplyTaste;
    }

    public int getApplyTasteStatus() {
        return applyTasteStatus;
    }

    public void setApplyTasteStatus(int applyTasteStatus) {
        this.applyTasteStatus = applyTasteStatus;
    }

    public String getApplyTasteInfo() {
        return applyTasteInfo;
    }

    public void setApplyTasteInfo(String applyTasteInfo) {
        this.applyTasteInfo = applyTasteInfo;
    }
}
