/*
 * Declares generic endpoints that each take their URL per call through @Url, so a relative path
 * resolves against the Retrofit base URL and an absolute one replaces it. Retrofit rejects a null
 * @QueryMap, @HeaderMap or @FieldMap argument and any null value inside one. This matches the
 * builder turning null query values into "".
 */
package com.baidu.bcpoem.libnetwork.retrofit.service;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import okhttp3.MultipartBody;

/**
 * Retrofit的API.
 */
public interface RetrofitService {

    /**
     * Calls typed Observable<String> get their body as raw text from the string converter. Parsing into a
     * bean is left to ResponseUtil.wrapResponse.
     */
    @GET
    Observable<String> get(@Url String url, @HeaderMap Map<String, String> headers,
                                           @QueryMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST
    Observable<String> postKeyValue(@Url String url, @FieldMap Map<String, String> bodyMap);

    @FormUrlEncoded
    @POST
    Observable<String> postKeyValue(@Url String url, @QueryMap Map<String, String> queryMap,
                                                    @HeaderMap Map<String, String> headers, @FieldMap Map<String, String> bodyMap);

    /**
     * The map named postBody is sent as request headers; the body is the prepared RequestBody,
     * which Retrofit passes through unchanged.
     */
    @POST
    Observable<String> postString(@Url String url, @QueryMap Map<String, String> queryMap,
                                                  @HeaderMap Map<String, String> postBody, @Body okhttp3.RequestBody body);

    @POST
    Observable<String> postString(@Url String url, @QueryMap Map<String, String> queryMap,
                                                  @Body okhttp3.RequestBody body);

    /**
     * Each part is added as given, so the caller builds the form-data name and file name into it.
     */
    @Multipart
    @POST
    Observable<String> postFile(@Url String url, @Part List<MultipartBody.Part> file);

    /**
     * Each map key becomes a part name; the RequestBody values keep their own media type.
     */
    @Multipart
    @POST
    Observable<String> postFile(@Url String url, @PartMap Map<String, okhttp3.RequestBody> fileBodyMap);

    /**
     * 上传文件或者文件流.
     * @param url          url
     * @param fileBodyMap 拼接在URL上的参数
     * @param file        文件的请求体参数
     * @return Observable<String>
     */
    @Multipart
    @POST
    Observable<String> postFile(@Url String url,
                                                @QueryMap Map<String, String> fileBodyMap,
                                                @Part List<MultipartBody.Part> file);

    /**
     * These return Observable<ResponseBody> rather than Observable<String>. The range string is the first argument, before the
     * URL.
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Header("RANGE") String range, @Url String url);

    @Streaming
    @GET
    Observable<ResponseBody> download(@Header("RANGE") String range, @Url String url, @QueryMap Map<String, String> queryMap);

    /**
     * Like get(), but returns the unbuffered body instead of a String.
     */
    @GET
    @Streaming
    Observable<ResponseBody> getResponseBody(@Url String url, @HeaderMap Map<String, String> headers,
                               @QueryMap Map<String, String> queryMap);

}
