/*
 * Carries the details of one refund record as a serializable value object. Sixteen public fields
 * are set together by a single constructor and then read or replaced one at a time through plain
 * getters and setters. Nothing is validated or derived, so every accessor returns or stores the
 * field exactly as given. The standardDtos list holds StandardDto entries, which are themselves
 * serializable, so the whole bean can go through Java serialization as one object graph.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RefundInfoBean implements Serializable {

    /**
     * Fields are public, so callers can bypass the setters. The getters and setters add no logic,
     * so both routes give the same result.
     */
    public boolean expire;
    public String autoRenew;
    public String bankCard;
    public String bankName;
    public String bankUsername;
    public String buyTime;
    public String contactPhone;
    public String handleOpinion;
    public String refundApplyTime;
    public int refundStatus;
    public int returnFee;
    public String securePwd;
    /**
     * Holds the list it was given by reference. Later changes to that list, whether made by the
     * caller or through getStandardDtos, are seen by this bean.
     */
    public ArrayList<StandardDto> standardDtos;
    public int svipRealFee;
    public int useDay;
    public int userPadId;

    /**
     * Takes all sixteen values at once, and there is no no-argument constructor, so every caller
     * must supply each field. The parameter order differs from the field order: userPadId comes
     * second and standardDtos comes last. Several String parameters sit next to each other
     * (bankName, bankUsername, bankCard, contactPhone, securePwd), so swapping two of them still
     * compiles. Match arguments by position against this signature.
     */
    public RefundInfoBean(boolean expire, int userPadId, String autoRenew, int useDay, int svipRealFee, int returnFee, String buyTime, String bankName, String bankUsername, String bankCard, String contactPhone, String securePwd, int refundStatus, String handleOpinion, String refundApplyTime, ArrayList<StandardDto> standardDtos) {
        this.expire = expire;
        this.userPadId = userPadId;
        this.autoRenew = autoRenew;
        this.useDay = useDay;
        this.svipRealFee = svipRealFee;
        this.returnFee = returnFee;
        this.buyTime = buyTime;
        this.bankName = bankName;
        this.bankUsername = bankUsername;
        this.bankCard = bankCard;
        this.contactPhone = contactPhone;
        this.securePwd = securePwd;
        this.refundStatus = refundStatus;
        this.handleOpinion = handleOpinion;
        this.standardDtos = standardDtos;
        this.refundApplyTime = refundApplyTime;
    }

    public String getAutoRenew() {
        return this.autoRenew;
    }

    public String getBankCard() {
        return this.bankCard;
    }

    public String getBankName() {
        return this.bankName;
    }

    public String getBankUsername() {
        return this.bankUsername;
    }

    public String getBuyTime() {
        return this.buyTime;
    }

    public String getContactPhone() {
        return this.contactPhone;
    }

    public String getHandleOpinion() {
        return this.handleOpinion;
    }

    public String getRefundApplyTime() {
        return this.refundApplyTime;
    }

    public int getRefundStatus() {
        return this.refundStatus;
    }

    public int getReturnFee() {
        return this.returnFee;
    }

    public String getSecurePwd() {
        return this.securePwd;
    }

    public ArrayList<StandardDto> getStandardDtos() {
        return this.standardDtos;
    }

    public int getSvipRealFee() {
        return this.svipRealFee;
    }

    public int getUseDay() {
        return this.useDay;
    }

    public int getUserPadId() {
        return this.userPadId;
    }

    /**
     * Uses the is-prefix because expire is a boolean; there is no getExpire.
     */
    public boolean isExpire() {
        return this.expire;
    }

    public void setAutoRenew(String autoRenew) {
        this.autoRenew = autoRenew;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankUsername(String bankUsername) {
        this.bankUsername = bankUsername;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setExpire(boolean expire) {
        this.expire = expire;
    }

    public void setHandleOpinion(String handleOpinion) {
        this.handleOpinion = handleOpinion;
    }

    public void setRefundApplyTime(String refundApplyTime) {
        this.refundApplyTime = refundApplyTime;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setReturnFee(int returnFee) {
        this.returnFee = returnFee;
    }

    public void setSecurePwd(String securePwd) {
        this.securePwd = securePwd;
    }

    public void setStandardDtos(ArrayList<StandardDto> standardDtos) {
        this.standardDtos = standardDtos;
    }

    public void setSvipRealFee(int svipRealFee) {
        this.svipRealFee = svipRealFee;
    }

    public void setUseDay(int useDay) {
        this.useDay = useDay;
    }

    public void setUserPadId(int userPadId) {
        this.userPadId = userPadId;
    }
}
