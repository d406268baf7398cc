/*
 * Lists the user's pad groups in two modes. MOVE, opened with a pad list, moves those pads into
 * the chosen group after a confirm dialog. SELECT, opened with a group id, returns the tapped
 * group to the caller. onCreate reads the extras and asks the presenter for groups. The success
 * callback stores them globally and fills an adapter whose items report clicks back through
 * PadMoveGroupItem.Callback. A successful move may save location preferences, flags a refresh and
 * finishes with RESULT_OK.
 */
package com.baidu.bcpoem.core.device.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.activity.BaseMvpActivity;
import com.baidu.bcpoem.base.uibase.adapter.AdapterItem;
import com.baidu.bcpoem.base.uibase.adapter.BaseRvAdapter;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.base.widget.LinearItemDecoration;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.dialog.NewCommonDialog;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.adapter.PadMoveGroupItem;
import com.baidu.bcpoem.core.device.global.DeviceGlobalDataHolder;
import com.baidu.bcpoem.core.device.presenter.PadMoveGroupPresenter;
import com.baidu.bcpoem.core.device.presenter.impl.PadMoveGroupPresenterImp;
import com.baidu.bcpoem.core.device.view.PadMoveGroupView;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectGroupActivity extends BaseMvpActivity<PadMoveGroupPresenter> implements PadMoveGroupView, PadMoveGroupItem.Callback {
    public static final String MOVE_MODEL = "MOVE";
    public static final String SELECT_MODEL = "SELECT";
    public static final String KEY_USER_PAD_IDS = "USER_PAD_IDS";
    public static final String KEY_PAGE_MODEL = "PAGE_STATE";
    public static final String KEY_SELECT_GROUP_ID = "SELECT_GROUP_ID";
    /**
     * Neither getStartIntent sets this key or KEY_SELECT_PAD_NUM, so onCreate reads them with the
     * defaults false and 0 unless a caller adds them.
     */
    public static final String KEY_IS_LOCATION_PAD = "IS_LOCATION_PAD";
    public static final String KEY_SELECT_PAD_NUM = "KEY_SELECT_PAD_NUM";
    @BindView(R.id.pad_group_list)
    public RecyclerView mRecyclerView;
    public BaseRvAdapter<GroupBean> mAdapter;
    public ArrayList<GroupPadDetailBean> mUserPadIds;

    /**
     * Overwritten in onCreate by the page-mode extra, which is null when the extra is absent; null
     * matches neither mode.
     */
    public String mPageMode = SELECT_MODEL;
    public int mSelectPadNum = 0;
    public boolean isLocationPad = false;
    /**
     * Stays 0 when opened in move mode, because only the select intent carries a group id.
     */
    public int mSelectGroupId = 0;

    public static Intent getStartIntent(Context context, ArrayList<GroupPadDetailBean> userPadIds) {
        Intent intent = new Intent(context, SelectGroupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_USER_PAD_IDS, userPadIds);
        bundle.putString(KEY_PAGE_MODEL, MOVE_MODEL);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent getStartIntent(Context context, int groupId) {
        Intent intent = new Intent(context, SelectGroupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SELECT_GROUP_ID, groupId);
        bundle.putString(KEY_PAGE_MODEL, SELECT_MODEL);
        intent.putExtras(bundle);
        return intent;
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.device_activity_pad_move_group;
    }

    @Override
    public PadMoveGroupPresenter initPresenter() {
        return new PadMoveGroupPresenterImp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "选择分组");
        if (null != getIntent()) {
            mUserPadIds = getIntent().getExtras().getParcelableArrayList(KEY_USER_PAD_IDS);
            mSelectGroupId = getIntent().getIntExtra(KEY_SELECT_GROUP_ID, 0);
            mPageMode = getIntent().getStringExtra(KEY_PAGE_MODEL);
            isLocationPad = getIntent().getBooleanExtra(KEY_IS_LOCATION_PAD, false);
            mSelectPadNum = getIntent().getIntExtra(KEY_SELECT_PAD_NUM, 0);
        }
        if (MOVE_MODEL.equals(mPageMode)) {
            // Move mode needs at least one pad to move; a missing or empty list closes the page.
            if (null == mUserPadIds || mUserPadIds.isEmpty()) {
                finish();
            }
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new LinearItemDecoration(LinearLayoutManager.VERTICAL, 0, getResources().getColor(R.color.base_translucent)));

        // The group list is loaded after the RecyclerView is set up; the result arrives in
        // getGroupListSuccess or getGroupListError.
        if (null != mPresenter) {
            mPresenter.getDevGroup();
        }
    }

    /**
     * The first call creates the adapter and attaches it, and later calls only replace its data.
     * Each item is built with the page mode and preselected group id, so it can choose which
     * callback to fire.
     */
    private void setAdapter(List<GroupBean> data) {
        if (mAdapter == null) {
            mAdapter = new BaseRvAdapter<GroupBean>(data) {
                @Override
                public int getItemCount() {
                    return super.getItemCount();
                }

                @Override
                public int getItemViewType(int position) {
                    return super.getItemViewType(position);
                }

                @Override
                public AdapterItem<GroupBean> onCreateItem(int viewType) {
                    return new PadMoveGroupItem(SelectGroupActivity.this, mPageMode, mSelectGroupId);
                }

            };
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setData(data);
        }
    }

    @Override
    public void getGroupListError(String errMsg) {
        ToastHelper.show(errMsg);
    }

    @Override
    public void getGroupListSuccess(List<GroupBean> data) {
        // The list is stored globally so other device screens see the latest groups.
        DeviceGlobalDataHolder.instance().setGroupBeanList(data);
        setAdapter(data);
    }

    @Override
    public void movePadToGroupSuccess(GroupBean bean) {
        ToastHelper.show(String.format("已成功移入%s分组", bean.getGroupName()));
        // For a pad being located, the group id is saved as a Long under the user id plus
        // "_key_select_dev_group_id", for example "42_key_select_dev_group_id", and the pad list
        // is saved under a similar key for the next refresh.
        if (isLocationPad) {
            long userId = (Long) CCSPUtil.get(this, "userId", 0L);
            CCSPUtil.put(this, userId + "_key_select_dev_group_id", Long.valueOf(bean.getGroupId()));
            CCSPUtil.put(this, userId + "_key_refresh_end_location_pad_id", mUserPadIds);
        }
        // Tells the pad and group screens that their data needs reloading.
        GlobalUtil.needRefreshPadGroupAndPad = true;
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void movePadToGroupFail(String errMsg) {
        ToastHelper.show(errMsg);
    }

    /**
     * Select mode ends here, returning the tapped group under "selectGroupBean" with RESULT_OK.
     */
    @Override
    public void clickGroupItem(GroupBean bean) {
        Intent intent = new Intent();
        intent.putExtra("selectGroupBean", bean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Move mode asks for confirmation first; the message uses the pad count, so three pads read
     * "这3台". The move and the statistics event run only on OK and only when a presenter exists.
     */
    @Override
    public void clickMoveGroup(final GroupBean bean) {
        NewCommonDialog commonDialog = new NewCommonDialog();
        commonDialog.isContentCenter(true);
        commonDialog.setOkClickeListener(() -> {
            if (null != mPresenter) {
                mPresenter.movePadToGroup(mUserPadIds, bean);
                StatisticsHelper.statisticsStatInfo("click_moved_group_btn", null);
            }
        });
        openDialog(commonDialog, commonDialog.getArgumentsBundle("提示", String.format("确认将这%d台云手机移入到%s分组中？", mUserPadIds.size(), bean.getGroupName()), null, null));
    }
}
