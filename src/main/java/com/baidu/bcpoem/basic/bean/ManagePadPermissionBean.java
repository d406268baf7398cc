/*
 * Maps one named permission switch; Gson accepts either of two JSON field names for each member,
 * so two response shapes fill the same object.
 */
package com.baidu.bcpoem.basic.bean;


public class ManagePadPermissionBean {

    /**
     * When deserializing, Gson accepts "key" or "funcName"; when serializing, it writes "key".
     */
    @com.google.gson.annotations.SerializedName(value = "key", alternate = "funcName")
    public String key;

    @com.google.gson.annotations.SerializedName(value = "name", alternate = "funcDesc")
    public String name;

    /**
     * Read from "switchStatus" or "funcSwitch"; the value stays 0 if neither field is present.
     */
    @com.google.gson.annotations.SerializedName(value = "switchStatus", alternate = "funcSwitch")
    public int switchStatus;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }
}
