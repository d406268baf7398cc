package com.baidu.bcpoem.core.user.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.basic.bean.LoginMachineBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.core.user.presenter.LoginDeviceManagerPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices this account is logged in on. The server answers the whole list at once, so page 1
 * holds every device and later pages are empty.
 */
public class LoginDeviceManagerPresenterImp extends LoginDeviceManagerPresenter {

    @Override
    public void getLoginMachineList(int pageNo) {
        if (pageNo > 1) {
            if (mView != null) {
                mView.loadLoginMachineSuccess(new ArrayList<>());
            }
            return;
        }
        addSubscribe(DataManager.instance().getLoginMachine()
                .subscribeWith(new ListObserver<LoginMachineBean>("getLoginMachine", LoginMachineBean.class) {
                    @Override
                    public void onSuccess(List<LoginMachineBean> list) {
                        if (mView != null) {
                            mView.loadLoginMachineSuccess(list == null ? new ArrayList<>() : list);
                        }
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        if (mView != null) {
                            mView.loadLoginMachineFault(msg);
                        }
                    }

                    @Override
                    public void onLoginOut(String msg) {
                        if (mView != null) {
                            mView.loginOut(msg);
                        }
                    }
                }));
    }

    @Override
    public void delLoginMachine(String loginDeviceRecordId) {
        addSubscribe(DataManager.instance().delLoginMachine(loginDeviceRecordId)
                .subscribeWith(new ObjectObserver<JSONObject>("delLoginMachine", JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        if (mView != null) {
                            mView.delLoginMachineSuccess();
                        }
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        if (mView != null) {
                            mView.delLoginMachineFault(msg);
                        }
                    }

                    @Override
                    public void onLoginOut(String msg) {
                        if (mView != null) {
                            mView.loginOut(msg);
                        }
                    }
                }));
    }
}
