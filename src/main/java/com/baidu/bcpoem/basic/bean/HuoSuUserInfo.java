/*
 * Holds one user account record: id, user name, nickname, mobile number, registration time, a
 * status code and the two counts remain and total, as public fields with plain getters and
 * setters.
 */
package com.baidu.bcpoem.basic.bean;

public class HuoSuUserInfo {
    /**
     * Boxed fields such as this one are null when never set, unlike status, which starts at 0;
     * unboxing a null into int or long throws NullPointerException.
     */
    public Integer memId;
    public String username;
    public String nickname;
    public String mobile;
    /**
     * Boxed Long, so it can be null; no unit or format is fixed in this class.
     */
    public Long registrationTime;
    /**
     * Primitive int, so a missing value reads as 0 and cannot be told apart from a real 0.
     */
    public int status;
    public Integer remain;
    public Integer total;

    public Integer getMemId() {
        return memId;
    }

    public void setMemId(Integer memId) {
        this.memId = memId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Long getRegistrationTime() {
        return registrationTime;
    }

    public void setRegistrationTime(Long registrationTime) {
        this.registrationTime = registrationTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Integer getRemain() {
        return remain;
    }

    public void setRemain(Integer remain) {
        this.remain = remain;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
