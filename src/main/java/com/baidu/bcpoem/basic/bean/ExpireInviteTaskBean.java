/*
 * Holds a coupon range, coupon type, an expiry timestamp and a share link as mutable public
 * fields, each mirrored by a plain getter and setter that does no validation.
 */
package com.baidu.bcpoem.basic.bean;

public class ExpireInviteTaskBean {
    /**
     * The start and end values are stored separately and nothing here checks that start is not
     * above end, so any ordering rule rests with whoever fills the bean.
     */
    public int couponPreferentialEnd;
    public int couponPreferentialStart;
    public int couponType;
    //过期时间
    public long padExpireTime;
    /**
     * Stays null until it is set, so readers of getShareWebLink must handle null.
     */
    public String shareWebLink;

    public int getCouponPreferentialEnd() {
        return couponPreferentialEnd;
    }

    public int getCouponPreferentialStart() {
        return couponPreferentialStart;
    }

    public int getCouponType() {
        return couponType;
    }

    public long getPadExpireTime() {
        return padExpireTime;
    }

    public String getShareWebLink() {
        return shareWebLink;
    }

    public void setCouponPreferentialEnd(int couponPreferentialEnd) {
        this.couponPreferentialEnd = couponPreferentialEnd;
    }

    public void setCouponPreferentialStart(int couponPreferentialStart) {
        this.couponPreferentialStart = couponPreferentialStart;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setPadExpireTime(long padExpireTime) {
        this.padExpireTime = padExpireTime;
    }

    public void setShareWebLink(String shareWebLink) {
        this.shareWebLink = shareWebLink;
    }
}
