/*
 * Reads a whole response body into a String, decoding with the charset from its Content-Type or
 * UTF-8, and closes the body even when reading throws.
 */
package com.baidu.bcpoem.libnetwork.retrofit.converter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class StringResponseBodyConverter implements Converter<ResponseBody, String> {

    @Override
    public String convert(ResponseBody responseBody) throws IOException {
        try {
            String value = responseBody.string();
            return value;
        } finally {
            responseBody.close();
        }
    }

}
