/*
 * Shows a paged list of pads and forwards almost all of the work to eight presenters, which
 * getLifeCyclePresenters hands to the base class. PadListDataRequestPresenter holds the pad list,
 * paging, timestamp, property and group filter. PadListViewPresenter fills the adapter once
 * onRequestPadListDone is called. The fragment itself only switches between the list, the no-pad
 * layout, the empty-group layout and the load-fault layout, and keeps a pending-loading flag for
 * calls made before its views are bound. Refresh requests and grid or filler changes go up to the
 * host through the optional mainCallBack.
 */
package com.baidu.bcpoem.core.device.view.impl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.fragment.BaseFragment;
import com.baidu.bcpoem.base.uibase.fragment.BaseMvpFragment2;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.basic.listener.MainUpdateBtnInfoCallback;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.biz.padgrid.cloudfuncpermswitch.CloudFuncPermSwitchPresenter;
import com.baidu.bcpoem.core.device.biz.padgrid.controlcodelist.ControlCodeListPresenter;
import com.baidu.bcpoem.core.device.biz.padlist.PadListViewPresenter;
import com.baidu.bcpoem.core.device.biz.padlist.clickentercontrol.ClickEnterControlPresenter;
import com.baidu.bcpoem.core.device.biz.padlist.padlistdatarequest.PadListDataRequestPresenter;
import com.baidu.bcpoem.core.device.biz.padlist.padlistofflinerenewal.PadListOfflineRenewalPresenter;
import com.baidu.bcpoem.core.device.biz.padlist.padupdateinfo.PadListUpdateInfoPresenter;
import com.baidu.bcpoem.core.device.biz.padlist.updateappremind.UpdateAppRemindPresenter;
import com.baidu.bcpoem.core.device.helper.PadManageListener;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.libcommon.commonutil.AbstractNetworkHelper;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.Arrays;
import java.util.List;

/**
 * Serves as the IBaseView of its presenters and as the PadManageListener that getPadManageListener
 * returns. initPresenter returns null, so no single main presenter exists and every call goes to
 * one of the final presenter fields.
 */
public class PadListFragment extends BaseMvpFragment2<AbsPresenter> implements IBaseView<AbsPresenter>, PadManageListener {
    public static final String KEY_DEV_MANAGE_DIALOG_PAD_BEAN_VALUE = "key_dev_manage_dialog_pad_bean_value";
    public static final String TAG = "PadListFragment";

    /**
     * Each presenter is created with the fragment and never replaced, so each forwarding method
     * below always reaches the same instance that the base class received from
     * getLifeCyclePresenters.
     */
    public final PadListViewPresenter mPadListViewPresenter = new PadListViewPresenter();
    public final PadListDataRequestPresenter mPadListDataRequestPresenter = new PadListDataRequestPresenter();
    public final ControlCodeListPresenter mControlCodePresenter = new ControlCodeListPresenter();
    public final ClickEnterControlPresenter mClickEnterControlPresenter = new ClickEnterControlPresenter();
    public final PadListUpdateInfoPresenter mPadListUpdateInfoPresenter = new PadListUpdateInfoPresenter();
    public final PadListOfflineRenewalPresenter mPadListOfflineRenewalPresenter = new PadListOfflineRenewalPresenter();
    public final CloudFuncPermSwitchPresenter cloudFuncPermSwitchPresenter = new CloudFuncPermSwitchPresenter();
    public final UpdateAppRemindPresenter updateAppRemindPresenter = new UpdateAppRemindPresenter();

    /**
     * These views are filled in by PadListFragment_ViewBinding and are null before binding and
     * after unbind, which is why startLoad checks loading and switchPadListOrNoGroupPadLayout
     * checks mRcvPadList first.
     */
    @BindView(R.id.rcv_pad_list)
    public RecyclerView mRcvPadList;
    @BindView(R.id.pad_no_pad)
    public FrameLayout padNoPad;
    @BindView(R.id.ll_group_no_pad)
    public LinearLayout llGroupNoPad;
    @BindView(R.id.tv_get_new_pad)
    public TextView tvGetNewPad;
    @BindView(R.id.ll_loading)
    public LinearLayout loading;
    @BindView(R.id.load_gif_view)
    public AVLoadingIndicatorView mLoadGifView;
    @BindView(R.id.text_hint)
    public TextView mTextHintView;
    @BindView(R.id.btn_refresh)
    public TextView mBtnRefresh;
    @BindView(R.id.load_layout)
    public FrameLayout mLoadLayout;

