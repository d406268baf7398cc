/*
 * Request body for sending an SMS code. It has a set of String fields plus an int userId, all
 * filled through setters, and two groups of constants that name business codes and verification
 * styles. No field is checked or defaulted, so unset Strings stay null and userId stays 0.
 */
package com.baidu.bcpoem.basic.bean;

public class SendSMSRequestBean {

    /**
     * The business-code constants are plain String values. smsBusinessCode is a free String field,
     * and no method here restricts it to these five values.
     */
    public static final String SMS_BUSINESS_CODE_BIND_PHONE = "BIND_PHONE";

    public static final String SMS_BUSINESS_CODE_BACK_PASSWORD = "BACK_PASSWORD";

    public static final String SMS_BUSINESS_CODE_UNBIND_EMAIL = "UNBIND_EMAIL";

    public static final String SMS_BUSINESS_CODE_RISK_LOGIN = "RISK_LOGIN";

    public static final String SMS_BUSINESS_CODE_REGISTER = "REGISTER";

    /**
     * The style constants are the int codes 1, 2 and 3 with no enum around them, so any other int
     * passes the compiler just as well.
     */
    public static final int VERIFY_CODE_STYLE_IMAGE = 1;

    public static final int VERIFY_CODE_STYLE_SUANSHI = 2;

    public static final int VERIFY_STYLE_JIYAN = 3;

    /**
     * Every String field defaults to null. Nothing here requires any of them, so a caller sets
     * only those a given send needs.
     */
    public String accessToken;

    public String challenge;

    public String mobilePhone;

    public String secCode;

    public String sendType;

    public String sessionId;

    public String smsBusinessCode;

    /**
     * userId is a primitive int, so an unset request carries 0 rather than null.
     */
    public int userId;

    public String uuid;

    public String validate;

    public String verificationCode;

    public String verifyCodeStyle;

    public String getAccessToken() {
        return this.accessToken;
    }

    public String getChallenge() {
        return this.challenge;
    }

    public String getMobilePhone() {
        return this.mobilePhone;
    }

    public String getSecCode() {
        return this.secCode;
    }

    public String getSendType() {
        return this.sendType;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public String getSmsBusinessCode() {
        return this.smsBusinessCode;
    }

    public int getUserId() {
        return this.userId;
    }

    public String getUuid() {
        return this.uuid;
    }

    public String getValidate() {
        return this.validate;
    }

    public String getVerificationCode() {
        return this.verificationCode;
    }

    public String getVerifyCodeStyle() {
        return this.verifyCodeStyle;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setSecCode(String secCode) {
        this.secCode = secCode;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSmsBusinessCode(String smsBusinessCode) {
        this.smsBusinessCode = smsBusinessCode;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setVerifyCodeStyle(String verifyCodeStyle) {
        this.verifyCodeStyle = verifyCodeStyle;
    }
}
