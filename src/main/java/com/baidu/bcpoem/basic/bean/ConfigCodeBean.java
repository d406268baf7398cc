package com.baidu.bcpoem.basic.bean;

public class ConfigCodeBean
{


    public String configCode;
    /**
     * configValue is an untyped Object, so check its runtime type before casting.
     */
    public Object configValue;


    public String getConfigCode()
    {
        return configCode;
    }

    public void setConfigCode(String configCode)
    {
        this.configCode = configCode;
    }

    public Object getConfigValue()
    {
        return configValue;
    }

    public void setConfigValue(Object configValue)
    {
        this.configValue = configValue;
    }


}
