package com.baidu.bcpoem.basic.bean;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.internal.Excluder;

import g.j.b.Gson;
import g.j.b.TypeAdapterFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Holds a request flag, a day string and an hour, plus JSON helpers that work on any object and do
 * not touch these fields.
 */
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

    /**
     * The public field isRequest and this getter share a name. The setter is named setRequest, not
     * setIsRequest.
     */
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
     * A new Gson is built on every call, with IDENTITY naming. JSON keys therefore equal the Java
     * field names; for example, random_hour is written as "random_hour".
     */
    public String object2Json(Object info)
    {
        Excluder excluder = Excluder.DEFAULT;
        LongSerializationPolicy longSerializationPolicy = LongSerializationPolicy.DEFAULT;
        FieldNamingPolicy fieldNamingPolicy = FieldNamingPolicy.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        List<TypeAdapterFactory> factories = new ArrayList<>();
        List<TypeAdapterFactory> hierarchyFactories = new ArrayList<>();
        // Factories in reverse order, followed by the hierarchy factories in reverse order
        ArrayList<TypeAdapterFactory> allFactories = new ArrayList<>(hierarchyFactories.size() + factories.size() + 3);
        // Both source lists are empty, so allFactories is still empty after these steps. The +3 in
        // the capacity is only a sizing hint.
        allFactories.addAll(factories);
        Collections.reverse(allFactories);
        ArrayList<TypeAdapterFactory> reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        allFactories.addAll(reversedHierarchyFactories);
        return new Gson(excluder, fieldNamingPolicy, instanceCreators, false, false, false, true, false, false, false,
                longSerializationPolicy, null, 2, 2, factories, hierarchyFactories, allFactories).toJson(info);
    }

    /**
     * Uses the same settings as object2Json, so JSON written there reads back here with matching
     * keys. The result has the type given by the Class argument.
     */
    public <T> T json2Object(String json, Class<T> loginInfoBeanClass)
    {
        Excluder excluder = Excluder.DEFAULT;
        LongSerializationPolicy longSerializationPolicy = LongSerializationPolicy.DEFAULT;
        FieldNamingPolicy fieldNamingPolicy = FieldNamingPolicy.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        List<TypeAdapterFactory> factories = new ArrayList<>();
        List<TypeAdapterFactory> hierarchyFactories = new ArrayList<>();
        // Factories in reverse order, followed by the hierarchy factories in reverse order
        ArrayList<TypeAdapterFactory> allFactories = new ArrayList<>(hierarchyFactories.size() + factories.size() + 3);
        allFactories.addAll(factories);
        Collections.reverse(allFactories);
        ArrayList<TypeAdapterFactory> reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        allFactories.addAll(reversedHierarchyFactories);
        return new Gson(excluder, fieldNamingPolicy, instanceCreators, false, false, false, true, false, false, false,
                longSerializationPolicy, null, 2, 2, factories, hierarchyFactories, allFactories)
                .fromJson(json, loginInfoBeanClass);
    }
}
