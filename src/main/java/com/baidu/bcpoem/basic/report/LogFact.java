/*
 * Carries device, network, channel and module-type fields for a report, all as plain strings with
 * public access and matching getters and setters. Unlike LogBody it holds no user id, data map,
 * merchant id or time value.
 */
package com.baidu.bcpoem.basic.report;

public class LogFact {
    /**
     * All fields start null because none has an initialiser, so code reading them must allow for
     * that.
     */
    public String md;
    public String sv;
    /**
     * 一级来源？对渠道号区分
     */
    public String src;
    /**
     * app版本号
     */
    public String ver;
    /**
     * 当前网络类型：WIFI/4G/3G/2G
     */
    public String nw;
    /**
     * 移动运营商代码+网络代码，中国移动：46000；中国联通：46001；中国电信：46003；UNKNOWN
     */
    public String cop;

    /**
     * 模块，如用户模块是usr，分享统计模块shr
     */
    public String ctyp;
    /**
     * 主类型，如登录模块为login
     */
    public String styp;
    /**
     * 类型b，dat中的具体类型名：如登录模块分账号登录account，token登录token
     */
    public String btyp;

    /**
     * The accessors add no checks or conversion, so a setter accepts null or any text, including
     * values outside the listed cop and nw examples.
     */
    public String getBtyp() {
        return btyp;
    }

    public String getCop() {
        return cop;
    }

    public String getCtyp() {
        return ctyp;
    }

    public String getMd() {
        return md;
    }

    public String getNw() {
        return nw;
    }

    public String getSrc() {
        return src;
    }

    public String getStyp() {
        return styp;
    }

    public String getSv() {
        return sv;
    }

    public String getVer() {
        return ver;
    }

    public void setBtyp(String btyp) {
        this.btyp = btyp;
    }

    public void setCop(String cop) {
        this.cop = cop;
    }

    public void setCtyp(String ctyp) {
        this.ctyp = ctyp;
    }

    public void setMd(String md) {
        this.md = md;
    }

    public void setNw(String nw) {
        this.nw = nw;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setStyp(String styp) {
        this.styp = styp;
    }

    public void setSv(String sv) {
        this.sv = sv;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
