/*
 * Holds identifying strings for a device, and most getters substitute a placeholder when a value
 * is missing. TextUtils.isEmpty treats null and the empty string alike, so either one yields the
 * fallback.
 */
package com.baidu.bcpoem.basic.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class DeviceInfoBean implements Serializable
{
    public String imei;
    public String manufacturerName;
    public String modelName;
    public String androidId;
    public String wifiMac;
    public String serial;
    public String brandName;

    public String getImei()
    {
        // imei, androidId, wifiMac and serial fall back to "---", while modelName and brandName
        // fall back to ""; for example a null serial reads as "---".
        return TextUtils.isEmpty(imei) ? "---" : imei;
    }

    public void setImei(String imei)
    {
        // Setters store the raw value, so the placeholder is produced only on read and never
        // written into a field.
        this.imei = imei;
    }

    public String getManufacturerName()
    {
        // getManufacturerName has no fallback and may return null.
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName)
    {
        this.manufacturerName = manufacturerName;
    }

    public String getModelName()
    {
        return TextUtils.isEmpty(modelName) ? "" : modelName;
    }

    public void setModelName(String modelName)
    {
        this.modelName = modelName;
    }

    public String getAndroidId()
    {
        return TextUtils.isEmpty(androidId) ? "---" : androidId;
    }

    public void setAndroidId(String androidId)
    {
        this.androidId = androidId;
    }

    public String getWifiMac()
    {
        return TextUtils.isEmpty(wifiMac) ? "---" : wifiMac;
    }

    public void setWifiMac(String wifiMac)
    {
        this.wifiMac = wifiMac;
    }

    public String getSerial()
    {
        return TextUtils.isEmpty(serial) ? "---" : serial;
    }

    public void setSerial(String serial)
    {
        this.serial = serial;
    }

    public String getBrandName()
    {
        return TextUtils.isEmpty(brandName) ? "" : brandName;
    }

    public void setBrandName(String brandName)
    {
        this.brandName = brandName;
    }
}
