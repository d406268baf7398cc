package com.baidu.bcpoem.basic.data.http.helper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The type List<T> for a T known only at run time, for reading a JSON array into a list.
 */
public class ListFromObject<T> implements ParameterizedType {
    private final Class<?> elementType;

    public ListFromObject(Class<?> elementType) {
        this.elementType = elementType;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{elementType};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
