package com.baidu.bcpoem.libnetwork.retrofit.converter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import l.m_2;
import l.q;

import m.f_2;

import o.e_2;

public class StringRequestBodyConverter implements e_2<String, q> {

    public static final m_2 MEDIA_TYPE = m_2.b("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Encodes the string as UTF-8 and always labels it JSON. Closing the writer flushes its
     * encoder into the buffer, so it must happen before the buffer's bytes are taken.
     */
    @Override
    public q convert(String s) throws IOException {
        f_2 buffer = new f_2();
        Writer writer = new OutputStreamWriter(new m.e_2(buffer), UTF_8);
        writer.write(s);
        writer.close();
        return q.create(MEDIA_TYPE, buffer.v());
    }

}
