/*
 * Bundles the values a cloud game session carries: session and user ids, a pad code and grade, a
 * control code, a list of ControlBean entries, a package name, a play quality int and a control
 * time. Accessors are plain field reads and writes.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;
import java.util.List;

public class CloudGameBean implements Serializable
{
    public String sessionId;
    public int userId;
    public String padCode;
    public String controlCode;
    /**
     * The setter stores the caller's list reference as is, so later changes to that list show
     * through this bean.
     */
    public List<ControlBean> controlList;
    public String packageName;
    public String padGrade;

    public String getPadGrade()
    {
        return padGrade;
    }

    public void setPadGrade(String padGrade)
    {
        this.padGrade = padGrade;
    }
    public int getPlayQuality()
    {
        return playQuality;
    }

    public void setPlayQuality(int playQuality)
    {
        this.playQuality = playQuality;
    }

    /**
     * playQuality is declared after its accessors; field order in the source makes no difference
     * to behaviour.
     */
    public int playQuality;

    public String getSessionId()
    {
        return sessionId;
    }

    public void setSessionId(String sessionId)
    {
        this.sessionId = sessionId;
    }

    public int getUserId()
    {
        return userId;
    }

    public void setUserId(int userId)
    {
        this.userId = userId;
    }

    public String getPadCode()
    {
        return padCode;
    }

    public void setPadCode(String padCode)
    {
        this.padCode = padCode;
    }

    public String getControlCode()
    {
        return controlCode;
    }

    public void setControlCode(String controlCode)
    {
        this.controlCode = controlCode;
    }

    public List<ControlBean> getControlList()
    {
        return controlList;
    }

    public void setControlList(List<ControlBean> controlList)
    {
        this.controlList = controlList;
    }

    public String getPackageName()
    {
        return packageName;
    }

    public void setPackageName(String packageName)
    {
        this.packageName = packageName;
    }

    /**
     * controlTime starts at 5 * 60L = 300 on every new instance, so it is not 0 even when never
     * set; the L suffix makes the product a long.
     */
    public long controlTime = 5 * 60L;

    public long getControlTime()
    {
        return controlTime;
    }

    public void setControlTime(long controlTime)
    {
        this.controlTime = controlTime;
    }
}
