/*
 * Retrofit calls that return raw image bodies: two fixed relative paths keyed by a uuid query, and
 * one call whose whole URL is passed in at runtime.
 */
package com.baidu.bcpoem.basic.data.http.retroservice;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiImgService {

    // 验证码
    @GET("fingerauth/images/getActivationImage.html")
    Call<ResponseBody> getActiveImgCode(@Query("uuid") String uuid);

    // 验证邮箱验证码
    @GET("fingerauth/images/getUserEmailImage.html")
    Call<ResponseBody> getEmailImgCode(@Query("uuid") String uuid);

    @GET
    Call<ResponseBody> profilePicture(@Url String url, @Query("uuid") String uuid);
}
