/*
 * Plain data holder for a set of page and device related values, each a public field with a getter
 * and setter and no logic linking them.
 */
package com.baidu.bcpoem.basic.bean;

public class WebFunctionBean {

    /**
     * Numeric fields are primitive ints that default to 0 when unset, while String fields default
     * to null. Callers therefore detect a missing value differently for each kind.
     */
    public int apkId;
    public String from;
    public int goodsId;
    public int isShareScreen; //是否需要共享屏幕
    public String orderId;
    /**
     * The code, grade, id and name fields are all Strings, unlike apkId and goodsId, so ids of
     * different kinds are not interchangeable without conversion.
     */
    public String padCode;
    public String padGrade;
    public String padId;
    public String padName;
    public String pageName;
    /**
     * The price is an int with no unit stated here.
     */
    public int price;
    /**
     * The refresh value is an int rather than a boolean, so any non-zero meaning is decided by the
     * caller.
     */
    public int refresh;
    public String title;
    public String type;

    public int getApkId() {
        return apkId;
    }

    public String getFrom() {
        return from;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getIsShareScreen() {
        return isShareScreen;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPadCode() {
        return padCode;
    }

    public String getPadGrade() {
        return padGrade;
    }

    public String getPadId() {
        return padId;
    }

    public String getPadName() {
        return padName;
    }

    public String getPageName() {
        return pageName;
    }

    public int getPrice() {
        return price;
    }

    public int getRefresh() {
        return refresh;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setApkId(int apkId) {
        this.apkId = apkId;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setIsShareScreen(int isShareScreen) {
        this.isShareScreen = isShareScreen;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public void setPadGrade(String padGrade) {
        this.padGrade = padGrade;
    }

    public void setPadId(String padId) {
        this.padId = padId;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRefresh(int refresh) {
        this.refresh = refresh;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
