package com.baidu.bcpoem.core.common.presenter.impl;

import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.baidu.bcpoem.core.common.presenter.PermissionManagePadListPresenter;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;

import java.util.List;

/**
 * All the user's pads, whose switches for one device function the screen shows.
 */
public class PermissionManagePadListPresenterImp extends PermissionManagePadListPresenter {

    @Override
    public void findAllPadList() {
        addSubscribe(DataManager.instance().getPadListByGroup(-1L, null, null, null)
                .subscribeWith(new ListObserver<GroupPadDetailBean>("findAllPadList", GroupPadDetailBean.class) {
                    @Override
                    public void onSuccess(List<GroupPadDetailBean> list) {
                        if (mView != null) {
                            mView.findAllPadSimplePadSuccess(list);
                        }
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        if (mView != null) {
                            mView.findAllPadSimplePadFinal(msg);
                        }
                    }

                    @Override
                    public void onLoginOut(String msg) {
                        GlobalJumpUtil.loginOut(mContext);
                    }
                }));
    }
}
