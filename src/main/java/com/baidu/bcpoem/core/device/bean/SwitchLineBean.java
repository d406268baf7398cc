package com.baidu.bcpoem.core.device.bean;

/**
 * A network line to the cloud phone: the text shown for it, its name (ctLine, cmccLine, cuLine,
 * or empty for the default line) and its measured delay in ms (-1 before measuring).
 */
public class SwitchLineBean {
    public String lineInfo;
    public String lineName;
    public int time;

    public SwitchLineBean(String lineInfo, String lineName, int time) {
        this.lineInfo = lineInfo;
        this.lineName = lineName;
        this.time = time;
    }

    public String getLineInfo() {
        return lineInfo;
    }

    public String getLineName() {
        return lineName;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
