/*
 * Drives the group-based pad picker for renewal through the host's expandable list. setData builds
 * one SelectGroupPadAdapter, shows loading and asks the model for groups. The model answers
 * through getGroupSuccess or getGroupFault. Expanding a group requests that group's pads only when
 * none are cached, and getPadsSuccess sorts them by expiry before adding them. All selection
 * queries and callbacks go through selectVipPadAdapter, so setData must run before the list is
 * expanded, a model callback arrives or a selection is read.
 */
package com.baidu.bcpoem.core.transaction.biz.renew.selectgrouplist;

import android.os.Bundle;
import android.view.View;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.core.transaction.activity.DevRenewActivity;
import com.baidu.bcpoem.core.transaction.adapter.SelectGroupPadAdapter;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectGroupListPresenter extends BaseActBizPresenter<DevRenewActivity, SelectGroupListModel> {

    public SelectGroupPadAdapter selectVipPadAdapter;
    public String padType = "";

    /**
     * setData passes null groups and fills them later through setGroupData. The adapter includes
     * abnormal, mount-fault and fake pads, leaves out granted pads, and caps selection at 200. Its
     * callbacks refresh the host count on every selection change and forward per-group pad
     * requests to the model.
     */
    private SelectGroupPadAdapter createGroupPadAdapter(List<GroupBean> groups, String padGrade) {

        SelectGroupPadAdapter selectGroupPadAdapter = new SelectGroupPadAdapter(mHostActivity, groups);
        selectGroupPadAdapter.setIncludeAbnormal(true);
        selectGroupPadAdapter.setIncludeMountFault(true);
        selectGroupPadAdapter.setIncludeFake(true);
        //不要产品授权的
        selectGroupPadAdapter.setIncludePadGrant(false);
        selectGroupPadAdapter.setFunctionName("续费");
        selectGroupPadAdapter.setMaxSelectNum(200);
        selectGroupPadAdapter.setSelectPadAdapterCallback(new SelectGroupPadAdapter.SelectPadAdapterCallback() {
            @Override
            public void setSelectedPadSize(int size) {
                setTotalSelect(0, size);
            }

            @Override
            public void showOverMaxSelectToast() {
                // Both placeholders get 200, the same number as the cap set above.
                ToastHelper.show(String.format("一次性续费云手机上限为%s台，已自动为您选择急需续费的%s台云手机", 200, 200));
            }

            @Override
            public void getPadListByGroup(GroupBean group) {
                // padGrade is the value captured when this adapter was built, not a fresh read of
                // the host's current tab.
                mModel.getPadListByGroup(group, padType, padGrade);
            }

            @Override
            public void showSelectFaultToast() {

            }
        });

        return selectGroupPadAdapter;
    }

    private SelectGroupPadAdapter getAdapterByPadGrade(String padGradeName){
        // null until setData has created the adapter.
        return selectVipPadAdapter;
    }

    public int getTotalPadCount() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        padType = mHostActivity.getIntent().getStringExtra("padType");

        mHostActivity.elvList.setDivider(null);
        mHostActivity.elvList.setChildDivider(null);
        mHostActivity.elvList.setGroupIndicator(null);
        // Pads are loaded lazily. A request goes out only when the group reports pads and the
        // adapter holds none for its id, so expanding an already loaded group sends no second
        // request.
        mHostActivity.elvList.setOnGroupExpandListener(groupPosition -> {
            Rlog.d("select_pad", "setOnGroupExpandListener");

            String padGrade = mHostActivity.getSelectedPadGrade();

            SelectGroupPadAdapter selectGroupPadAdapter = getAdapterByPadGrade(padGrade);

            GroupBean group = (GroupBean) selectGroupPadAdapter.getGroup(groupPosition);

            if ( group == null ) {
                return;
            }

            GroupPadDetailBean[] pads = selectGroupPadAdapter.getPadsByGroup(group.getGroupId());

            if (group.getPadCount() > 0
                    && (pads == null || pads.length == 0)
                    && mModel != null) {
                mModel.getPadListByGroup(group, padType, padGrade);
            }
        });
    }


    public void setData() {

        String padGrade = mHostActivity.getSelectedPadGrade();

        // Each call replaces the adapter, which discards earlier selections and cached pads.
        selectVipPadAdapter = createGroupPadAdapter(null, padGrade);

        mHostActivity.startLoad();

        mHostActivity.elvList.setAdapter(selectVipPadAdapter);

        // The result comes back through getGroupSuccess or getGroupFault.
        mModel.getGroupList(padType, padGrade);
    }

    public void getGroupSuccess(List<GroupBean> groups, String padGrade) {

        mHostActivity.endLoad();

        List<GroupBean> groupsReal = new ArrayList<GroupBean>();
        // groups must be non-null. Only groups that report pads are kept: counts 3, 0 and 5 leave
        // two groups.
        for (GroupBean group : groups) {
            if (group.getPadCount() > 0) {
                groupsReal.add(group);
            }
        }

        SelectGroupPadAdapter selectGroupPadAdapter = selectVipPadAdapter;

        selectGroupPadAdapter.setGroupData(groupsReal);

        String padGradeName = mHostActivity.getSelectedPadGradeName();

        // With no usable groups, the content is hidden and the empty panel names the selected
        // grade.
        if (groupsReal.size() == 0) {
            mHostActivity.rlPadEmpty.setVisibility(View.VISIBLE);
            mHostActivity.ctlContent.setVisibility(View.INVISIBLE);
            mHostActivity.tvPadEmptyOpt.setText(String.format("您还没有%s云手机，快去购买吧！", padGradeName));
        } else {
            mHostActivity.rlPadEmpty.setVisibility(View.INVISIBLE);
            mHostActivity.ctlContent.setVisibility(View.VISIBLE);
        }

    }

    public void getGroupFault(String padGrade) {
        // Returns without touching views once the host is gone.
        if ( ! isHostSurvival( ) )
            return;
        mHostActivity.endLoad();
        // The retry layout replaces the loader only when both the loading and content views exist.
        if (null != mHostActivity.llLoading) {
            if (null != mHostActivity.ctlContent) {
                mHostActivity.llLoading.setVisibility(View.GONE);
                mHostActivity.ctlContent.setVisibility(View.INVISIBLE);
                mHostActivity.loadLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    public void getPadsSuccess(List<GroupPadDetailBean> padList, long groupId, String padGrade) {
        mHostActivity.endLoad();

        // Sorts ascending by expiry so the soonest-expiring pads come first. It compares the sign
        // of the long difference instead of casting it to int: 100 minus 250 gives -150, so it
        // returns -1.
        Collections.sort(padList, (o1, o2) -> {

            long time = o1.getExpireTimeLong() - o2.getExpireTimeLong();
            if (time < 0) {
                return -1;
            }

            if (time > 0) {
                return 1;
            }

            return 0;
        });

        SelectGroupPadAdapter selectGroupPadAdapter = getAdapterByPadGrade(padGrade);

        // Pads are attached only when an adapter exists, so a response that arrives before setData
        // is dropped.
        if (selectGroupPadAdapter != null) {
            selectGroupPadAdapter.addPadsByGroup(padList, groupId);
            selectGroupPadAdapter.needCheckList();
            selectGroupPadAdapter.notifyDataSetChanged();
        }
    }

    public void getPadsFault(String padGrade) {
        mHostActivity.endLoad();
    }

    public void setTotalSelect(int totalPadCount, int totalPadSelectCount) {

        mHostActivity.setPadsCount();

    }

    public String getSelectPadName(){
        // Returns the first selected pad's instance name, or an empty string when nothing is
        // selected.
        List<GroupPadDetailBean> selectPads = getAdapterByPadGrade(mHostActivity.getSelectedPadGrade()).getSelectedPads();
        if(selectPads.size() > 0){
            return selectPads.get(0).getUserInstanceName();
        }
        return "";
    }

    /**
     * Joins instance codes with commas and then trims the trailing one: codes A and B build "A,B,"
     * and return "A,B". No selection returns "".
     */
    public String getSelectPadCodes() {

        List<GroupPadDetailBean> selectPads = getAdapterByPadGrade(mHostActivity.getSelectedPadGrade()).getSelectedPads();

        StringBuilder builderPadCode = new StringBuilder();

        for (GroupPadDetailBean data : selectPads) {
            builderPadCode.append(data.getInstanceCode()).append(",");
        }

        if (builderPadCode.length() > 1) {
            builderPadCode.deleteCharAt(builderPadCode.length() - 1);
        }

        return builderPadCode.toString();
    }

    public int getSelectedPadCount() {
        return getAdapterByPadGrade(mHostActivity.getSelectedPadGrade()).getSelectedPads().size();
    }


    @Override
    public SelectGroupListModel getBizModel() {
        // A new model instance is returned on each call.
        return new SelectGroupListModel();
    }


}
