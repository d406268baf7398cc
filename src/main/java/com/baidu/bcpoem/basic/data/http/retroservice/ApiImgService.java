package com.baidu.bcpoem.basic.data.http.retroservice;

import l.s;

import o.b;
import o.s.f_2;
import o.s.t;
import o.s.x;

public interface ApiImgService {

    // 验证码
    @f_2("fingerauth/images/getActivationImage.html")
    b<s> getActiveImgCode(@t("uuid") String uuid);

    // 验证邮箱验证码
    @f_2("fingerauth/images/getUserEmailImage.html")
    b<s> getEmailImgCode(@t("uuid") String uuid);

    @f_2
    b<s> profilePicture(@x String url, @t("uuid") String uuid);
}
