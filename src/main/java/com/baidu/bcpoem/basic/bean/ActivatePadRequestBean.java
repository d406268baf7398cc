/*
 * Holds the request data for activating or renewing pads. Callers fill the public fields directly
 * or through the matching getters and setters. The class does no validation or conversion, and
 * nothing ties the verification fields to the chosen verify style.
 */
package com.baidu.bcpoem.basic.bean;

public class ActivatePadRequestBean {

    public String activationCodes;
    /**
     * "激活类型：  1：新增激活  2：续期"
     */
    public int activationType;
    public int userId;
    public int groupId;
    public String userPadIds;
    public String accessToken;
    /**
     * 1:图形验证；2：算式；3：极验
     */
    public String verifyCodeStyle;
    /**
     * The three style constants are ints, but verifyCodeStyle is a String, so a constant must be
     * turned into its text form, such as "1", before it is stored there.
     */
    public static final int VERIFY_CODE_STYLE_IMAGE = 1;
    public static final int VERIFY_CODE_STYLE_SUANSHI = 2;
    public static final int VERIFY_STYLE_JIYAN = 3;
    //激活
    public static final int ACTIVATE_TYPE_ADD = 1;
    /**
     * ACTIVATE_TYPE_ADD and ACTIVATE_TYPE_RENEW are the two values documented for activationType;
     * a fresh bean holds 0, which is neither.
     */
    public static final int ACTIVATE_TYPE_RENEW = 2;

    public String verificationCode;

    public String challenge;
    public String validate;
    public String secCode;

    public String sessionId;

    /**
     * Every accessor below returns or overwrites its public field unchanged, with no null or range
     * checks.
     */
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getActivationCodes() {
        return activationCodes;
    }

    public void setActivationCodes(String activationCodes) {
        this.activationCodes = activationCodes;
    }

    public int getActivationType() {
        return activationType;
    }

    public void setActivationType(int activationType) {
        this.activationType = activationType;
    }


    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserPadIds() {
        return userPadIds;
    }

    public void setUserPadIds(String userPadIds) {
        this.userPadIds = userPadIds;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getVerifyCodeStyle() {
        return verifyCodeStyle;
    }

    public void setVerifyCodeStyle(String verifyCodeStyle) {
        this.verifyCodeStyle = verifyCodeStyle;
    }


    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public String getValidate() {
        return validate;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public String getSecCode() {
        return secCode;
    }

    public void setSecCode(String secCode) {
        this.secCode = secCode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
