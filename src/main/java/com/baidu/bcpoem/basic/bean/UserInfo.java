/*
 * Serializable profile record for a user. It holds profile text, contact details, location parts,
 * score and rate counters, and a result code with a message, all as public fields with getters and
 * setters. There is no constructor, so ints start at 0, userID at 0L and Strings at null until
 * filled. getUserLocation is the only accessor that derives a value rather than returning a single
 * field.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {

    public String avatarUrl;

    public String birthday;

    public String city;

    /**
     * currentScoreAmount, nextScoreAmount and scoreAmount are separate ints. Nothing here keeps
     * them consistent with each other or with scoreGrade.
     */
    public int currentScoreAmount;

    /**
     * email and userEmail are two independent fields; setting one leaves the other unchanged.
     */
    public String email;

    /**
     * The identifier fields differ in width: externalUserId and merchantId are int, while userID
     * is long.
     */
    public int externalUserId;

    /**
     * The rate fields freeRate, gvipRate, kvipRate and vipRate are plain ints, and nothing here
     * enforces any relation between them.
     */
    public int freeRate;

    public int gvipRate;

    public String imageUrl;

    public int kvipRate;

    public int merchantId;

    public int nextScoreAmount;

    public String nickName;

    public String phone;

    public String profession;

    public String province;

    public String qualifications;

    public int rbcAmount;

    public String region;

    public String remark;

    /**
     * resultCode and resultInfo are stored as given with no check, and resultCode reads as 0 when
     * never set.
     */
    public int resultCode;

    public String resultInfo;

    public int scoreAmount;

    public int scoreGrade;

    /**
     * sex is an int with no constants or checks in this class, so its range depends on whoever
     * fills it.
     */
    public int sex;

    public String userEmail;

    public long userID;

    public String userName;

    public int vipRate;

    public String walletAccount;

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public String getCity() {
        return this.city;
    }

    public int getCurrentScoreAmount() {
        return this.currentScoreAmount;
    }

    public String getEmail() {
        return this.email;
    }

    public int getExternalUserId() {
        return this.externalUserId;
    }

    public int getFreeRate() {
        return this.freeRate;
    }

    public int getGvipRate() {
        return this.gvipRate;
    }

    public String getImageUrl() {
        return this.avatarUrl;
    }

    public int getKvipRate() {
        return this.kvipRate;
    }

    public int getMerchantId() {
        return this.merchantId;
    }

    public int getNextScoreAmount() {
        return this.nextScoreAmount;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getProfession() {
        return this.profession;
    }

    public String getProvince() {
        return this.province;
    }

    public String getQualifications() {
        return this.qualifications;
    }

    public int getRbcAmount() {
        return this.rbcAmount;
    }

    public String getRegion() {
        return this.region;
    }

    public String getRemark() {
        return this.remark;
    }

    public int getResultCode() {
        return this.resultCode;
    }

    public String getResultInfo() {
        return this.resultInfo;
    }

    public int getScoreAmount() {
        return this.scoreAmount;
    }

    public int getScoreGrade() {
        return this.scoreGrade;
    }

    public int getSex() {
        return this.sex;
    }

    public String getUserEmail() {
        return this.userEmail;
    }

    public long getUserID() {
        return this.userID;
    }

    /**
     * Joins province, city and region directly with no separator, so parts A, B and C give ABC.
     * Java string concatenation turns a null part into the text null, so with only province set to
     * P the result is Pnullnull. Check the parts first if some may be missing.
     */
    public String getUserLocation() {
        return this.province + this.city + this.region;
    }

    public String getUserName() {
        return this.userName;
    }

    public int getVipRate() {
        return this.vipRate;
    }

    public String getWalletAccount() {
        return this.walletAccount;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCurrentScoreAmount(int currentScoreAmount) {
        this.currentScoreAmount = currentScoreAmount;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExternalUserId(int externalUserId) {
        this.externalUserId = externalUserId;
    }

    public void setFreeRate(int freeRate) {
        this.freeRate = freeRate;
    }

    public void setGvipRate(int gvipRate) {
        this.gvipRate = gvipRate;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setKvipRate(int kvipRate) {
        this.kvipRate = kvipRate;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public void setNextScoreAmount(int nextScoreAmount) {
        this.nextScoreAmount = nextScoreAmount;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setQualifications(String qualifications) {
        this.qualifications = qualifications;
    }

    public void setRbcAmount(int rbcAmount) {
        this.rbcAmount = rbcAmount;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(String resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setScoreAmount(int scoreAmount) {
        this.scoreAmount = scoreAmount;
    }

    public void setScoreGrade(int scoreGrade) {
        this.scoreGrade = scoreGrade;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    /**
     * Takes a long to match the field, so ids beyond the int range are kept whole.
     */
    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVipRate(int vipRate) {
        this.vipRate = vipRate;
    }

    public void setWalletAccount(String walletAccount) {
        this.walletAccount = walletAccount;
    }
}
