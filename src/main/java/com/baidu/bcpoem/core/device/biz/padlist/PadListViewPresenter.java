/*
 * Sets up the pad list RecyclerView, sends item actions to the fragment and its dialogs, and holds
 * back data refreshes while the list scrolls. onRequestPadListDataSuccess marks a refresh as
 * pending, and onRequestPadListData pushes the fragment's pad data to the adapter only when
 * scrolling has not closed the gate. A scroll that returns to idle reopens the gate and applies
 * any pending refresh. currentPadBean remembers the pad last acted on, so that updateRootStatus
 * can patch it.
 */
package com.baidu.bcpoem.core.device.biz.padlist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.bcpoem.base.uibase.BaseDialogFragment;
import com.baidu.bcpoem.base.uibase.fragment.BaseMvpFragment2;
import com.baidu.bcpoem.base.uibase.manager.WrapContentLinearLayoutManager;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.dialog.CommonTimingDialog;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.adapter.PadListAdapter;
import com.baidu.bcpoem.core.device.dialog.DevManageDialog;
import com.baidu.bcpoem.core.device.dialog.ReplacePadDialog;
import com.baidu.bcpoem.core.device.view.impl.PadListFragment;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PadListViewPresenter extends BaseFragBizPresenter<PadListFragment, BaseFragBizModel> {

    /**
     * Backing list given to the adapter when it is created.
     */
    public final ArrayList<PadBean> mPadList = new ArrayList<>();
    public PadListAdapter mAdapter;
    public WrapContentLinearLayoutManager mManager;
    /**
     * Set when new data is ready and cleared once it has been handled.
     */
    public boolean isNeedRefreshData = false;
    /**
     * False while the list is dragging or settling; true at idle or after the adapter is cleared.
     */
    public boolean isCanRefreshData = true;

    /**
     * Set by the renew, manage and renewal actions. It is cleared when a pad is checked, on
     * clearing and on each refresh.
     */
    public PadBean currentPadBean = null;

    /**
     * Also reopens the refresh gate, so the next data arrival is applied even if the list was
     * scrolling.
     */
    public void clearAdapterData(){
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) return;
        if(mAdapter!=null){
            isCanRefreshData = true;
            currentPadBean = null;
            mAdapter.clearAdapterData();
        }
    }

    @Override
    public void onCreateView(LayoutInflater inflater, View rootView, Bundle savedInstanceState) {
        super.onCreateView(inflater, rootView, savedInstanceState);

        //初始化列表
        mAdapter = new PadListAdapter(mHostFragment, mPadList);
        mHostFragment.mRcvPadList.setHasFixedSize(true);
        mManager = new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mHostFragment.mRcvPadList.setLayoutManager(mManager);
        mHostFragment.mRcvPadList.setFocusable(false);
        mHostFragment.mRcvPadList.setItemAnimator(new DefaultItemAnimator());
        mHostFragment.mRcvPadList.setAdapter(mAdapter);
        //监听滚动事件，用于设备列表自动刷新
        mHostFragment.mRcvPadList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int State) {
                if(mManager!=null){
                    int lastVisibleIndex = mManager.findLastVisibleItemPosition();
                    //加载下一页逻辑
                    mHostFragment.beforeShowPadLastItem(lastVisibleIndex);
                }
                // For example, if data arrives during a drag, the refresh is skipped but stays
                // pending. When the scroll reaches idle, it is applied here.
                if (State == RecyclerView.SCROLL_STATE_IDLE) {
                    isCanRefreshData = true;
                    onRequestPadListData();
                } else {
                    isCanRefreshData = false;
                }
            }
        });
        //刷新
        mHostFragment.mBtnRefresh.setOnClickListener(v -> {
            // Ignores rapid repeated taps so the list is not refreshed twice.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            mHostFragment.padRefresh();
        });

        //列表事件监听
        mAdapter.setPadItemCheckListener(new PadListAdapter.PadItemCheckListener(){
            @Override
            public void onCheckPad(int position) {
                // Entering the control screen leaves no pad selected for root status updates.
                currentPadBean = null;
                mHostFragment.onEnterControlClick(position);
            }

            @Override
            public void onClickRenewPad(PadBean padBean) {
                currentPadBean = padBean;
                JSONObject params = new JSONObject();
                params.put("page", "pad_list_renew");
                StatisticsHelper.statisticsStatInfo("click_jump_activation_add_pad", params);
                // Builds that support purchase open the purchase screen with the pad's details.
                // Others open the authorization renew screen with the instance code only.
                if (AppBuildConfig.supportPurchase) {
                    GlobalJumpUtil.launchPurchase(mContext, padBean.getPadType(), padBean.getInstanceCode(), padBean.getPadName(), padBean.getGradeName(), "mainPadListRenew");
                } else {
                    GlobalJumpUtil.launchAuthorizationRenewPad(mContext, padBean.getInstanceCode());
                }
            }

            @Override
            public void customerService() {

            }

            @Override
            public void loadNextPager() {
                mHostFragment.loadNextPage();
            }

            @Override
            public void onClickPadManage(PadBean padBean) {
                currentPadBean = padBean;
                //点击云机管理
                Bundle bundle = new Bundle();
                bundle.putSerializable("key_dev_manage_dialog_pad_bean_value", padBean);
                // A full-width bottom sheet.
                BaseDialogFragment devManagerFragment = new BaseDialogFragment.Builder()
                        .with(DevManageDialog.class)
                        .layoutId(R.layout.device_dialog_pad_manage)
                        .gravity(Gravity.BOTTOM)
                        .width(ViewGroup.LayoutParams.MATCH_PARENT)
                        .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .bundle(bundle)
                        .cancellable(true)
                        .build();
                // The dialog reports its actions through the fragment's pad manage listener.
                devManagerFragment.setObject(mHostFragment.getPadManageListener());
                devManagerFragment.show(mHostFragment.getFragmentManager(), "DevRenewDialog");
                StatisticsHelper.statisticsStatInfo("click_single_pad_setting", null);
            }

            @Override
            public void onRenewalPad(PadBean padBean) {
                // Two steps: a timed confirm dialog opens first, and only its OK button opens
                // ReplacePadDialog. That dialog's selection is passed, with the pad's instance
                // code, to renewalPad.
                currentPadBean = padBean;
                CommonTimingDialog commonTimingDialog = new CommonTimingDialog();
                commonTimingDialog.isContentCenter(true);
                commonTimingDialog.setOkClickeListener(() -> {
                    ReplacePadDialog dialog4 = new ReplacePadDialog();
                    dialog4.setPadListener(isSelected -> mHostFragment.renewalPad(padBean.getInstanceCode(),isSelected));
                    mHostFragment.openDialog((BaseMvpFragment2) mHostFragment, dialog4, dialog4.getArgumentsBundle(padBean.getPadType(),padBean.getGradeName()));
                });
                mHostFragment.openDialog((BaseMvpFragment2) mHostFragment, commonTimingDialog,
                        commonTimingDialog.getArgumentsBundle(mHostFragment.getString(R.string.basic_default_dialog_title), mHostFragment.getString(R.string.device_offline_pad_renewal_hint),
                                "更换", "取消", 5L));
            }
        });
    }

    /**
     * Synchronized because it runs from both the scroll listener and data callbacks. The pending
     * flag is cleared before the survival and null checks, so a refresh is used up even when it
     * cannot be applied.
     */
    public synchronized void onRequestPadListData() {
        if(!isCanRefreshData) return;
        if(!isNeedRefreshData) return;

        isNeedRefreshData = false;
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment) || mAdapter == null || mHostFragment.mRcvPadList == null ||
                mHostFragment.getPadData() == null) return;

        // After new data the previous selection no longer applies.
        currentPadBean = null;
        mAdapter.setData(mHostFragment.getPadData());
    }

    public void onRequestPadListDataSuccess(){
        // Marks new data as pending and tries to apply it at once; while scrolling it waits for
        // idle.
        isNeedRefreshData = true;
        onRequestPadListData();
    }

    @Override
    public void onResume() {
        super.onResume();
        //填充封禁状态数据
        final boolean isLogin = !DataManager.instance().getSpFetcher().isUserNotLogin();
        if(isLogin && GlobalUtil.DEVICE_ROOT_STATUS.size()>0){
            List<PadBean> mPadBeanList = mHostFragment.getPadData();
            if (mPadBeanList != null && mPadBeanList.size() > 0) {
                for (PadBean padBean : mPadBeanList) {
                    if (padBean == null) continue;
                    String userPadId = padBean.getUserPadId();
                    // Pads with no entry, or with a null value, keep their current root status.
                    if (!GlobalUtil.DEVICE_ROOT_STATUS.containsKey(userPadId)) continue;
                    Integer rootStatus = GlobalUtil.DEVICE_ROOT_STATUS.get(userPadId);
                    if (rootStatus == null) continue;
                    padBean.setRootStatus(rootStatus);
                }
            }
        }
        GlobalUtil.DEVICE_ROOT_STATUS.clear();
    }

    public void setLoadMoreStatus(int status) {
        // Ignored until the adapter exists after onCreateView.
        if (null != mAdapter) {
            mAdapter.setLoadMoreStatus(status);
        }
    }

    /**
     * Changes only the remembered pad, and only when its userPadId matches. Otherwise the update
     * is dropped.
     */
    public void updateRootStatus(String userPadId,int rootStatus){
        if(!LifeCycleChecker.isFragmentSurvival(mHostFragment)) return;
        if(currentPadBean == null) return;
        if(!TextUtils.equals(currentPadBean.getUserPadId(),userPadId)) return;
        currentPadBean.setRootStatus(rootStatus);
    }
}
