/*
 * Builds the generic type BaseResponse<T> at run time from a Class and uses it with Gson to turn a
 * JSON string into a typed BaseResponse wrapped in an HttpResult.
 */
package com.baidu.bcpoem.base.network;

import com.baidu.bcpoem.libnetwork.response.HttpResult;

import com.alibaba.fastjson.util.ParameterizedTypeImpl;
import com.google.gson.Gson;

import java.lang.reflect.Type;

public class TypeUtil {

    public static Type getBaseRespType(Class<?> cls){
        return   new ParameterizedTypeImpl(new Type[]{cls}, null, BaseResponse.class);
    }

    public static <T> HttpResult<BaseResponse<T>> parseResult(String result,Class<T> t) {
        HttpResult<BaseResponse<T>> httpResult = new HttpResult<>();
        Type type =  new ParameterizedTypeImpl(new Type[]{t},
                null, BaseResponse.class);
        // Gson parse exceptions are not caught here and reach the caller.
        BaseResponse<T> tBaseResponse =   (BaseResponse<T>) (new Gson()).fromJson(result,type);
        httpResult.setResponse(tBaseResponse);
        return httpResult;
    }
}
