package com.baidu.bcpoem.core.device.bean;

/**
 * 一个等级的云手机数量
 */
public class PadGradeCountBean {

    public int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
