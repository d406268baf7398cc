/*
 * Runs the device-group management screen. It loads the group list through the presenter and shows
 * it in an expandable list. Each group's pads are fetched only when the group is expanded and not
 * already cached. Presenter callbacks drive the loading overlay, toasts and reloads, and a
 * successful add, rename or delete also sets a global refresh flag. The adapter reports selected
 * pads, and the activity can pass them to SelectGroupActivity. When that screen returns RESULT_OK,
 * the adapter is cleared and the groups are reloaded.
 */
package com.baidu.bcpoem.core.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.activity.BaseMvpActivity;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.dialog.LoadingDialog;
import com.baidu.bcpoem.basic.dialog.NewCommonDialog;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.adapter.GroupManageAdapter;
import com.baidu.bcpoem.core.device.dialog.ModifyNameDialog;
import com.baidu.bcpoem.core.device.global.DeviceGlobalDataHolder;
import com.baidu.bcpoem.core.device.presenter.GroupManagePresenter;
import com.baidu.bcpoem.core.device.presenter.impl.GroupManagePresenterImp;
import com.baidu.bcpoem.core.device.view.GroupManageView;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.InputMethodUtil;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.LoadingUtils;
import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * MVP view for the group screen; the base class supplies mPresenter, and the presenter answers
 * through the GroupManageView callbacks below.
 */
public class GroupManageActivity extends BaseMvpActivity<GroupManagePresenter> implements GroupManageView {

    @BindView(R.id.fl_content)
    public FrameLayout flContent;
    @BindView(R.id.tv_add_group)
    public TextView mTvAddGroup;
    @BindView(R.id.expandable_list_view)
    public ExpandableListView mListView;
    @BindView(R.id.ll_pad_move_group)
    public LinearLayout mLlPadMoveGroup;
    @BindView(R.id.tv_selected_tip)
    public TextView tvSelectedTip;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    @BindView(R.id.tv_warn)
    public TextView tvWarn;

    @BindView(R.id.load_gif_view)
    public AVLoadingIndicatorView mLoadGifView;
    @BindView(R.id.load_layout)
    public RelativeLayout loadLayout;
    @BindView(R.id.text_hint)
    public TextView textHint;
    @BindView(R.id.btn_refresh)
    public TextView btnRefresh;
    @BindView(R.id.iv_no_signal)
    public ImageView ivNoSignal;
    /**
     * Loading overlay; starLoad is called before each group request, and successLoad or
     * failureLoad when the result arrives.
     */
    public LoadingUtils loadingUtils;

    public GroupManageAdapter mManageAdapter;
    /**
     * The adapter receives this same list instance in its constructor and again on each success,
     * so the list is cleared and refilled rather than replaced.
     */
    public ArrayList<GroupBean> mGroupList = new ArrayList<>();
    /**
     * One reused dialog instance; it is shown before a pad fetch and dismissed when the fetch
     * succeeds or fails.
     */
    public LoadingDialog loadingDialog = new LoadingDialog();

