package com.baidu.bcpoem.core.device.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.baidu.bcpoem.core.device.presenter.BatchOpSelectPresenter;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Reboots or resets the chosen pads in one request, by instance code; the reply lists a result
 * per pad.
 */
public class BatchOpSelectPresenterImp extends BatchOpSelectPresenter {

    @Override
    public void rebootDevices(List<GroupPadDetailBean> pads) {
        addSubscribe(DataManager.instance().rebootDevice(instanceCodes(pads))
                .subscribeWith(new ListObserver<JSONObject>("rebootDevice", JSONObject.class) {
                    @Override
                    public void onSuccess(List<JSONObject> results) {
                        if (mView != null) {
                            mView.batchOpRebootPadSuccess();
                        }
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        if (mView != null) {
                            mView.batchOpRebootPadFault(msg);
                        }
                    }

                    @Override
                    public void onLoginOut(String msg) {
                        GlobalJumpUtil.loginOut(mContext);
                    }
                }));
    }

    @Override
    public void resetDevices(List<GroupPadDetailBean> pads) {
        addSubscribe(DataManager.instance().resetDevice(instanceCodes(pads))
                .subscribeWith(new ListObserver<JSONObject>("resetDevice", JSONObject.class) {
                    @Override
                    public void onSuccess(List<JSONObject> results) {
                        if (mView != null) {
                            mView.batchOpResetPadSuccess();
                        }
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        if (mView != null) {
                            mView.batchOpResetPadFault(msg);
                        }
                    }

                    @Override
                    public void onLoginOut(String msg) {
                        GlobalJumpUtil.loginOut(mContext);
                    }
                }));
    }

    public static List<String> instanceCodes(List<GroupPadDetailBean> pads) {
        List<String> codes = new ArrayList<>();
        for (GroupPadDetailBean pad : pads) {
            codes.add(pad.getInstanceCode());
        }
        return codes;
    }
}
