package com.baidu.bcpoem.core.home.biz.main.devicegroup;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.adapter.SideGroupSelectAdapter;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.baidu.bcpoem.core.device.global.DeviceGlobalDataHolder;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.core.home.activity.HomeActivity;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's group drawer: lists "all" and the user's groups, and a tap there makes that
 * group the one whose cloud phones the page shows. Group id -1 ("all") asks for every pad.
 */
public class DeviceGroupPresenter extends BaseActBizPresenter<HomeActivity, BaseActBizModel>
        implements SideGroupSelectAdapter.GroupSelectListener {
    public static final long ALL_GROUP_ID = -1L;

    public final List<GroupBean> groupBeans = new ArrayList<>();
    public GroupBean selectGroupBean = new GroupBean("全部", 0, ALL_GROUP_ID);
    public GroupBean tappedGroupBean = selectGroupBean;
    public SideGroupSelectAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupBeans.add(selectGroupBean);
        adapter = new SideGroupSelectAdapter(mHostActivity, groupBeans);
        adapter.setGroupSelectListener(this);
        mHostActivity.rvDevGroup.setLayoutManager(new LinearLayoutManager(mHostActivity));
        mHostActivity.rvDevGroup.setAdapter(adapter);
        requestGroupData();
    }

    public void requestGroupData() {
        DataManager.instance().getGroupList(null, null, null)
                .subscribe(new ListObserver<GroupBean>("getGroupList", GroupBean.class) {
                    @Override
                    public void onSuccess(List<GroupBean> list) {
                        if (!isHostSurvival()) {
                            return;
                        }
                        long total = 0;
                        for (GroupBean group : list) {
                            total += group.getPadCount();
                        }
                        GroupBean all = new GroupBean("全部", total, ALL_GROUP_ID);
                        groupBeans.clear();
                        groupBeans.add(all);
                        groupBeans.addAll(list);
                        DeviceGlobalDataHolder.instance().setGroupBeanList(list);
                        // The shown group is kept, with its new counts; a group gone falls back to all.
                        int kept = groupBeans.indexOf(selectGroupBean);
                        selectGroupBean = kept >= 0 ? groupBeans.get(kept) : all;
                        tappedGroupBean = selectGroupBean;
                        adapter.notifyDataSetChanged();
                        mHostActivity.tvPadGroup.setText(selectGroupBean.getGroupName());
                        notifyDeviceRequest();
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        ToastHelper.show(msg);
                    }

                    @Override
                    public void onLoginOut(String msg) {
                        GlobalJumpUtil.loginOut(mHostActivity);
                    }
                });
    }

    /**
     * Makes the tapped group the shown one; true when that changed the group.
     */
    public boolean confirmSelectGroup() {
        if (tappedGroupBean == null || tappedGroupBean.equals(selectGroupBean)) {
            return false;
        }
        selectGroupBean = tappedGroupBean;
        mHostActivity.tvPadGroup.setText(selectGroupBean.getGroupName());
        return true;
    }

    public void notifyDeviceRequest() {
        mHostActivity.getPadFragmentPresenter().callGetDeviceDataByGroup(selectGroupBean);
    }

    public long getSelectGroupId() {
        return selectGroupBean.getGroupId();
    }

    public GroupBean getSelectGroupBean() {
        return selectGroupBean;
    }

    @Override
    public void onSelectGroup(GroupBean groupBean, int position) {
        tappedGroupBean = groupBean;
        mHostActivity.clickGroupSelectConfirm();
    }

    @Override
    public GroupBean getSelectedGroup() {
        return tappedGroupBean;
    }
}
