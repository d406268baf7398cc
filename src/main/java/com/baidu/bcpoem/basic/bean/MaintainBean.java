/*
 * Holds the fields of a maintenance notice (a numeric type, an image link, a download link, button
 * text and a message), with getters and setters; getMsg chooses between two message fields.
 */
package com.baidu.bcpoem.basic.bean;

public class MaintainBean {
    /**
     * Starts at 0 when no value is set; this class does not interpret the value.
     */
    public  int tipsType =0;
    public  String imgUrl = "";
    public  String downloadUrl = "";
    /**
     * Default button label, used unless a setter replaces it.
     */
    public  String btnText = "下载";
    public  String message = "";
    public String msg = "";

    public String getBtnText() {
        return btnText;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        // Falls back to message when msg is empty, e.g. msg "" and message "Down" gives "Down". A
        // null msg would throw here.
        if(msg.isEmpty()){
            return message;
        }
        return msg;
    }

    public int getTipsType() {
        return tipsType;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTipsType(int tipsType) {
        this.tipsType = tipsType;
    }
}
