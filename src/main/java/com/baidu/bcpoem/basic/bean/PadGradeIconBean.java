package com.baidu.bcpoem.basic.bean;

/**
 * 云手机等级图标
 */
public class PadGradeIconBean {

    public String name;
    public String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
