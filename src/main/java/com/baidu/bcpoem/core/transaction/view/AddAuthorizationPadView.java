/*
 * View contract for AddAuthorizationPadPresenter results: looking up a pad by grant code and
 * asking whether a grant needs a validation code each end in success or an error code (both
 * delivered as JSON extras) or in a failure text, while fetching the verify-code style yields a
 * VerifyCodeStyleBean with a sign flag or an error message.
 */
package com.baidu.bcpoem.core.transaction.view;

import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.basic.bean.VerifyCodeStyleBean;
import com.baidu.bcpoem.core.transaction.presenter.AddAuthorizationPadPresenter;

import com.alibaba.fastjson.JSONObject;

public interface AddAuthorizationPadView extends IBaseView<AddAuthorizationPadPresenter> {

    void getPadByGrantCodeSuccess(JSONObject extraParams);
    void getPadByGrantCodeErrorCode(JSONObject extraParams);
    void getPadByGrantCodeFail(String errorMsg);

    void isGrantNeedValidCodeSuccess(JSONObject extraParams);

    void isGrantNeedValidCodeErrorCode(JSONObject extraParams);

    void isGrantNeedValidCodeFail(String errorMsg);

    void verifyCodeStyleSuccess(VerifyCodeStyleBean verifyCodeStyleBean, boolean isSign);

    void verifyCodeStyleError(String errMsg);
}
