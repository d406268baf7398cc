package com.baidu.bcpoem.libnetwork.retrofit.converter;

import java.io.IOException;

import l.s;

import o.e_2;

public class StringResponseBodyConverter implements e_2<s, String> {

    @Override
    public String convert(s responseBody) throws IOException {
        try {
            String value = responseBody.string();
            return value;
        } finally {
            responseBody.close();
        }
    }

}
