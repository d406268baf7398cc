/*
 * Holder of verification-style settings: two Strings, a boolean and two ints, read through getters
 * and set through setters, with no logic.
 */
package com.baidu.bcpoem.basic.bean;

public class VerifyCodeStyleBean {

    public String challenge;

    public String gt;

    public boolean newFailback;

    /**
     * status and verifyCodeStyle are raw ints that default to 0. SendSMSRequestBean declares int
     * constants 1, 2 and 3 under VERIFY_ names, but no code here maps between them.
     */
    public int status;

    public int verifyCodeStyle;

    public String getChallenge() {
        return this.challenge;
    }

    public String getGt() {
        return this.gt;
    }

    public int getStatus() {
        return this.status;
    }

    public int getVerifyCodeStyle() {
        return this.verifyCodeStyle;
    }

    /**
     * newFailback is a boolean, so its getter uses the is-prefix instead of get.
     */
    public boolean isNewFailback() {
        return this.newFailback;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public void setGt(String gt) {
        this.gt = gt;
    }

    public void setNewFailback(boolean newFailback) {
        this.newFailback = newFailback;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVerifyCodeStyle(int verifyCodeStyle) {
        this.verifyCodeStyle = verifyCodeStyle;
    }
}