    @Override
    public int getContentLayoutId() {
        return R.layout.device_activity_group_manage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "分组管理");
        // Must exist before groupRefresh, which returns early while loadingUtils is null.
        loadingUtils = new LoadingUtils(loadLayout, flContent, textHint, mLoadGifView, btnRefresh, null) {
            @Override
            public void onSuccess() {
            }
        };
        mListView.setDivider(null);
        mListView.setChildDivider(null);
        mListView.setGroupIndicator(null);
        // Expanding group i asks for that group's pads, and the fetch is skipped when the
        // adapter's cache already matches the group's pad count.
        mListView.setOnGroupExpandListener(i -> {
            Rlog.d("select_pad", "setOnGroupExpandListener");
            updateGroupPad(i);
        });
        mManageAdapter = new GroupManageAdapter(this, mGroupList);
        mManageAdapter.setGroupManageAdapterCallback(new GroupManageCallback());
        mListView.setAdapter(mManageAdapter);
        // Initial load; groupRefresh does nothing if the presenter or the bound views are not yet
        // set.
        groupRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads, whatever the request code; the move screen is started with 200.
        if (resultCode == RESULT_OK) {
            if (mManageAdapter != null) {
                mManageAdapter.refresh();
            }

            groupRefresh();
        }
    }

    /**
     * The result arrives later in getGroupListSuccess or getGroupListError.
     */
    private void groupRefresh() {
        if (mPresenter == null) return;
        if (loadingUtils == null || ivNoSignal == null) return;
        loadingUtils.starLoad();
        mPresenter.getDevGroup();
        ivNoSignal.setVisibility(View.GONE);
    }

    @Override
    public GroupManagePresenter initPresenter() {
        return new GroupManagePresenterImp();
    }

    @Override
    public void getGroupListSuccess(List<GroupBean> groupList) {
        // Drops results that arrive after the activity is finishing or destroyed.
        if (!LifeCycleChecker.isActivitySurvival(this)) {
            return;
        }

        if (loadingUtils != null) {
            loadingUtils.successLoad();
        }

        if (ivNoSignal != null) {
            ivNoSignal.setVisibility(View.GONE);
        }

        // Publishes the fresh list to the global holder before the local copy is replaced.
        DeviceGlobalDataHolder.instance().setGroupBeanList(groupList);
        mGroupList.clear();
        mGroupList.addAll(groupList);
        mManageAdapter.setGroupList(mGroupList);
        // Prefetches the first group's pads even though no group has been expanded yet.
        updateGroupPad(0);
    }

    @Override
    public void getGroupListError(String errMsg) {
        if (loadingUtils != null) {
            // A null or empty message is replaced with the generic connect-failure string.
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = getResources().getString(R.string.basic_connect_to_server_fail_refresh);
            }
            ivNoSignal.setVisibility(View.VISIBLE);
            loadingUtils.failureLoad(errMsg);
        }
    }

    @Override
    public void addGroupSuccess(String groupName) {
        // Tells other screens that group or pad data changed; rename and delete success set the
        // same flag.
        GlobalUtil.needRefreshPadGroupAndPad = true;
        ToastHelper.show(String.format("分组%s新增成功", groupName));
        groupRefresh();
    }

    @Override
    public void addGroupFail(String errMsg) {
        ToastHelper.show(errMsg);
    }

    @Override
    public void changeGroupSuccess(String groupName) {
        GlobalUtil.needRefreshPadGroupAndPad = true;
        ToastHelper.show(String.format("分组名称已修改为%s", groupName));
        groupRefresh();
    }

    @Override
    public void changeGroupFail(String errMsg) {
        ToastHelper.show(errMsg);
    }

    @Override
    public void deleteGroupSuccess(String groupName) {
        GlobalUtil.needRefreshPadGroupAndPad = true;
        ToastHelper.show(String.format("分组%s删除成功", groupName));
        groupRefresh();
    }

    @Override
    public void deleteGroupFail(String errMsg) {
        ToastHelper.show(errMsg);
    }

    @Override
    public void getDeviceListFail(String errMsg) {
        // Closes the dialog opened by updateGroupPad, whichever way the fetch ends.
        BaseDialog dismissLoadingDialog = loadingDialog;
        if (dismissLoadingDialog != null) {
            dismissLoadingDialog.dismiss();
        }
        ToastHelper.show(errMsg);
    }

    @Override
    public void getDeviceListSuccess(List<GroupPadDetailBean> list, long groupId) {
        BaseDialog dismissLoadingDialog = loadingDialog;
        if (dismissLoadingDialog != null) {
            dismissLoadingDialog.dismiss();
        }

        if (mManageAdapter != null) {
            // Stores the pads under groupId, then redraws so the expanded group shows its
            // children.
            mManageAdapter.addPadsByGroup(list, groupId);
            mManageAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.tv_add_group, R.id.tv_submit, R.id.btn_refresh})
    public void onClick(View view) {
        // Repeated fast clicks are dropped here, in addition to the debouncing listener set by the
        // view binding.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_submit) {
            StatisticsHelper.statisticsStatInfo("click_moving_group_btn", null);
            if (mManageAdapter == null) {
                return;
            }
            ArrayList<GroupPadDetailBean> selectedPads = mManageAdapter.getSelectedPads();
            // With nothing selected, the move button does nothing.
            if (selectedPads == null || selectedPads.size() == 0) {
                return;
            }
            // Request code 200; the result is handled in onActivityResult, which checks only
            // resultCode.
            ActivityCompat.startActivityForResult(this, SelectGroupActivity
                            .getStartIntent(GroupManageActivity.this, selectedPads),
                    200, null);
        } else if (id == R.id.tv_add_group) {
            StatisticsHelper.statisticsStatInfo("click_add_new_group_btn", null);
            ModifyNameDialog dialog = new ModifyNameDialog();
            // Hides the keyboard first; a failure there is only logged, so the dialog still closes
            // and the add request is still sent.
            dialog.setOkClickListener(name -> {
                // 收起软键盘
                try {
                    InputMethodUtil.hideActivitySoftInput(GroupManageActivity.this);
                } catch (Exception e) {
                    SystemPrintUtil.out(e.getMessage());
                }
                dialog.dismiss();
                if (mPresenter != null) {
                    mPresenter.addGroupName(name);
                }
            });
            // Starts with an empty name; the title, hint and empty-name message come from
            // resources.
            Bundle bundle = dialog.getArgumentsBundle(
                    getResources().getString(R.string.device_group_add_title),
                    "",
                    getResources().getString(R.string.device_group_add_edit_hint),
                    getResources().getString(R.string.device_group_add_empty_hint),
                    null, null);
            openDialog(dialog, bundle);
        } else if (id == R.id.btn_refresh) {
            groupRefresh();
        }
    }

    /**
     * 更新分组设备
     */
    public void updateGroupPad(int pos) {
        // Refetches when the cache is empty or its size differs from the group's pad count. For
        // example, a padCount of 5 with 3 cached pads fetches again. An empty group with padCount
        // 0 also fetches, because the cached length is 0.
        GroupBean group = (GroupBean) mManageAdapter.getGroup(pos);
        if (group == null) {
            return;
        }
        GroupPadDetailBean[] pads = mManageAdapter.getPadsByGroup(group.getGroupId());
        if (pads == null || pads.length == 0 || group.getPadCount() != pads.length) {
            BaseDialog dismissLoadingDialog = loadingDialog;
            // isAdded keeps the same dialog fragment from being opened twice when fetches overlap.
            if (dismissLoadingDialog != null && !dismissLoadingDialog.isAdded()) {
                openDialog(loadingDialog, null);
            }
            mPresenter.getPadListByGroup(group);
        }
    }

    /**
     * Handles row actions from the adapter: rename, delete, and changes in the pad selection
     * count.
     */
    private class GroupManageCallback implements GroupManageAdapter.GroupManageAdapterCallback {

        @Override
        public void changeGroup(GroupBean group) {
            StatisticsHelper.statisticsStatInfo("click_modify_group_btn", null);
            ModifyNameDialog dialog = new ModifyNameDialog();
            dialog.setOkClickListener(name -> {
                // 收起软键盘
                try {
                    InputMethodUtil.hideActivitySoftInput(GroupManageActivity.this);
                } catch (Exception e) {
                    SystemPrintUtil.out(e.getMessage());
                }
                dialog.dismiss();
                if (mPresenter != null) {
                    // Sends the original group bean together with the new name; the success
                    // callback then reloads the list.
                    mPresenter.changeGroupName(group, name);
                }
            });
            // Prefilled with the current group name so the user edits it in place.
            Bundle bundle = dialog.getArgumentsBundle("修改分组名", group.getGroupName(), "请输入分组名称", "分组名称不能为空", null, null);
            openDialog(dialog, bundle);
        }

        @Override
        public void deleteGroup(GroupBean group) {
            StatisticsHelper.statisticsStatInfo("click_delete_group_btn", null);
            NewCommonDialog dialog = new NewCommonDialog();
            dialog.isContentCenter(true);
            // The delete request is sent only after confirmation; the name is passed along for the
            // success toast.
            dialog.setOkClickeListener(() -> {
                if (mPresenter != null) {
                    mPresenter.deleteGroup(group, group.getGroupName());
                }
            });
            openDialog(dialog, dialog.getArgumentsBundle("删除分组",
                    String.format(getResources().getString(R.string.device_group_delete_tip), group.getGroupName()),
                    "确认", "取消"));
        }

        @Override
        public void setSelectedPadSize(int size) {
            if (!LifeCycleChecker.isActivitySurvival(GroupManageActivity.this)) {
                return;
            }

            // The move bar is hidden at zero selected; a size of 3 shows the bar with the text
            // reporting 3 selected.
            mLlPadMoveGroup.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
            tvSelectedTip.setText(String.format("已选择%d台云手机", size));
        }
    }
}
