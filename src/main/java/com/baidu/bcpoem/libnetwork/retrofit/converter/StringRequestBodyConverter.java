/*
 * Turns a String into a request body by encoding it as UTF-8 and labelling it application/json.
 */
package com.baidu.bcpoem.libnetwork.retrofit.converter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

public class StringRequestBodyConverter implements Converter<String, RequestBody> {

    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    @Override
    public RequestBody convert(String s) throws IOException {
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        writer.write(s);
        // Closing the writer flushes its encoded bytes into the buffer before they are read out;
        // without it the ByteString could miss them. For example, "é" ends up as two bytes.
        writer.close();
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }

}
