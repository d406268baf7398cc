/*
 * Holds one sign-in calendar day: a day label and whether that day is signed. It implements
 * Parcelable so it can pass between Android components. writeToParcel and the Parcel constructor
 * must handle the fields in the same order, and CREATOR is the entry point the framework uses to
 * rebuild instances.
 */
package com.baidu.bcpoem.basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 签到日历bean类
 */
public class CalenderDayBean implements Parcelable {
    /**
     * 天
     */
    public String day;
    /**
     * 签到状态
     */
    public boolean signUpStatue;

    public CalenderDayBean() {

    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public boolean isSignUpStatue() {
        return signUpStatue;
    }

    public void setSignUpStatue(boolean signUpStatue) {
        this.signUpStatue = signUpStatue;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is day first, then status; the Parcel constructor reads in this same order, so
        // both sides must change together.
        dest.writeString(day);
        // A Parcel here carries the boolean as a byte, 1 for true and 0 for false.
        dest.writeByte((byte) (signUpStatue ? 1 : 0));
    }

    public CalenderDayBean(String day, boolean signUpStatue) {
        this.day = day;
        this.signUpStatue = signUpStatue;
    }

    /**
     * Reads the fields back in the order they were written; any nonzero byte becomes true.
     */
    public CalenderDayBean(Parcel in) {
        day = in.readString();
        signUpStatue = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR by name to unparcel the class; newArray only allocates
     * an empty array of the requested size.
     */
    public static final Creator<CalenderDayBean> CREATOR = new Creator<CalenderDayBean>() {
        @Override
        public CalenderDayBean createFromParcel(Parcel in) {
            return new CalenderDayBean(in);
        }

        @Override
        public CalenderDayBean[] newArray(int size) {
            return new CalenderDayBean[size];
        }
    };
}
