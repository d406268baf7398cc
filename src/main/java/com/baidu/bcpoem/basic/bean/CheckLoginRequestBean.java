/*
 * Collects everything a login attempt may send: password, user name, codes, one token set per
 * third-party login type, the device model and verification-challenge strings. The constructor
 * fills mobileModel from Build.MODEL. The other fields are set by callers through the accessors.
 * The bean also holds a Fragment and a FragmentActivity, which keeps those UI objects reachable
 * for as long as the bean is.
 */
package com.baidu.bcpoem.basic.bean;

import android.os.Build;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentActivity;

public class CheckLoginRequestBean {
    /**
     * The fields initialised to "" read as empty rather than null when unset. baiDuCode,
     * threeNineCode, smsCode and the three challenge fields have no initializer and start as null.
     */
    public String signPwd = "";
    public String userName = "";
    public String authCode = "";
    public String validCode = "";
    public String padUnique = "";
    public String weixinCode = "";
    public String weiboUid = "";
    public String weiboTocken = "";
    public String qqopenid = "";
    public String qqTocken = "";
    public String baiDuCode;
    /**
     * thirdType starts at 0, which matches none of the constants WECHAT through THREE_NINE (1 to
     * 5).
     */
    public int thirdType = 0;
    public String mobileModel = "";
    public String opid = "";
    public String isAuto = "";
    public String threeNineCode;
    public String smsCode;
    //  1:图形验证；2：算式；3：极验
    public int verifyCodeStyle;

    /**
     * challenge, validate and seccode are plain strings that start as null; nothing here links
     * them to verifyCodeStyle.
     */
    public String challenge;
    public String validate;
    public String seccode;
    /**
     * These fields hold direct references to the fragment and activity the caller passes in; the
     * bean never clears them.
     */
    public FragmentActivity fragmentActivity;
    public Fragment fragment;

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public FragmentActivity getFragmentActivity() {
        return fragmentActivity;
    }

    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    /**
     * These five constants are the values defined for thirdType, from 1 to 5.
     */
    public static final int WECHAT = 1;
    public static final int QQ = 2;
    public static final int WEIBO = 3;
    public static final int BAIDU = 4;
    public static final int THREE_NINE = 5;

    /**
     * The constructor sets mobileModel from Build.MODEL and falls back to "" when the model is
     * null, so the field starts out non-null. A later setMobileModel call can still replace it
     * with null.
     */
    public CheckLoginRequestBean() {
        String model = Build.MODEL;
        if (model != null) {
            mobileModel = model;
        } else {
            mobileModel = "";
        }
    }

    public String getIsAuto() {
        return isAuto;
    }

    public void setIsAuto(String isAuto) {
        this.isAuto = isAuto;
    }

    public String getOpid() {
        return opid;
    }

    public void setOpid(String opid) {
        this.opid = opid;
    }

    public String getQqopenid() {
        return qqopenid;
    }

    public void setQqopenid(String qqopenid) {
        this.qqopenid = qqopenid;
    }

    public String getQqTocken() {
        return qqTocken;
    }

    public void setQqTocken(String qqTocken) {
        this.qqTocken = qqTocken;
    }

    public int getThirdType() {
        return thirdType;
    }

    public void setThirdType(int thirdType) {
        this.thirdType = thirdType;
    }

    public String getWeiboTocken() {
        return weiboTocken;
    }

    public void setWeiboTocken(String weiboTocken) {
        this.weiboTocken = weiboTocken;
    }

    public String getWeiboUid() {
        return weiboUid;
    }

    public void setWeiboUid(String weiboUid) {
        this.weiboUid = weiboUid;
    }

    public String getWeixinCode() {
        return weixinCode;
    }

    public void setWeixinCode(String weixinCode) {
        this.weixinCode = weixinCode;
    }


    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    public String getPadUnique() {
        return padUnique;
    }

    public void setPadUnique(String padUnique) {
        this.padUnique = padUnique;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSignPwd() {
        return signPwd;
    }

    public void setSignPwd(String signPwd) {
        this.signPwd = signPwd;
    }

    public String getBaiDuCode() {
        return baiDuCode;
    }

    public void setBaiDuCode(String baiDuCode) {
        this.baiDuCode = baiDuCode;
    }

    public String getMobileModel() {
        return mobileModel;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public String getThreeNineCode() {
        return threeNineCode;
    }

    public void setThreeNineCode(String threeNineCode) {
        this.threeNineCode = threeNineCode;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    /**
     * verifyCodeStyle is an int here, unlike the String field of the same name in
     * ActivatePadRequestBean.
     */
    public int getVerifyCodeStyle() {
        return verifyCodeStyle;
    }

    public void setVerifyCodeStyle(int verifyCodeStyle) {
        this.verifyCodeStyle = verifyCodeStyle;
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

    public String getSeccode() {
        return seccode;
    }

    public void setSeccode(String seccode) {
        this.seccode = seccode;
    }
}
