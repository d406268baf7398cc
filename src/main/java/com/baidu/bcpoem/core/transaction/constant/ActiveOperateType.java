/*
 * Maps the operation type strings "bind" and "renew" to a numeric code and a display label, with
 * UNKNOWN as the fallback.
 */
package com.baidu.bcpoem.core.transaction.constant;

public enum ActiveOperateType {
    bind(1, "bind", "新增"),
    renew(2, "renew", "续时"),
    UNKNOWN(-1, "", "未知");

    ActiveOperateType(int code, String name, String activeName) {
        this.code = code;
        this.name = name;
        this.activeName = activeName;
    }

    /**
     * type code
     */
    public int code;
    /**
     * type str
     */
    public String name;
    /**
     * activeName
     */
    public String activeName;

    /**
     * Matches on the name field, not the enum constant name. Null or unmatched input returns
     * UNKNOWN, and an empty string also lands on UNKNOWN through its own empty name.
     */
    public static ActiveOperateType getType(String name) {
        for (ActiveOperateType c : ActiveOperateType.values()) {
            if (c.getName().equals(name)) {
                return c;
            }
        }
        return ActiveOperateType.UNKNOWN;
    }

    public String getActiveName() {
        return activeName;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Enum constants are single shared instances, so these setters change the value for every
     * user, and changing name changes what getType matches.
     */
    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
