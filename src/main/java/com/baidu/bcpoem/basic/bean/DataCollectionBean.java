/*
 * Holds a request flag, a day string and a random hour, plus two helpers that convert between
 * objects and JSON with Gson. The helpers do not read or change this instance's fields; they
 * convert whatever they are given.
 */
package com.baidu.bcpoem.basic.bean;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.GsonBuilder;


import java.io.Serializable;

public class DataCollectionBean implements Serializable
{
    public boolean isRequest;
    public String day;
    public int random_hour;

    public String getDay()
    {
        return day;
    }

    public void setDay(String day)
    {
        this.day = day;
    }

    public boolean isRequest()
    {
        return isRequest;
    }

    public void setRequest(boolean request)
    {
        isRequest = request;
    }

    public int getRandom_hour()
    {
        return random_hour;
    }

    public void setRandom_hour(int random_hour)
    {
        this.random_hour = random_hour;
    }

    /**
     * A new Gson is built on each call with identity field naming, so JSON keys match Java field
     * names exactly, for example random_hour stays random_hour, and longs are written as JSON
     * numbers.
     */
    public String object2Json(Object info)
    {
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                .setLongSerializationPolicy(LongSerializationPolicy.DEFAULT)
                .create().toJson(info);
    }

    /**
     * Uses the same settings as object2Json, so a round trip maps each key back to the field it
     * came from; Gson returns null when json is null.
     */
    public <T> T json2Object(String json, Class<T> loginInfoBeanClass)
    {
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                .setLongSerializationPolicy(LongSerializationPolicy.DEFAULT)
                .create().fromJson(json, loginInfoBeanClass);
    }
}
