package com.baidu.bcpoem.core.device.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.core.device.presenter.PadMoveGroupPresenter;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the groups and moves the chosen pads, by instance code, into one of them.
 */
public class PadMoveGroupPresenterImp extends PadMoveGroupPresenter {

    @Override
    public void getDevGroup() {
        addSubscribe(DataManager.instance().getGroupList(null, null, null)
                .subscribeWith(new ListObserver<GroupBean>("getGroupList", GroupBean.class) {
                    @Override
                    public void onSuccess(List<GroupBean> list) {
                        if (mView != null) {
                            mView.getGroupListSuccess(list == null ? new ArrayList<>() : list);
                        }
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        if (mView != null) {
                            mView.getGroupListError(msg);
                        }
                    }

                    @Override
                    public void onLoginOut(String msg) {
                        GlobalJumpUtil.loginOut(mContext);
                    }
                }));
    }

    @Override
    public void movePadToGroup(List<GroupPadDetailBean> pads, GroupBean group) {
        ArrayList<String> instanceCodes = new ArrayList<>();
        for (GroupPadDetailBean pad : pads) {
            instanceCodes.add(pad.getInstanceCode());
        }
        addSubscribe(DataManager.instance().moveGroup(group.getGroupId(), instanceCodes)
                .subscribeWith(new ObjectObserver<JSONObject>("moveGroup", JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        if (mView != null) {
                            mView.movePadToGroupSuccess(group);
                        }
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        if (mView != null) {
                            mView.movePadToGroupFail(msg);
                        }
                    }

                    @Override
                    public void onLoginOut(String msg) {
                        GlobalJumpUtil.loginOut(mContext);
                    }
                }));
    }
}
