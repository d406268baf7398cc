/*
 * Holds one error_info text with a plain getter and setter.
 */
package com.baidu.bcpoem.basic.bean;

public class LogData {
    public String error_info;

    public String getError_info() {
        return error_info;
    }

    public void setError_info(String error_info) {
        this.error_info = error_info;
    }
}
