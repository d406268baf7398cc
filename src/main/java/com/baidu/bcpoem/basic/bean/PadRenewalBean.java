/*
 * Holds a pad's code, name, grade and expiry time, all supplied at once by the single constructor
 * and changeable afterwards through plain setters.
 */
package com.baidu.bcpoem.basic.bean;

public class PadRenewalBean {
    public String padCode;
    public String padName;
    public String padGrade; //新退款，产品等级
    public long expireTime;

    /**
     * There is no no-arg constructor, so every instance starts with values the caller provides,
     * and nulls are stored as given.
     */
    public PadRenewalBean(String padCode, String padName, String padGrade, long expireTime) {
        this.padCode = padCode;
        this.padName = padName;
        this.padGrade = padGrade;
        this.expireTime = expireTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getPadCode() {
        return padCode;
    }

    public String getPadGrade() {
        return padGrade;
    }

    public String getPadName() {
        return padName;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public void setPadGrade(String padGrade) {
        this.padGrade = padGrade;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }
}
