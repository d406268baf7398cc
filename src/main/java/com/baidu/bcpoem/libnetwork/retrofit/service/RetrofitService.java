package com.baidu.bcpoem.libnetwork.retrofit.service;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import l.s;

import o.s.a_2;
import o.s.d_2;
import o.s.e_2;
import o.s.f_2;
import o.s.i_2;
import o.s.j_2;
import o.s.l_2;
import o.s.o_2;
import o.s.q;
import o.s.r;
import o.s.u;
import o.s.w;
import o.s.x;

import okhttp3.MultipartBody;

/**
 * Retrofit的API.
 */
public interface RetrofitService {

    /**
     * Calls typed Observable<String> get their body as raw text from the string converter. Parsing into a
     * bean is left to ResponseUtil.wrapResponse.
     */
    @f_2
    Observable<String> get(@x String url, @j_2 Map<String, String> headers,
                                           @u Map<String, String> queryMap);

    @e_2
    @o_2
    Observable<String> postKeyValue(@x String url, @d_2 Map<String, String> bodyMap);

    @e_2
    @o_2
    Observable<String> postKeyValue(@x String url, @u Map<String, String> queryMap,
                                                    @d_2 Map<String, String> bodyMap);

    /**
     * Unlike the other overload, this one also takes a headers map next to the raw body.
     */
    @o_2
    Observable<String> postString(@x String url, @u Map<String, String> queryMap,
                                                  @j_2 Map<String, String> postBody, @a_2 l.q body);

    @o_2
    Observable<String> postString(@x String url, @u Map<String, String> queryMap,
                                                  @a_2 l.q body);

    @l_2
    @o_2
    Observable<String> postFile(@x String url, @q List<MultipartBody.b> file);

    @l_2
    @o_2
    Observable<String> postFile(@x String url, @r Map<String, l.q> fileBodyMap);

    /**
     * 上传文件或者文件流.
     * @param url          url
     * @param fileBodyMap 拼接在URL上的参数
     * @param file        文件的请求体参数
     * @return Observable<String>
     */
    @l_2
    @o_2
    Observable<String> postFile(@x String url,
                                                @u Map<String, String> fileBodyMap,
                                                @q List<MultipartBody.b> file);

    /**
     * These return Observable<s> rather than Observable<String>. The range string is the first argument, before the
     * URL.
     */
    @w
    @f_2
    Observable<s> download(@i_2("RANGE") String range, @x String url);

    @w
    @f_2
    Observable<s> download(@i_2("RANGE") String range, @x String url, @u Map<String, String> queryMap);

    @f_2
    @w
    Observable<s> getResponseBody(@x String url, @j_2 Map<String, String> headers,
                               @u Map<String, String> queryMap);

}
