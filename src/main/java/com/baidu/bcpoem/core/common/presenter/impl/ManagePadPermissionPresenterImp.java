/*
 * Loads the list of cloud device function-permission switches and hands it to the view. Under
 * union login it first calls cloud39FuncPermSwitch. That call always continues to
 * cloudOemFuncPermSwitch, passing its own list on success, or null on an error code or logout.
 * Without union login only the second request runs. The second request's results are merged with
 * the passed list and delivered to ManagePadPermissionActivity, either as the list or as an error
 * message.
 */
package com.baidu.bcpoem.core.common.presenter.impl;

import com.baidu.bcpoem.basic.bean.ManagePadPermissionBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.baidu.bcpoem.core.common.activity.ManagePadPermissionActivity;
import com.baidu.bcpoem.core.common.presenter.ManagePadPermissionPresenter;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;

import java.util.List;

public class ManagePadPermissionPresenterImp extends ManagePadPermissionPresenter {
    @Override
    public void cloudFuncPermSwitch() {
        if (DataManager.instance().isUnionLogin()) {
            cloud39FuncPermSwitch();
        } else {
            cloudOemFuncPermSwitch(null);
        }
    }

    /**
     * 获取云机功能权限开关(39云)
     */
    public void cloud39FuncPermSwitch() {
        addSubscribe(DataManager.instance().cloud39FuncPermSwitch()
                .subscribeWith(new ListObserver<ManagePadPermissionBean>("cloudFuncPermSwitch", ManagePadPermissionBean.class) {
                    @Override
                    public void onErrorCode(String msg) {
                        // A failed first request does not stop the flow; the second request still
                        // runs alone, provided a view is attached.
                        if (mView != null) {
                            cloudOemFuncPermSwitch(null);
                        }
                    }

                    @Override
                    public void onSuccess(List<ManagePadPermissionBean> data) {
                        if (mView != null) {
                            cloudOemFuncPermSwitch(data);
                        }
                    }

                    @Override
                    public void onLoginOut(String msg) {
                        // Logout here also falls through to the second request, and unlike the
                        // other callbacks it does not check mView.
                        cloudOemFuncPermSwitch(null);
                    }
                }));
    }

    /**
     * 获取云机功能权限开关(OEM),并合并传入的列表
     */
    public void cloudOemFuncPermSwitch(List<ManagePadPermissionBean> list) {
        addSubscribe(DataManager.instance().cloudFuncPermSwitch()
                .subscribeWith(new ListObserver<ManagePadPermissionBean>("cloudFuncPermSwitch", ManagePadPermissionBean.class) {
                    @Override
                    public void onLoginOut(String msg) {
                        // A logout on the second request sends the user to the logout flow and
                        // leaves the view untouched.
                        GlobalJumpUtil.loginOut(mContext);
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        // mView is cast to ManagePadPermissionActivity, so this presenter only
                        // works with that view.
                        if (mView != null) {
                            ((ManagePadPermissionActivity) mView).cloudFuncPermSwitchListFail(msg);
                        }
                    }

                    @Override
                    public void onSuccess(List<ManagePadPermissionBean> dataList) {
                        if (mView != null) {
                            // The passed items are appended after this request's own entries, with
                            // no check for duplicates; a null or empty list leaves dataList
                            // unchanged.
                            if (list != null && list.size() > 0) {
                                dataList.addAll(list);
                            }
                            ((ManagePadPermissionActivity) mView).cloudFuncPermSwitchListSuccess(dataList);
                        }
                    }
                }));
    }
}
