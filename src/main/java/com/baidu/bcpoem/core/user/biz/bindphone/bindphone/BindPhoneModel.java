/*
 * Model for phone binding, created by BindPhonePresenter.getBizModel; bindPhoneNum returns at once
 * when mContext is null.
 */
package com.baidu.bcpoem.core.user.biz.bindphone.bindphone;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;

/**
 * Bind a mobile phone number.
 */

public class BindPhoneModel extends BaseActBizModel<BindPhonePresenter> {

    public void bindPhoneNum(final String phoneNum, final String verificationCode, String password) {
        if (mContext == null){
            return;
        }
    }
}
