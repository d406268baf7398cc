package com.baidu.bcpoem.core.device.bean;

/**
 * 远端辅助提示：文字及显示位置
 */
public class RRToastBean {


    public String text;
    public int x;
    public int y;

    public String getText() {
        return text;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

}
