/*
 * Groups a control code with a list of ControlInfoBean entries and makes the pair Parcelable.
 * writeToParcel writes the code and then the list, and both the Parcel constructor and
 * readFromParcel read them back in that same order.
 */
package com.baidu.bcpoem.basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ControlListBean implements Parcelable
{

    public String controlCode;
    public List<ControlInfoBean> controlInfoList;

    public String getControlCode()
    {
        return controlCode;
    }

    public void setControlCode(String controlCode)
    {
        this.controlCode = controlCode;
    }

    public List<ControlInfoBean> getControlInfoList()
    {
        return controlInfoList;
    }

    public void setControlInfoList(List<ControlInfoBean> controlInfoList)
    {
        this.controlInfoList = controlInfoList;
    }

    public ControlListBean()
    {

    }

    public ControlListBean(Parcel in)
    {
        this.controlCode = in.readString();
        // readList fills an existing list rather than returning one, so a fresh ArrayList is
        // created first; after a read the field holds a new ArrayList rather than null.
        this.controlInfoList = new ArrayList<>();
        // readList needs a class loader to rebuild the elements, so ControlInfoBean's loader is
        // passed; since ControlInfoBean is Serializable, writeList stores each element through
        // Java serialization.
        in.readList(this.controlInfoList, ControlInfoBean.class.getClassLoader());
    }

    public void readFromParcel(Parcel in)
    {
        this.controlCode = in.readString();
        this.controlInfoList = new ArrayList<>();
        // Replaces any list already held, so entries from before the read are dropped rather than
        // merged.
        in.readList(this.controlInfoList, ControlInfoBean.class.getClassLoader());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.controlCode);
        dest.writeList(this.controlInfoList);
    }

    public static final Parcelable.Creator<ControlListBean> CREATOR = new Parcelable.Creator<ControlListBean>()
    {
        @Override
        public ControlListBean createFromParcel(Parcel source)
        {
            return new ControlListBean(source);
        }

        @Override
        public ControlListBean[] newArray(int size)
        {
            return new ControlListBean[size];
        }
    };
}
