package com.baidu.bcpoem.core.device.bean;

/**
 * A line with the address ("ip:port") its delay is measured against.
 */
public class ExSwitchLineBean extends SwitchLineBean {
    public String line;

    public ExSwitchLineBean(String lineInfo, String lineName, int time, String line) {
        super(lineInfo, lineName, time);
        this.line = line;
    }

    public String getLine() {
        return line;
    }
}
