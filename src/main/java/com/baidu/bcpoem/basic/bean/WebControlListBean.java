/*
 * Parcelable holder for a control code and its list of ControlInfoBean parameters, written to and
 * rebuilt from an Android Parcel. writeToParcel writes the String first and the list second. Both
 * the Parcel constructor and readFromParcel read them back in that same order, and the three must
 * stay in step.
 */
package com.baidu.bcpoem.basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WebControlListBean implements Parcelable {

    // 设备控制的动作
    public String webControlCode;
    //控制动作所对应的参数
    public List<ControlInfoBean> webControlInfoList;

    /**
     * Needed alongside the Parcel constructor so the bean can also be built empty and filled
     * through its setters.
     */
    public WebControlListBean() {}
    public String getWebControlCode() {
        return webControlCode;
    }

    public List<ControlInfoBean> getWebControlInfoList() {
        return webControlInfoList;
    }

    public void setWebControlCode(String webControlCode) {
        this.webControlCode = webControlCode;
    }

    public void setWebControlInfoList(List<ControlInfoBean> webControlInfoList) {
        this.webControlInfoList = webControlInfoList;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.webControlCode);
        dest.writeList(this.webControlInfoList);
    }

    public void readFromParcel(Parcel source) {
        this.webControlCode = source.readString();
        // A fresh list is created before reading, so after unparcelling the field is never null
        // and old entries are replaced rather than appended.
        this.webControlInfoList = new ArrayList<ControlInfoBean>();
        // The ControlInfoBean class loader lets the Parcel rebuild the list's element objects.
        source.readList(this.webControlInfoList, ControlInfoBean.class.getClassLoader());
    }

    public WebControlListBean(Parcel in) {
        this.webControlCode = in.readString();
        this.webControlInfoList = new ArrayList<ControlInfoBean>();
        in.readList(this.webControlInfoList, ControlInfoBean.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<WebControlListBean> CREATOR = new Creator<WebControlListBean>() {
        @Override
        public WebControlListBean createFromParcel(Parcel source) {
            return new WebControlListBean(source);
        }

        @Override
        public WebControlListBean[] newArray(int size) {
            return new WebControlListBean[size];
        }
    };
}
