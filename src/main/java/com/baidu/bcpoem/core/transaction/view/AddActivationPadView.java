/*
 * View contract through which AddActivationPadPresenter reports back to the screen: an
 * activation-code check ends in success with JSON extras, a server error code with its message, or
 * a plain failure text, and a device-list request ends in a DeviceBean or a failure text.
 */
package com.baidu.bcpoem.core.transaction.view;

import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.core.transaction.presenter.AddActivationPadPresenter;

import com.alibaba.fastjson.JSONObject;

public interface AddActivationPadView extends IBaseView<AddActivationPadPresenter> {
    /**
     * 校验激活码
     */
    void checkActivationCodeSuccess(JSONObject extraParams);

    void checkActivationCodeErrorCode(String errorCode, String errMsg);

    void checkActivationCodeFail(String errorMsg);

    void loginOut(String errorMsg);

    void getDeviceListSuccess(DeviceBean deviceBean);

    void getDeviceListFail(String errorMsg);
}
