/*
 * Describes one controllable pad: codes, ids, type, status, a union type, and two nested lists of
 * control and web control entries. It implements Parcelable so it can be passed between Android
 * components. writeToParcel, the Parcel constructor and readFromParcel must keep the same field
 * order, because a Parcel is read back strictly in the order it was written. getUserPadId chooses
 * between padCode and userPadId by unionType.
 */
package com.baidu.bcpoem.basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ControlBean implements Parcelable {

    public String controlCode;
    public String padCode;
    public String userPadId;
    public String padType;
    public String sessionId;
    public String userId;
    public int padStatus;
    public List<ControlListBean> controlList;
    public List<WebControlListBean> webControlList;
    /**
     * unionType defaults to 0, so a new bean resolves getUserPadId to padCode until a non-zero
     * value is set.
     */
    public int unionType;

    public String getControlCode() {
        return controlCode;
    }

    public void setControlCode(String ControlCode) {
        this.controlCode = ControlCode;
    }

    public String getPadCode() {
        return padCode;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    // Union type 0 identifies the pad by its pad code
    public String getUserPadId() {
        if (unionType == 0){
            return padCode;
        }else {
            // Any non-zero unionType, negative values included, returns userPadId, which stays
            // null if it was never set.
            return userPadId;
        }
    }

    public void setUserPadId(String userPadId) {
        this.userPadId = userPadId;
    }

    public String getPadType() {
        return padType;
    }

    public void setPadType(String padType) {
        this.padType = padType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getPadStatus() {
        return padStatus;
    }

    public void setPadStatus(int padStatus) {
        this.padStatus = padStatus;
    }

    public List<ControlListBean> getControlList() {
        return controlList;
    }

    public void setControlList(List<ControlListBean> controlList) {
        this.controlList = controlList;
    }

    public List<WebControlListBean> getWebControlList() {
        return webControlList;
    }

    public void setWebControlList(List<WebControlListBean> WebControlList) {
        this.webControlList = WebControlList;
    }

    public int getUnionType() {
        return unionType;
    }

    public void setUnionType(int unionType) {
        this.unionType = unionType;
    }

    @Override
    public String toString() {
        // toString leaves out userPadId and unionType, so its output does not show which id
        // getUserPadId would return.
        return "ControlBean{" +
                "controlCode='" + controlCode + '\'' +
                ", padCode='" + padCode + '\'' +
                ", padType='" + padType + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", userId=" + userId +
                ", padStatus=" + padStatus +
                ", controlList=" + controlList +
                ", webControlList=" + webControlList +
                '}';
    }

    /**
     * The no-arg constructor leaves both lists null; writeTypedList records a null list as a
     * marker and createTypedArrayList reads that back as null, so a null list survives a round
     * trip.
     */
    public ControlBean() {

    }

    /**
     * Reads in exactly the order writeToParcel writes: six strings, padStatus, the two typed
     * lists, then unionType. Adding a field means adding it at the same position in all three
     * methods, or every later read picks up the wrong bytes.
     */
    public ControlBean(Parcel in) {
        this.controlCode = in.readString();
        this.padCode = in.readString();
        this.userPadId = in.readString();
        this.padType = in.readString();
        this.sessionId = in.readString();
        this.userId = in.readString();
        this.padStatus = in.readInt();
        this.controlList = in.createTypedArrayList(ControlListBean.CREATOR);
        this.webControlList = in.createTypedArrayList(WebControlListBean.CREATOR);
        this.unionType = in.readInt();
    }

    /**
     * Performs the same reads as the Parcel constructor but fills an existing instance,
     * overwriting every field.
     */
    public void readFromParcel(Parcel in) {
        this.controlCode = in.readString();
        this.padCode = in.readString();
        this.userPadId = in.readString();
        this.padType = in.readString();
        this.sessionId = in.readString();
        this.userId = in.readString();
        this.padStatus = in.readInt();
        this.controlList = in.createTypedArrayList(ControlListBean.CREATOR);
        this.webControlList = in.createTypedArrayList(WebControlListBean.CREATOR);
        this.unionType = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.controlCode);
        dest.writeString(this.padCode);
        dest.writeString(this.userPadId);
        dest.writeString(this.padType);
        dest.writeString(this.sessionId);
        dest.writeString(this.userId);
        dest.writeInt(this.padStatus);
        // writeTypedList writes each element through its own writeToParcel, which is why the reads
        // rebuild the lists with the element classes' CREATOR fields.
        dest.writeTypedList(this.controlList);
        dest.writeTypedList(this.webControlList);
        dest.writeInt(this.unionType);
    }

    /**
     * Android looks up this static CREATOR by name to rebuild a ControlBean; createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<ControlBean> CREATOR = new Parcelable.Creator<ControlBean>() {
        @Override
        public ControlBean createFromParcel(Parcel source) {
            return new ControlBean(source);
        }

        @Override
        public ControlBean[] newArray(int size) {
            // newArray only allocates the array; its entries start as null.
            return new ControlBean[size];
        }
    };
}
