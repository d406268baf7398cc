package com.baidu.bcpoem.libnetwork.retrofit.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import l.q;
import l.s;

import o.e_2;
import o.o_2;

/**
 * Returns the string converters whatever the declared type is. Request bodies are therefore
 * written as strings and responses read as text, and bean parsing happens later in ResponseUtil.
 */
public class StringConverterFactory extends e_2.a_2 {

    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }

    @Override
    public e_2<?, q> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, o_2 retrofit) {
        return new StringRequestBodyConverter();
    }

    @Override
    public e_2<s, ?> responseBodyConverter(Type type, Annotation[] annotations, o_2 retrofit) {
        return new StringResponseBodyConverter();
    }

}
