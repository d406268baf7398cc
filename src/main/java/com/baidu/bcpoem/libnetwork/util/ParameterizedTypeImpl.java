/*
 * Hand-built `ParameterizedType` that describes a generic type such as `List<String>` at runtime
 * from a raw type, an optional owner type and type arguments. It is for code that needs a
 * reflective Type value rather than a Class. Equality and hashing both use all three parts, so
 * instances can serve as map keys.
 */
package com.baidu.bcpoem.libnetwork.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

public class ParameterizedTypeImpl implements ParameterizedType {

    public final Type ownerType;
    public final Type rawType;
    public final Type[] actualTypeArguments;

    public ParameterizedTypeImpl(Type rawType, Type ownerType, Type[] actualTypeArguments) {
        this.rawType = rawType;
        this.ownerType = ownerType;
        // Null arguments become an empty array, so `getActualTypeArguments` never returns null; a
        // non-null array is stored as given, without a copy.
        this.actualTypeArguments = actualTypeArguments == null ? new Type[0] : actualTypeArguments;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && ParameterizedTypeImpl.class == other.getClass()) {
            ParameterizedTypeImpl that = (ParameterizedTypeImpl) other;
            if (!Arrays.equals(this.actualTypeArguments, that.actualTypeArguments)) {
                return false;
            } else if (this.ownerType != null) {
                if (!this.ownerType.equals(that.ownerType)) {
                    return false;
                }
            } else if (that.ownerType != null) {
                return false;
            }

            if (this.rawType != null) {
                return this.rawType.equals(that.rawType);
            } else return that.rawType == null;
        } else {
            return false;
        }
    }

    @Override
    public Type[] getActualTypeArguments() {
        return this.actualTypeArguments;
    }

    @Override
    public Type getOwnerType() {
        return this.ownerType;
    }

    @Override
    public Type getRawType() {
        return this.rawType;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, with null parts counted as 0, so
        // equal instances always hash alike.
        int result = Arrays.hashCode(this.actualTypeArguments);
        result = 31 * result + (this.ownerType != null ? this.ownerType.hashCode() : 0);
        result = 31 * result + (this.rawType != null ? this.rawType.hashCode() : 0);
        return result;
    }
}
