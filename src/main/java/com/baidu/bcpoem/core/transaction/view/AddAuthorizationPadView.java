package com.baidu.bcpoem.core.transaction.view;

import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.basic.bean.VerifyCodeStyleBean;
import com.baidu.bcpoem.core.transaction.presenter.AddAuthorizationPadPresenter;

import app.stat.params.StatParams;

/**
 * Callbacks for the grant-code lookup, the check for whether a valid code is needed, and the
 * verify-code style request. isSign is passed through with the style result.
 */
public interface AddAuthorizationPadView extends IBaseView<AddAuthorizationPadPresenter> {

    void getPadByGrantCodeSuccess(StatParams extraParams);
    void getPadByGrantCodeErrorCode(StatParams extraParams);
    void getPadByGrantCodeFail(String errorMsg);

    void isGrantNeedValidCodeSuccess(StatParams extraParams);

    void isGrantNeedValidCodeErrorCode(StatParams extraParams);

    void isGrantNeedValidCodeFail(String errorMsg);

    void verifyCodeStyleSuccess(VerifyCodeStyleBean verifyCodeStyleBean, boolean isSign);

    void verifyCodeStyleError(String errMsg);
}
