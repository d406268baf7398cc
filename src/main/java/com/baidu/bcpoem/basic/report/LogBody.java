/*
 * Holds one report record: app and device identifiers, module type fields, the user id, a
 * free-form data map, the merchant id and a long ct value. Every field is public and also has a
 * plain getter and setter, so direct access and the accessors read and write the same state.
 */
package com.baidu.bcpoem.basic.report;

import java.util.Map;

public class LogBody {
    /**
     * No field has an initialiser, so unset strings and the map stay null, and vcd and ct stay 0.
     */
    public String cuid;
    public int vcd;
    public String ver;
    public String src;
    public String ctyp;
    public String btyp;
    public String styp;
    public String appId;
    /**
     * 上传数据的user_id
     */
    public String uid;
    /**
     * 代表用户的操作数据，用dat中包含标识：如登录模块，用户名usr: haha
     */
    public Map<String, Object> data;

    public String merchantId;

    public long ct;

    public String getAppId() {
        return appId;
    }

    public String getBtyp() {
        return btyp;
    }

    public long getCt() {
        return ct;
    }

    public String getCtyp() {
        return ctyp;
    }

    public String getCuid() {
        return cuid;
    }

    /**
     * Returns the stored map itself, so changes made through it alter this body.
     */
    public Map<String, Object> getData() {
        return data;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getSrc() {
        return src;
    }

    public String getStyp() {
        return styp;
    }

    public String getUid() {
        return uid;
    }

    public int getVcd() {
        return vcd;
    }

    public String getVer() {
        return ver;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBtyp(String btyp) {
        this.btyp = btyp;
    }

    public void setCt(long ct) {
        this.ct = ct;
    }

    public void setCtyp(String ctyp) {
        this.ctyp = ctyp;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    /**
     * Keeps the caller's map reference, so later edits to that map show up here.
     */
    public void setData(Map<String, Object> data) {
        this.data = data;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setStyp(String styp) {
        this.styp = styp;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVcd(int vcd) {
        this.vcd = vcd;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
