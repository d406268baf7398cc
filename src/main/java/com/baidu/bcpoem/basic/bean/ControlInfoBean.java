/*
 * Holds one control endpoint: an IP string, an int port and three separate line strings. Accessors
 * read and write the fields directly, so controlPort reads as 0 and the strings as null when never
 * set.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

public class ControlInfoBean implements Serializable
{
    /**
     * cuLine, ctLine and cmccLine are kept side by side; this class does not pick between them or
     * fall back from one to another.
     */
    public String cuLine;
    public String ctLine;
    public String controlIp;
    public String cmccLine;
    public int controlPort;

    public String getCmccLine()
    {
        return cmccLine;
    }

    public void setCmccLine(String cmccLine)
    {
        this.cmccLine = cmccLine;
    }

    public String getCuLine()
    {
        return cuLine;
    }

    public void setCuLine(String cuLine)
    {
        this.cuLine = cuLine;
    }

    public String getCtLine()
    {
        return ctLine;
    }

    public void setCtLine(String ctLine)
    {
        this.ctLine = ctLine;
    }

    public String getControlIp()
    {
        return controlIp;
    }

    public void setControlIp(String controlIp)
    {
        this.controlIp = controlIp;
    }

    public int getControlPort()
    {
        return controlPort;
    }

    public void setControlPort(int controlPort)
    {
        this.controlPort = controlPort;
    }
}