    /**
     * Records a startLoad call made while the loading view was still null; inflateView replays it
     * once the views exist, and endLoad clears it so a load that already finished is not shown
     * afterwards.
     */
    public boolean needShowLoading = false;
    /**
     * Optional host callback for refreshes, grid rows and the filler; every use is null-checked,
     * so without one these requests are simply dropped.
     */
    public MainUpdateBtnInfoCallback mainCallBack = null;

    @Override
    public int getContentLayoutId() {
        return R.layout.device_fragment_pad_list;
    }

    @Override
    public AbsPresenter initPresenter() {
        return null;
    }

    @Override
    public void inflateView(View view) {
        // Replays a loading request that arrived before the views were bound (see startLoad).
        if (needShowLoading) {
            startLoad();
        }
    }

    @Override
    public boolean isHostSurvival() {
        return LifeCycleChecker.isFragmentSurvival(this);
    }

    public void setMainCallback(MainUpdateBtnInfoCallback mainCallBack) {
        this.mainCallBack = mainCallBack;
    }

    public List<PadBean> getPadData() {
        return mPadListDataRequestPresenter.getPadData();
    }


    // ------------   mPadListDataRequestPresenter  ------

    public void removePadData(int position) {
        // Does not edit the local list; it asks the host to refresh through mainCallBack, and does
        // nothing when no callback is set.
        if (mainCallBack != null) mainCallBack.padListRefresh();
    }

    /**
     * 获取实例数据
     */
    public void getDeviceData(boolean isShowToast) {
        // A fragment that is no longer alive starts no requests. The permission switch is
        // requested first, then the pad list, with isShowToast passed through unchanged.
        if (!LifeCycleChecker.isFragmentSurvival(this))
            return;
        cloudFuncPermSwitchPresenter.getCloudFuncPermSwitch();
        mPadListDataRequestPresenter.requestPadDataList(isShowToast);
    }

    public void getUserPadGradeCount() {
        if (!LifeCycleChecker.isFragmentSurvival(this))
            return;
        mPadListDataRequestPresenter.getUserPadGradeCount();
    }

    /**
     * 是否正在拉取数据
     */
    public boolean isLoadingPadListData() {
        return mPadListDataRequestPresenter.isLoading();
    }

    /**
     * 下一页
     */
    public void loadNextPage() {
        mPadListDataRequestPresenter.loadNextPage();
    }

    public long getTimeStamp() {
        return mPadListDataRequestPresenter.getTimeStamp();
    }

    public void setTimeStamp(long timeStamp) {
        mPadListDataRequestPresenter.setTimeStamp(timeStamp);
    }

    public long getRemainingTime() {
        return mPadListDataRequestPresenter.getRemainingTime();
    }

    /**
     * 设置云机property
     *
     * @param property       云机属性
     * @param isRefreshdData 是否网络请求
     */
    public void getDeviceDataByPadProperty(int property, boolean isRefreshdData) {
        // The property is stored before the request so that the reload uses it; with
        // isRefreshdData false it only takes effect at the next getDeviceData.
        mPadListDataRequestPresenter.setPadProperty(property);
        if (isRefreshdData) {
            getDeviceData(false);
        }
    }

    /**
     * @param newGroupBean 实例分组
     */
    public void getDeviceDataByGroupBean(GroupBean newGroupBean) {
        // Unlike setGroupBean, this reloads at once and shows no toast.
        mPadListDataRequestPresenter.setGroupBean(newGroupBean);
        getDeviceData(false);
    }

