package com.baidu.bcpoem.core.transaction.biz.renew.selectgrouplist;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups holding pads of one grade, and a group's pads of that grade and type, for renewal.
 */
public class SelectGroupListModel extends BaseActBizModel<SelectGroupListPresenter> {

    public void getGroupList(String padType, String padGrade) {
        addSubscribe(DataManager.instance().getGroupList(padGrade, null, null)
                .subscribeWith(new ListObserver<GroupBean>("getGroupList", GroupBean.class) {
                    @Override
                    public void onSuccess(List<GroupBean> list) {
                        if (mPresenter != null) {
                            mPresenter.getGroupSuccess(list == null ? new ArrayList<>() : list, padGrade);
                        }
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        if (mPresenter != null) {
                            mPresenter.getGroupFault(padGrade);
                        }
                    }

                    @Override
                    public void onLoginOut(String msg) {
                        onErrorCode(msg);
                    }
                }));
    }

    public void getPadListByGroup(GroupBean group, String padType, String padGrade) {
        addSubscribe(DataManager.instance().getPadListByGroup(group.getGroupId(), null, null, padGrade)
                .subscribeWith(new ListObserver<GroupPadDetailBean>("getPadListByGroup", GroupPadDetailBean.class) {
                    @Override
                    public void onSuccess(List<GroupPadDetailBean> list) {
                        if (mPresenter == null) {
                            return;
                        }
                        List<GroupPadDetailBean> pads = new ArrayList<>();
                        for (GroupPadDetailBean pad : list == null ? new ArrayList<GroupPadDetailBean>() : list) {
                            if (padType == null || padType.isEmpty() || padType.equals(pad.getPadType())) {
                                pads.add(pad);
                            }
                        }
                        mPresenter.getPadsSuccess(pads, group.getGroupId(), padGrade);
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        if (mPresenter != null) {
                            mPresenter.getPadsFault(padGrade);
                        }
                    }

                    @Override
                    public void onLoginOut(String msg) {
                        onErrorCode(msg);
                    }
                }));
    }
}
