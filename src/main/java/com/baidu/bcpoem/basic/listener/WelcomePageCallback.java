package com.baidu.bcpoem.basic.listener;

import com.baidu.bcpoem.basic.bean.CheckLoginRequestBean;

/**
 * The welcome page, as seen by a third-party login that has got its user and wants it checked.
 */
public interface WelcomePageCallback {
    void checkLoginForThirdParty(CheckLoginRequestBean checkLoginRequestBean);
}