    public void updatePadData(PadBean padBean, int position) {
        // Replaces the item in the data presenter, then redraws through onRequestPadListDone, the
        // same path that a finished request takes.
        mPadListDataRequestPresenter.updatePadData(padBean, position);
        onRequestPadListDone();
    }

    public void setGroupBean(GroupBean groupBean) {
        mPadListDataRequestPresenter.setGroupBean(groupBean);
    }

    public GroupBean getGroupBean() {
        return mPadListDataRequestPresenter.getGroupBean();
    }

    // ---------    mPadListViewPresenter --------

    public void clearAdapterData() {
        if (!LifeCycleChecker.isFragmentSurvival(this))
            return;
        mPadListViewPresenter.clearAdapterData();
    }

    public void onRequestPadListDone() {
        mPadListViewPresenter.onRequestPadListDataSuccess();
    }

    public void setLoadMoreStatus(int status) {
        mPadListViewPresenter.setLoadMoreStatus(status);
    }

    // ---------    mPadListDataRequestPresenter --------

    public void beforeShowPadLastItem(int padItemPosition) {
        // Forwarded to the data presenter, not the view presenter, with the position of the item
        // about to be shown.
        mPadListDataRequestPresenter.beforeShowPadLastItem(padItemPosition);
    }


    // ---------  mClickEnterControlPresenter ---------------

    public void onEnterControlClick(int padPosition) {
        mClickEnterControlPresenter.onEnterControlClick(padPosition);
    }

    public void onEnterControlCheckSuccess(long padId, int padPosition) {
        // padId is cast to int here, while onUpdatePadInfoResult keeps the long; for example
        // 2147483648 becomes -2147483648 after the cast.
        mClickEnterControlPresenter.onEnterControlCheckSuccess((int)padId, padPosition);
    }

    /**
     * 更新 PadInfo
     */
    public void onUpdatePadInfoResult(long padId, int padItemPosition, boolean isRefresh) {
        mClickEnterControlPresenter.onUpdatePadInfoResult(padId, padItemPosition, isRefresh);
    }

    // ---------  mPadListUpdateInfoPresenter -------------

    public void processPadUpdateInfo(int padItemPosition, PadBean padBean, boolean isOnce) {
        mPadListUpdateInfoPresenter.getPadUpdateInfo(padItemPosition, padBean, isOnce);
    }


    // -------  mPadListOfflineRenewalPresenter -------------

    public void renewalPad(String padCode, boolean isAutoRenewal) {
        mPadListOfflineRenewalPresenter.renewalPad(padCode, isAutoRenewal);
    }

    // ------  updateAppRemindPresenter -------------

    public void needUpdateApp(String versionName, int needUpgradeVcode, long timestamp) {
        updateAppRemindPresenter.needUpdateApp(versionName, needUpgradeVcode, timestamp);
    }

    /**
     * Clears the adapter, hides the list and both empty layouts and shows the load-fault layout. A
     * fragment that is no longer alive is left untouched.
     */
    public void showLoadFault(String msg) {
        if (!LifeCycleChecker.isFragmentSurvival(this))
            return;
        clearAdapterData();
        mRcvPadList.setVisibility(View.GONE);
        padNoPad.setVisibility(View.GONE);
        mLoadLayout.setVisibility(View.VISIBLE);
        llGroupNoPad.setVisibility(View.GONE);
        // Each call replaces the previous listener, so only one is active. A tap hides the fault
        // layout and asks the host to reload; without mainCallBack it only hides the layout.
        mBtnRefresh.setOnClickListener(view -> {
            mLoadLayout.setVisibility(View.GONE);
            if (mainCallBack != null) {
                mainCallBack.padListRefresh();
            }
        });
    }

