/*
 * Lets the user pick pads from grouped lists and reports the choice to a hosting screen.
 * inflateView reads filter flags from the arguments and asks the presenter for groups.
 * getGroupSuccess builds a fresh SelectPadAdapter, applies any preselected pads from the arguments
 * and expands their groups. Expanding a group, or a request from the adapter, fetches that group's
 * pads. Each request opens the shared loading dialog and each presenter result closes it, while
 * selection counts and load outcomes go to the SelectPadListCallback.
 */
package com.baidu.bcpoem.core.device.view.impl;

import android.os.Bundle;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.bcpoem.base.uibase.fragment.BaseMvpFragment;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.dialog.LoadingDialog;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.adapter.SelectPadAdapter;
import com.baidu.bcpoem.core.device.presenter.SelectPadListPresenter;
import com.baidu.bcpoem.core.device.presenter.impl.SelectPadListPresenterImp;
import com.baidu.bcpoem.core.device.view.SelectPadListView;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.listener.OnNotDoubleClickListener;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectPadListFragment extends BaseMvpFragment<SelectPadListPresenter> implements SelectPadListView
{
    /**
     * Argument keys written by getArgumentsBundle and read back in inflateView and
     * getGroupSuccess; both sides must use the same constants.
     */
    public static final String PARAM_SELECTED_PADS = "selectedPads";
    public static final String PARAM_PAD_GRADE = "padGrade";
    public static final String PARAM_IS_INCLUDE_ABNORMAL = "isIncludeAbnormal";
    public static final String PARAM_IS_INCLUDE_MOUNT_FAULT = "isIncludeMountFault";
    public static final String PARAM_IS_INCLUDE_FAKE = "isIncludeFake";
    public static final String PARAM_IS_PAD_GRANT = "isPadGrant";
    public static final String PARAM_FUNCTION_NAME = "functionName";
    public static final String PARAM_IS_INCLUDE_IOS_PAD = "isIncludeIosPad";
    public static final String PARAM_IS_INCLUDE_FREE_PAD = "isIncludeFreePad";

    public ExpandableListView mListView;
    public TextView mTextHintView;
    public TextView mBtnRefresh;
    public FrameLayout mLoadLayout;
    /**
     * Sum of getPadCount over all groups, recomputed on every group load and sent with the
     * selected count to setTotalSelect.
     */
    public int total;

    public SelectPadAdapter selectPadAdapter;
    public SelectPadListCallback selectPadListCallback;
    /**
     * Pad lists keyed by group id; a later load of the same group overwrites its entry.
     */
    public LongSparseArray<List<GroupPadDetailBean>> deviceBeanSparseArray = new LongSparseArray<>();
    public String padGrade = null;
    public boolean isIncludeAbnormal = false;
    public boolean isIncludeMountFault = false;
    public boolean isIncludeFake = false;
    public boolean isIncludePadGrant = false;
    /**
     * These two default to true, matching inflateView when no arguments are given.
     */
    public boolean isIncludeIOSPad = true;
    public boolean isIncludeFreePad = true;
    public String functionName = "";

    /**
     * One dialog instance is reused; showLoading checks isAdded so overlapping requests don't add
     * it twice.
     */
    public LoadingDialog loadingDialog = new LoadingDialog();

    @Override
    public int getContentLayoutId()
    {
        return R.layout.device_fragment_select_pad_list;
    }

    /**
     * selectedPads is cast to Serializable, so the caller must pass a list class that implements
     * it, such as ArrayList, or the cast throws ClassCastException.
     */
    public Bundle getArgumentsBundle(List<PadBean> selectedPads, String padGrade, boolean isIncludeAbnormal, boolean isIncludeMountFault,
                                     boolean isIncludeFake, boolean isPadGrant, boolean isIncludeIOSPad, boolean isIncludeFreePad, String functionName)
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable(PARAM_SELECTED_PADS, (Serializable) selectedPads);
        bundle.putString(PARAM_PAD_GRADE, padGrade);
        bundle.putBoolean(PARAM_IS_INCLUDE_ABNORMAL, isIncludeAbnormal);
        bundle.putBoolean(PARAM_IS_INCLUDE_MOUNT_FAULT, isIncludeMountFault);
        bundle.putBoolean(PARAM_IS_INCLUDE_FAKE, isIncludeFake);
        bundle.putBoolean(PARAM_IS_PAD_GRANT, isPadGrant);
        bundle.putBoolean(PARAM_IS_INCLUDE_IOS_PAD, isIncludeIOSPad);
        bundle.putBoolean(PARAM_IS_INCLUDE_FREE_PAD, isIncludeFreePad);
        bundle.putString(PARAM_FUNCTION_NAME, functionName);
        return bundle;
    }

    @Override
    public SelectPadListPresenter initPresenter()
    {
        return new SelectPadListPresenterImp();
    }

    @Override
    public void inflateView(View view)
    {
        initView(view);
        mListView.setDivider(null);
        mListView.setChildDivider(null);
        mListView.setGroupIndicator(null);

        // Load the pads of a group lazily the first time it is expanded
        mListView.setOnGroupExpandListener(groupPosition ->
        {
            Rlog.d("select_pad", "setOnGroupExpandListener");
            // The adapter may return no group for the position, so nothing is fetched then.
            GroupBean group = (GroupBean) selectPadAdapter.getGroup(groupPosition);
            if (group == null)
            {
                return;
            }
            GroupPadDetailBean[] playBeans = selectPadAdapter.getPadsByGroup(group.getGroupId());
            // Fetch only when the group reports pads but the adapter holds none: padCount 3 with
            // no loaded pads triggers a request, while padCount 0 or an already loaded group does
            // not.
            if (group.getPadCount() > 0 && (playBeans == null || playBeans.length == 0))
            {
                if (mPresenter != null)
                {
                    showLoading();
                    // Same mapping as getGroupData and the adapter callback: iOS included gives
                    // "ALL", else "ANDROID", and the free flag is sent as the string "true" or
                    // "false"; keep all three in step.
                    mPresenter.getPadListByGroup(group, isIncludeIOSPad ? "ALL" : "ANDROID", padGrade, isIncludeFreePad ? "true" : "false");
                }
            }
        });

        // Reloads the group list, which also rebuilds the adapter.
        mBtnRefresh.setOnClickListener(new OnNotDoubleClickListener()
        {
            @Override
            public void onNotDoubleClick(View v)
            {
                getGroupData();
            }
        });

        // Flags are read before getGroupData so the first request uses them. padGrade becomes ""
        // with no arguments but null when arguments exist without that key.
        padGrade = getArguments() != null ? getArguments().getString(PARAM_PAD_GRADE) : "";
        isIncludeAbnormal = getArguments() != null && getArguments().getBoolean(PARAM_IS_INCLUDE_ABNORMAL, false);
        isIncludeMountFault = getArguments() != null && getArguments().getBoolean(PARAM_IS_INCLUDE_MOUNT_FAULT, false);
        isIncludeFake = getArguments() != null && getArguments().getBoolean(PARAM_IS_INCLUDE_FAKE, false);
        isIncludePadGrant = getArguments() != null && getArguments().getBoolean(PARAM_IS_PAD_GRANT, false);
        functionName = getArguments() != null ? getArguments().getString(PARAM_FUNCTION_NAME, "") : "";
        isIncludeIOSPad = getArguments() == null || getArguments().getBoolean(PARAM_IS_INCLUDE_IOS_PAD, true);
        isIncludeFreePad = getArguments() == null || getArguments().getBoolean(PARAM_IS_INCLUDE_FREE_PAD, true);
        getGroupData();
    }

    /**
     * Reset first so a refresh does not add onto the previous sum; groups of 3 and 5 pads give
     * total 8.
     */
    private void countTotal(List<GroupBean> groupBeans)
    {
        total = 0;
        for (GroupBean groupBean : groupBeans)
        {
            total += groupBean.getPadCount();
        }
    }

    private void getGroupData()
    {
        showLoading();
        // Hides the load layout shown after a failed load while the new request runs.
        mLoadLayout.setVisibility(View.GONE);
        mPresenter.getGroupList(isIncludeIOSPad ? "ALL" : "ANDROID", padGrade, isIncludeFreePad ? "true" : "false");
    }


    public List<GroupPadDetailBean> getSelectDevice()
    {
        // Same result as getSelectedPads.
        return getSelectedPads();
    }

    /**
     * 获取选中的云手机列表
     */
    public List<GroupPadDetailBean> getSelectedPads()
    {
        // Before the groups arrive there is no adapter, so an empty list is returned.
        List<GroupPadDetailBean> selectedPads = selectPadAdapter != null ? selectPadAdapter.getSelectedPads() : new ArrayList<>();
        return selectedPads;
    }

    private void initView(View view)
    {
        mListView = view.findViewById(R.id.expandable_list_view);
        mTextHintView = view.findViewById(R.id.text_hint);
        mBtnRefresh = view.findViewById(R.id.btn_refresh);
        mLoadLayout = view.findViewById(R.id.load_layout);
    }

    /**
     * Shows either the list or the load layout and passes the outcome to the host if one is set.
     */
    private void showGetGroupSuccess(boolean success)
    {
        if (success)
        {
            mLoadLayout.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        } else
        {
            mLoadLayout.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
        if (selectPadListCallback != null)
        {
            selectPadListCallback.getGroupSuccess(success);
        }
    }

    @Override
    public void getGroupSuccess(List<GroupBean> groupBeans)
    {
        stopLoading();
        countTotal(groupBeans);
        showGetGroupSuccess(true);
        // The selection is read from the arguments on every success, so after a refresh the new
        // adapter starts from that initial selection, not from picks made in the list.
        Bundle arguments = getArguments();
        List<PadBean> selectedPads = null;
        if (arguments != null)
        {
            selectedPads = (List<PadBean>) arguments.getSerializable(PARAM_SELECTED_PADS);
        }
        // A new adapter replaces any earlier one on each group load.
        selectPadAdapter = new SelectPadAdapter(getContext(), groupBeans);
        selectPadAdapter.setIncludeAbnormal(isIncludeAbnormal);
        selectPadAdapter.setIncludeMountFault(isIncludeMountFault);
        selectPadAdapter.setIncludeFake(isIncludeFake);
        selectPadAdapter.setIncludePadGrant(isIncludePadGrant);
        selectPadAdapter.setFunctionName(functionName);
        // Bridges adapter events to the presenter and to the host callback.
        selectPadAdapter.setSelectPadAdapterCallback(new SelectPadAdapter.SelectPadAdapterCallback()
        {
            @Override
            public void getPadListByGroup(GroupBean groupBean)
            {
                showLoading();
                mPresenter.getPadListByGroup(groupBean, isIncludeIOSPad ? "ALL" : "ANDROID", padGrade, isIncludeFreePad ? "true" : "false");
            }

            @Override
            public void setSelectedPadSize(int size)
            {
                if (selectPadListCallback != null)
                {
                    // For example, total 8 and size 2 tells the host that 2 of 8 pads are
                    // selected.
                    selectPadListCallback.setTotalSelect(total, size);
                }
            }

            @Override
            public void showSelectFaultToast()
            {
                if (selectPadListCallback != null)
                {
                    selectPadListCallback.showSelectFaultTips();
                }
            }
        });
        // The adapter must be attached before expandGroup is called.
        mListView.setAdapter(selectPadAdapter);
        if (selectedPads != null)
        {
            // Returns the ids of groups that hold preselected pads. Expanding them fires the
            // expand listener, which fetches their pads.
            List<Long> groupIds = selectPadAdapter.setSelectedPadsAndGetGroupIds(selectedPads);
            for (Long groupId : groupIds)
            {
                int groupPosition = selectPadAdapter.getGroupPositionByGroupId(groupId);
                mListView.expandGroup(groupPosition);
            }
        }
    }

    @Override
    public void getGroupFault(String message)
    {
        // On failure the list is hidden and the load layout shown, leaving refresh as the way to
        // retry.
        stopLoading();
        showGetGroupSuccess(false);
        ToastHelper.show(message);
    }

    @Override
    public void getPadsSuccess(List<GroupPadDetailBean> devicePadBeans, long groupId)
    {
        stopLoading();
        // Stored even when no adapter exists yet.
        deviceBeanSparseArray.put(groupId, devicePadBeans);
        if (selectPadAdapter != null)
        {
            // After the pads are added, needCheckList runs before notifyDataSetChanged redraws the
            // list.
            selectPadAdapter.addPadsByGroup(devicePadBeans, groupId);
            selectPadAdapter.needCheckList();
            selectPadAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void getPadsFault(String message)
    {
        // No pads are added here, so a later expand of this group passes the empty check in the
        // expand listener again and refetches.
        stopLoading();
        ToastHelper.show(message);
    }

    private void showLoading()
    {
        // Skipped while the dialog is already added.
        if (null != loadingDialog && !loadingDialog.isAdded())
        {
            openDialog(this, loadingDialog, null);
        }
    }

    private void stopLoading()
    {
        if (null != loadingDialog)
        {
            // Called at the start of every presenter result, success or failure.
            loadingDialog.dismiss();
        }
    }

    /**
     * 移除选中的pads
     */
    public void removeSelectedPads(List<String> selectedPadIds)
    {
        // Has no effect until the groups have loaded and an adapter exists.
        if (selectPadAdapter != null)
        {
            selectPadAdapter.removeSelected(selectedPadIds);
        }
    }

    public void setAllSelected(boolean isAllSelected)
    {
        if (selectPadAdapter != null)
        {
            selectPadAdapter.setAllSelected(isAllSelected);
        }
    }

    public boolean isAllSelected()
    {
        // Reports false until an adapter exists.
        return selectPadAdapter != null ? selectPadAdapter.isAllSelected() : false;
    }

    /**
     * Implemented by the host to receive selection counts, fault tips and the group load outcome.
     */
    public interface SelectPadListCallback
    {

        void setTotalSelect(int total, int select);

        void showSelectFaultTips();

        void getGroupSuccess(boolean isSuccess);
    }

    /**
     * May be null or set late; every use checks for null first.
     */
    public void setSelectPadListCallback(SelectPadListCallback selectPadListCallback)
    {
        this.selectPadListCallback = selectPadListCallback;
    }
}
