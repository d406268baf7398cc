/*
 * Holds a user's profile details: sex code, birthday, qualifications, profession, and the
 * province, city and region, each as a numeric id and as a display name. Only getUserLocation
 * derives a value; the other methods are plain accessors.
 */
package com.baidu.bcpoem.core.user.bean;

import android.text.TextUtils;

public class UserDataBean {

    /**
     * String forms of the two sex codes used by the sex field.
     */
    public static final String WOMAN = "2";
    public static final String MAN = "1";
    //Personal Information.
    public Integer sex; // 1 Male; 2 Female
    public String birthday;
    public String qualifications;
    public String profession;

    /**
     * Ids and names are separate fields, and nothing in this class keeps them in step.
     */
    public Integer province;    //Provinces and municipalities directly under the Central Government
    public Integer city;        //地级市
    public Integer region;      //县级市

    public String provinceName;    //provincial name
    public String cityName;        //Municipal name
    public String regionName;      //name of county and city

    /**
     * Boxed Integer, so it is null when no sex has been set.
     */
    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getQualifications() {
        return qualifications;
    }

    public void setQualifications(String qualifications) {
        this.qualifications = qualifications;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public Integer getProvince() {
        return province;
    }

    public void setProvince(Integer province) {
        this.province = province;
    }

    public Integer getCity() {
        return city;
    }

    public void setCity(Integer city) {
        this.city = city;
    }

    public Integer getRegion() {
        return region;
    }

    public void setRegion(Integer region) {
        this.region = region;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    /**
     * Joins the non-empty names in province, city, region order with no separator, skipping null
     * or empty parts, so with none set it returns an empty string. For example, "A", null and "C"
     * give "AC".
     */
    public String getUserLocation(){
        String userLocation = "";
        if (!TextUtils.isEmpty(provinceName)){
            userLocation = userLocation+provinceName;
        }
        if (!TextUtils.isEmpty(cityName)){
            userLocation = userLocation+cityName;
        }
        if (!TextUtils.isEmpty(regionName)){
            userLocation = userLocation+regionName;
        }
        return userLocation;
    }

}
