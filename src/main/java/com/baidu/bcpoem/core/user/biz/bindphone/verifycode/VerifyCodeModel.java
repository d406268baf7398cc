package com.baidu.bcpoem.core.user.biz.bindphone.verifycode;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;

/**
 * Verify-code step of phone binding.
 */

public class VerifyCodeModel extends BaseActBizModel<VerifyCodePresenter> {

    /** The presenter takes no verify-code style back, so there is nothing to ask for. */
    public void verifyCodeStyle(boolean isLoad) {
    }
}
