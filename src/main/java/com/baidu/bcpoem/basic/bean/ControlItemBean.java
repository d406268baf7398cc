/*
 * Holds four int limits, for discover, SDK discover, task and trial. The accessors do no range
 * checks, so negative values pass through and an unset limit reads as 0, which callers must tell
 * apart from a real zero limit if they need to.
 */
package com.baidu.bcpoem.basic.bean;

public class ControlItemBean
{

    public int discoverLimit;
    public int sdkDiscoverLimit;
    public int taskLimit;
    public int trialLimit;

    public int getTrialLimit()
    {
        return trialLimit;
    }

    public void setTrialLimit(int trialLimit)
    {
        this.trialLimit = trialLimit;
    }

    public int getDiscoverLimit()
    {
        return discoverLimit;
    }

    public void setDiscoverLimit(int discoverLimit)
    {
        this.discoverLimit = discoverLimit;
    }

    public int getSdkDiscoverLimit()
    {
        return sdkDiscoverLimit;
    }

    public void setSdkDiscoverLimit(int sdkDiscoverLimit)
    {
        this.sdkDiscoverLimit = sdkDiscoverLimit;
    }

    public int getTaskLimit()
    {
        return taskLimit;
    }

    public void setTaskLimit(int taskLimit)
    {
        this.taskLimit = taskLimit;
    }
}
