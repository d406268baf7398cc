/*
 * Sends a reboot request for one cloud pad and turns the reply into one of three presenter
 * callbacks. rebootDevice picks the request route by the pad's union type. reboot39Device or
 * rebootOemDevice then subscribes through DataManager with an RxDialogSubscribe built on the
 * confirmation dialog. A reply whose first entry has rebootStatus 0 counts as success; any other
 * reply or error code goes to rebootDeviceErrorCode, and a failed request goes to
 * rebootDeviceFail. Every callback first checks that the presenter exists and its host is still
 * alive, so a reply that arrives after the screen is gone is dropped.
 */
package com.baidu.bcpoem.core.device.biz.play.reboot;

import com.alibaba.fastjson.util.TypeUtils;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizModel;
import com.baidu.bcpoem.basic.bean.ErrorBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.RxDialogSubscribe;
import com.baidu.bcpoem.basic.dialog.CommonDialog;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class RebootModel extends BaseFragBizModel<RebootPresenter> {


    /**
     * reboot an oemcloud pad
     */
    public void rebootOemDevice(CommonDialog.OkClickListener okClickListener, final BaseDialog dialog, final String padId) {
        // The reboot endpoint takes a list of pad ids, so the single id is wrapped in a
        // one-element list.
        ArrayList<String> requestList = new ArrayList<>();
        requestList.add(padId);
        // The subscription is handed to the base model through addSubscribe instead of being kept
        // here.
        addSubscribe(DataManager.instance().rebootDevice(requestList).subscribeWith(new RxDialogSubscribe(dialog) {
            @Override
            public void onSuccess(JSONObject objectStatParams) {
                if (mPresenter != null && mPresenter.isHostSurvival()) {
                    // Success needs a non-empty data array whose first object has rebootStatus 0.
                    // castToInt accepts a number or numeric text, so 0 and "0" both pass. A
                    // missing status gives null and falls to the error branch, and calling equals
                    // on Integer.valueOf(0) avoids unboxing that null.
                    if (objectStatParams.getJSONArray("data") != null
                            && !objectStatParams.getJSONArray("data").isEmpty()
                            && objectStatParams.getJSONArray("data").getJSONObject(0) != null
                            && Integer.valueOf(0).equals(TypeUtils.castToInt(objectStatParams.getJSONArray("data").getJSONObject(0).get("rebootStatus")))) {
                        mPresenter.rebootDeviceSuccess(objectStatParams);
                    } else {
                        mPresenter.rebootDeviceErrorCode(objectStatParams);
                    }
                }
            }

           @Override
           public void onFail(ErrorBean errorBean) {
               if (mPresenter != null && mPresenter.isHostSurvival()) {
                   // The OK listener is passed through unchanged so the presenter receives it with
                   // the failure message.
                   mPresenter.rebootDeviceFail(okClickListener, errorBean.getErrorMsg());
               }
           }

            @Override
            public void onErrorCode(JSONObject objectStatParams) {
                if (mPresenter != null && mPresenter.isHostSurvival()) {
                    mPresenter.rebootDeviceErrorCode(objectStatParams);
                }
            }
        }));
    }

    /**
     * reboot an 39cloud pad
     */
    public void reboot39Device(CommonDialog.OkClickListener okClickListener, final BaseDialog dialog, final String padId) {
        // This route sends the pad id directly rather than wrapping it in a list.
        addSubscribe(DataManager.instance().batch39OpRebootPad(padId).subscribeWith(new RxDialogSubscribe(dialog) {
            @Override
            public void onSuccess(JSONObject objectStatParams) {
                if (mPresenter == null || !mPresenter.isHostSurvival()) {
                    return;
                }
                // This is the same test as the other route, but here the entries sit under
                // response instead of data. A reply that carries only data therefore goes to the
                // error-code callback.
                if (objectStatParams.getJSONArray("response") != null
                        && !objectStatParams.getJSONArray("response").isEmpty()
                        && objectStatParams.getJSONArray("response").getJSONObject(0) != null
                        && Integer.valueOf(0).equals(TypeUtils.castToInt(objectStatParams.getJSONArray("response").getJSONObject(0).get("rebootStatus")))) {
                    mPresenter.rebootDeviceSuccess(objectStatParams);
                } else {
                    mPresenter.rebootDeviceErrorCode(objectStatParams);
                }
            }

           @Override
           public void onFail(ErrorBean errorBean) {
               if (mPresenter != null && mPresenter.isHostSurvival()) {
                   mPresenter.rebootDeviceFail(okClickListener, errorBean.getErrorMsg());
               }
           }

            @Override
            public void onErrorCode(JSONObject objectStatParams) {
                if (mPresenter != null && mPresenter.isHostSurvival()) {
                    mPresenter.rebootDeviceErrorCode(objectStatParams);
                }
            }
        }));
    }

    /**
     * reboot a cloud pad
     */
    public void rebootDevice(CommonDialog.OkClickListener okClickListener, final BaseDialog dialog, final PadBean padBean) {
        // Without a context or a pad, no request is sent and no callback fires.
        if (mContext == null || padBean == null) {
            return;
        }
        // Union type 1 selects the 39 route; every other value, including 0, uses the other route.
        if (padBean.getUnionType() == 1) {
            reboot39Device(okClickListener, dialog, padBean.getPadId());
        } else {
            rebootOemDevice(okClickListener, dialog, padBean.getPadId());
        }

    }
}
