package com.baidu.bcpoem.core.device.presenter.impl;

import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.baidu.bcpoem.core.device.presenter.SelectPadListPresenter;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups of the grade asked for, then a group's pads; iOS pads are left out unless padType is
 * "ALL", and free pads unless includeFree is "true".
 */
public class SelectPadListPresenterImp extends SelectPadListPresenter {

    @Override
    public void getGroupList(String padType, String padGrade, String includeFree) {
        addSubscribe(DataManager.instance().getGroupList(padGrade, null, null)
                .subscribeWith(new ListObserver<GroupBean>("getGroupList", GroupBean.class) {
                    @Override
                    public void onSuccess(List<GroupBean> list) {
                        if (mView != null) {
                            mView.getGroupSuccess(list == null ? new ArrayList<>() : list);
                        }
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        if (mView != null) {
                            mView.getGroupFault(msg);
                        }
                    }

                    @Override
                    public void onLoginOut(String msg) {
                        GlobalJumpUtil.loginOut(mContext);
                    }
                }));
    }

    @Override
    public void getPadListByGroup(GroupBean groupBean, String padType, String padGrade, String includeFree) {
        addSubscribe(DataManager.instance().getPadListByGroup(groupBean.getGroupId(), null, null, padGrade)
                .subscribeWith(new ListObserver<GroupPadDetailBean>("getPadListByGroup", GroupPadDetailBean.class) {
                    @Override
                    public void onSuccess(List<GroupPadDetailBean> list) {
                        if (mView == null) {
                            return;
                        }
                        List<GroupPadDetailBean> pads = new ArrayList<>();
                        for (GroupPadDetailBean pad : list == null ? new ArrayList<GroupPadDetailBean>() : list) {
                            if (!"ALL".equals(padType) && "IOS".equals(pad.getPadType())) {
                                continue;
                            }
                            if (!"true".equals(includeFree) && pad.getIsFree() == 1) {
                                continue;
                            }
                            pads.add(pad);
                        }
                        mView.getPadsSuccess(pads, groupBean.getGroupId());
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        if (mView != null) {
                            mView.getPadsFault(msg);
                        }
                    }

                    @Override
                    public void onLoginOut(String msg) {
                        GlobalJumpUtil.loginOut(mContext);
                    }
                }));
    }
}
