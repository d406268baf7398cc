package com.baidu.bcpoem.core.user.biz.bindphone.verifycode;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;

/**
 * Verify-code step of phone binding.
 */

public class VerifyCodeModel extends BaseActBizModel<VerifyCodePresenter> {

    public void verifyCodeStyle(boolean isLoad) {
        if (mContext == null) {
            return;
        }
    }
}
