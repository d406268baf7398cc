package com.baidu.bcpoem.core.device.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.core.device.presenter.GroupManagePresenter;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's groups: list, add, rename, remove, and the pads of one group.
 */
public class GroupManagePresenterImp extends GroupManagePresenter {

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
    public void addGroupName(String groupName) {
        addSubscribe(DataManager.instance().addGroup(groupName)
                .subscribeWith(new ObjectObserver<JSONObject>("addGroup", JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        if (mView != null) {
                            mView.addGroupSuccess(groupName);
                        }
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        if (mView != null) {
                            mView.addGroupFail(msg);
                        }
                    }

                    @Override
                    public void onLoginOut(String msg) {
                        GlobalJumpUtil.loginOut(mContext);
                    }
                }));
    }

    @Override
    public void changeGroupName(GroupBean group, String groupName) {
        addSubscribe(DataManager.instance().modifyGroup(group.getGroupId(), groupName)
                .subscribeWith(new ObjectObserver<JSONObject>("modifyGroup", JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        if (mView != null) {
                            mView.changeGroupSuccess(groupName);
                        }
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        if (mView != null) {
                            mView.changeGroupFail(msg);
                        }
                    }

                    @Override
                    public void onLoginOut(String msg) {
                        GlobalJumpUtil.loginOut(mContext);
                    }
                }));
    }

    @Override
    public void deleteGroup(GroupBean group, String groupName) {
        addSubscribe(DataManager.instance().delGroup(group.getGroupId())
                .subscribeWith(new ObjectObserver<JSONObject>("delGroup", JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        if (mView != null) {
                            mView.deleteGroupSuccess(groupName);
                        }
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        if (mView != null) {
                            mView.deleteGroupFail(msg);
                        }
                    }

                    @Override
                    public void onLoginOut(String msg) {
                        GlobalJumpUtil.loginOut(mContext);
                    }
                }));
    }

    @Override
    public void getPadListByGroup(GroupBean group) {
        addSubscribe(DataManager.instance().getPadListByGroup(group.getGroupId(), null, null, null)
                .subscribeWith(new ListObserver<GroupPadDetailBean>("getPadListByGroup", GroupPadDetailBean.class) {
                    @Override
                    public void onSuccess(List<GroupPadDetailBean> list) {
                        if (mView != null) {
                            mView.getDeviceListSuccess(list == null ? new ArrayList<>() : list, group.getGroupId());
                        }
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        if (mView != null) {
                            mView.getDeviceListFail(msg);
                        }
                    }

                    @Override
                    public void onLoginOut(String msg) {
                        GlobalJumpUtil.loginOut(mContext);
                    }
                }));
    }
}
