/*
 * Represents one picker entry with a display name, a description, a value kept in others, and
 * province, city and region numbers. It exposes the name and the value through IPickerViewData.
 */
package com.baidu.bcpoem.basic.bean;

import com.baidu.bcpoem.libcommon.listener.IPickerViewData;

public class ProvinceBean implements IPickerViewData {

    public String name;
    // province 省、 city 市、 region 区
    public int province;
    public int city;
    public int region;

    public String description;

    /**
     * 对应值
     */
    public String others;

    /**
     * Leaves province, city and region at the int default of 0.
     */
    public ProvinceBean(String name, String description, String others) {
        this.name = name;
        this.description = description;
        this.others = others;
    }

    public ProvinceBean(String name, String description, String others, int province, int city, int region) {
        this.name = name;
        this.description = description;
        this.others = others;
        this.province = province;
        this.city = city;
        this.region = region;
    }

    public int getCity() {
        return city;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The location id given to the picker interface is the others value, so getLocationId and
     * getOthers always return the same string.
     */
    @Override
    public String getLocationId() {
        return others;
    }

    public String getName() {
        return name;
    }

    public String getOthers() {
        return others;
    }

    /**
     * The picker text is name, so setName changes the displayed label as well.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public int getProvince() {
        return province;
    }

    public int getRegion() {
        return region;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setOthers(String others) {
        this.others = others;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public void setRegion(int region) {
        this.region = region;
    }
}