    @Override
    public void startLoad() {
        // Before binding, loading is null, so the request is kept in needShowLoading for
        // inflateView.
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        } else
            needShowLoading = true;
    }

    @Override
    public void endLoad() {
        // The flag is cleared even when the view is not bound yet, which cancels a pending loading
        // request.
        needShowLoading = false;
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public List<? extends BaseFragBizPresenter> getLifeCyclePresenters() {
        // Arrays.asList returns a fixed-size list of all eight presenter fields; a presenter left
        // out of it is not handed to the base class.
        return Arrays.asList(
                mPadListViewPresenter,
                mPadListDataRequestPresenter,
                mControlCodePresenter,
                mClickEnterControlPresenter,
                mPadListUpdateInfoPresenter,
                mPadListOfflineRenewalPresenter,
                cloudFuncPermSwitchPresenter,
                updateAppRemindPresenter
        );
    }

    public PadManageListener getPadManageListener() {
        return this;
    }


    @Override
    public void padRefresh() {
        // The toast appears only when offline and still attached, since getResources needs the
        // fragment to be attached. Offline but detached falls through to padRefresh(false), and
        // then the survival check in getDeviceData stops the request.
        if (!AbstractNetworkHelper.isConnected(getActivity()) && isAdded()) {
            ToastHelper.show(getResources().getString(R.string.device_no_available_network));
        } else {
            padRefresh(false);
        }
    }

    public void padRefresh(boolean isShowToast) {
        getDeviceData(isShowToast);
    }

    @Override
    public void padScreenShare(PadBean padBean) {

    }

    public void checkAndSetPadGrid(int padGridRow) {
        if (mainCallBack != null) mainCallBack.checkAndSetPadGridRow(padGridRow);
    }

    public void switchPadListOrNoPadLayout(boolean hasPad) {
        // With pads, the list is shown, every other layout is hidden, the filler is shown and the
        // buy button loses its listener. Without pads, the filler is hidden and the no-pad layout
        // with its buy button is shown.
        if (hasPad) {
            if (mainCallBack != null) {
                mainCallBack.showOrHidePadFiller(true);
            }
            mRcvPadList.setVisibility(View.VISIBLE);
            padNoPad.setVisibility(View.GONE);
            llGroupNoPad.setVisibility(View.GONE);
            mLoadLayout.setVisibility(View.GONE);
            tvGetNewPad.setOnClickListener(null);
            if (mainCallBack != null) {
                mainCallBack.showOrHidePadFiller(true);
            }
        } else {
            if (mainCallBack != null) {
                mainCallBack.showOrHidePadFiller(false);
            }
            mRcvPadList.setVisibility(View.GONE);
            llGroupNoPad.setVisibility(View.GONE);
            mLoadLayout.setVisibility(View.GONE);
            padNoPad.setVisibility(View.VISIBLE);
            // Logs a statistics event, then opens purchase when AppBuildConfig.supportPurchase is
            // set, and the authorization add-pad flow otherwise.
            tvGetNewPad.setOnClickListener((view) -> {
                StatisticsHelper.statisticsStatInfo("click_no_device_to_by_new_one", null);// 统计：空实例界面 [购买新实例]按钮的 点击事件
                if (AppBuildConfig.supportPurchase) {
                    GlobalJumpUtil.launchPurchase(mContext, "PadGridListNoPadClick");
                } else {
                    GlobalJumpUtil.launchAuthorizationAddPad(mContext);
                }
            });
        }
    }

    public void switchPadListOrNoGroupPadLayout(boolean hasPad) {
        // Returns early when the views are not bound; mRcvPadList is the only view checked, and
        // the others are bound together with it.
        if (mRcvPadList == null) {
            return;
        }
        if (hasPad) {
            mRcvPadList.setVisibility(View.VISIBLE);
            padNoPad.setVisibility(View.GONE);
            llGroupNoPad.setVisibility(View.GONE);
            mLoadLayout.setVisibility(View.GONE);
        } else {
            mRcvPadList.setVisibility(View.GONE);
            padNoPad.setVisibility(View.GONE);
            mLoadLayout.setVisibility(View.GONE);
            llGroupNoPad.setVisibility(View.VISIBLE);
        }
        // The filler is shown in both branches, unlike switchPadListOrNoPadLayout, and the
        // buy-button listener is left as it was.
        if (mainCallBack != null) {
            mainCallBack.showOrHidePadFiller(true);
        }
    }

}
