/*
 * Holds one network-switch report record whose fields are all strings apart from the long ct. Each
 * field has a public getter and setter that read and write it directly, with no checks.
 */
package com.baidu.bcpoem.basic.report;

/**
 * 网络切换上报
 */
public class LogNetDelayBean {

    /**
     * Every string field starts as an empty string and ct as 0, so a record sent before its
     * setters are called carries empty values rather than nulls; a setter can still store null.
     */
    public String md = "";//机型
    public String sv = "";//sdk版本号
    public String src = "";// 当前的渠道
    public String ver = "";//'apk_pkg版本号'
    public String nw = "";//'当前网络类型',
    public String cop = "";// '当前网络代码',
    public String uid = "";// '用户ID',
    public String cuid = "";//'CUID',
    public long ct = 0;// '当前创建时间戳',
    public String icd = ""; //'VM_CODE@vm_id',
    public String ls = ""; //'切换前流畅度',

    /**
     * getAt reads a field declared further down; where a field is declared does not affect access
     * from methods.
     */
    public String getAt() {
        return at;
    }

    public String getCop() {
        return cop;
    }

    public long getCt() {
        return ct;
    }

    public String getCuid() {
        return cuid;
    }

    public String getIcd() {
        return icd;
    }

    public String getImei() {
        return imei;
    }

    public String getLs() {
        return ls;
    }

    public String getMac() {
        return mac;
    }

    public String getMd() {
        return md;
    }

    public String getMt() {
        return mt;
    }

    public String getMxt() {
        return mxt;
    }

    public String getNw() {
        return nw;
    }

    public String getSrc() {
        return src;
    }

    public String getSv() {
        return sv;
    }

    public String getUid() {
        return uid;
    }

    public String getVer() {
        return ver;
    }

    public void setAt(String at) {
        this.at = at;
    }

    public void setCop(String cop) {
        this.cop = cop;
    }

    public void setCt(long ct) {
        this.ct = ct;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public void setIcd(String icd) {
        this.icd = icd;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setLs(String ls) {
        this.ls = ls;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMd(String md) {
        this.md = md;
    }

    public void setMt(String mt) {
        this.mt = mt;
    }

    public void setMxt(String mxt) {
        this.mxt = mxt;
    }

    public void setNw(String nw) {
        this.nw = nw;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setSv(String sv) {
        this.sv = sv;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    /**
     * Although declared after the accessors, these fields are initialised together with the others
     * before any constructor body runs, so they are empty strings from the start. Unlike ct, these
     * timing values are kept as strings, not numbers.
     */
    public String mt = "";//'请求时间',
    public String at = "";// '接收时间',
    public String mxt = "";// '超时时间',
    public String imei = "";// 'IMEI',
    public String mac = "";//'MAC',

}
