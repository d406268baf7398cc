/*
 * Shows a list of pads in a RecyclerView and switches between that list and three other layouts:
 * no pads, empty group, and load failure. Nearly all work is passed to six business presenters
 * that the base fragment drives through getLifeCyclePresenters. Most public getters and setters
 * just forward to those presenters, mainly padDataListRequestPresenter, which holds the group, pad
 * property, timing values and loaded pad data. An optional host callback gets refresh and
 * filler-visibility notices. A loading request that arrives before the views are bound is stored
 * in needShowLoading and replayed in inflateView.
 */
package com.baidu.bcpoem.core.device.view.impl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.fragment.BaseMvpFragment2;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.IdcDomainInfo;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.basic.listener.MainUpdateBtnInfoCallback;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.biz.padgrid.BasePadItem;
import com.baidu.bcpoem.core.device.biz.padgrid.cloudfuncpermswitch.CloudFuncPermSwitchPresenter;
import com.baidu.bcpoem.core.device.biz.padgrid.controlcodelist.ControlCodeListPresenter;
import com.baidu.bcpoem.core.device.biz.padgrid.managepanel.PadManagePanelPresenter;
import com.baidu.bcpoem.core.device.biz.padgrid.padgridadapter.PadGridAdapterPresenter;
import com.baidu.bcpoem.core.device.biz.padgrid.padlistrequest.PadDataListRequestPresenter;
import com.baidu.bcpoem.core.device.biz.padgrid.screenshot.ScreenshotPresenter;
import com.baidu.bcpoem.core.device.global.DeviceGlobalDataHolder;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;

import java.util.Arrays;
import java.util.List;

public class PadGridListFragment extends BaseMvpFragment2<AbsPresenter> implements IBaseView<AbsPresenter> {
    public static final String TAG = "PadGridListFragment";
    @BindView(R.id.rv_pad_list)
    public RecyclerView rvPadList;
    @BindView(R.id.pad_no_pad)
    public FrameLayout padNoPad;
    @BindView(R.id.tv_get_new_pad)
    public TextView tvGetNewPad;
    @BindView(R.id.ll_loading)
    public LinearLayout loading;
    @BindView(R.id.ll_group_no_pad)
    public LinearLayout llGroupNoPad;
    @BindView(R.id.load_layout)
    public FrameLayout loadLayout;
    @BindView(R.id.btn_refresh)
    public TextView btnRefresh;
    /**
     * Set through setMainCallback. Every use is null-checked, so the fragment still works without
     * a host, but the refresh, icon and filler notices are then dropped.
     */
    public MainUpdateBtnInfoCallback mainCallBack = null;
    /**
     * These presenters are created with the fragment and kept for its whole life, so the state
     * they hold, such as the group or pad property, lasts as long as the fragment instance.
     */
    public final PadDataListRequestPresenter padDataListRequestPresenter = new PadDataListRequestPresenter();
    public final PadGridAdapterPresenter padGridAdapterPresenter = new PadGridAdapterPresenter();
    public final PadManagePanelPresenter padManagePanelPresenter = new PadManagePanelPresenter();
    public final ControlCodeListPresenter controlCodePresenter = new ControlCodeListPresenter();
    public final CloudFuncPermSwitchPresenter cloudFuncPermSwitchPresenter = new CloudFuncPermSwitchPresenter();
    public final ScreenshotPresenter screenshotPresenter = new ScreenshotPresenter();
    /**
     * Records a startLoad call made while the loading view was still null; inflateView replays it
     * and endLoad clears it.
     */
    public boolean needShowLoading = false;

    @Override
    public AbsPresenter initPresenter() {
        // Returns no presenter of its own; the behaviour comes from the lifecycle presenters
        // listed below.
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_fragment_pad_grid_list;
    }

    @Override
    public void inflateView(View fragmentView) {
        // Replays a loading indicator that was asked for before the view existed, so an early
        // startLoad call still shows it once the layout is bound.
        if (needShowLoading) {
            startLoad();
        }
    }

    @Override
    public List<? extends BaseFragBizPresenter> getLifeCyclePresenters() {
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove presenters from
        // the list this returns.
        return Arrays.asList(
                padDataListRequestPresenter,
                padGridAdapterPresenter,
                padManagePanelPresenter,
                controlCodePresenter,
                cloudFuncPermSwitchPresenter,
                screenshotPresenter
        );
    }

    public DeviceBean getDeviceBean() {
        return padDataListRequestPresenter.getmDeviceBean();
    }

    public long getTimeStamp() {
        return padDataListRequestPresenter.getTimeStamp();
    }

    public void setTimeStamp(long timeStamp) {
        padDataListRequestPresenter.setTimeStamp(timeStamp);
    }

    public long getRemindInterval() {
        return padDataListRequestPresenter.getRemindInterval();
    }

    public long getBindInterval() {
        return padDataListRequestPresenter.getBindInterval();
    }

    public long getSystemTime() {
        return padDataListRequestPresenter.getSysTime();
    }

    public long getRemainingTime() {
        return padDataListRequestPresenter.getRemainingTime();
    }

    public int getRemindCount() {
        return padDataListRequestPresenter.getRemindCount();
    }

    public List<BasePadItem> getPadItems() {
        return padGridAdapterPresenter.getPadItems();
    }

    public BasePadItem getPanelPadItem() {
        return padManagePanelPresenter.getPanelPadItem();
    }

    public void checkAndSetPadGrid(int gridRow) {
        if (mainCallBack != null) {
            mainCallBack.checkAndSetPadGridRow(gridRow);
        }
    }

    public void setPadProperty(int padProperty) {
        padDataListRequestPresenter.setPadProperty(padProperty);
    }

    /***
     * Get the device data based on the grouping.
     * @param groupBean the group whose devices are requested
     */
    public void getDeviceDataByGroupBean(GroupBean groupBean) {
        // The group must be stored before the request starts, because getDeviceData reads the
        // presenter's current group. The request runs without the loading indicator.
        padDataListRequestPresenter.setGroupBean(groupBean);
        getDeviceData(false);
    }

    public void setGroupBean(GroupBean mGroupBean) {
        padDataListRequestPresenter.setGroupBean(mGroupBean);
    }

    /***
     * Set the pad property and switch the menu item to it.
     * @param padProperty the pad property to select
     */
    public void getDeviceDataByPadProperty(int padProperty, boolean isShow) {
        // Unlike getDeviceDataByGroupBean, no data request starts here; only the stored property
        // and the selected menu item change.
        padDataListRequestPresenter.setPadProperty(padProperty);
        padDataListRequestPresenter.changeMenuItem(padProperty);
    }

    /**
     * Three steps run in order: the host fetches festival icon info (only if set), the
     * cloud-function permission switch is requested, then the pad list request starts with the
     * given loading flag.
     */
    public void getDeviceData(boolean isShowLoading) {
        if (mainCallBack != null) {
            mainCallBack.getFestivalIconInfo();
        }
        cloudFuncPermSwitchPresenter.getCloudFuncPermSwitch();
        padDataListRequestPresenter.requestPadDataList(isShowLoading);
    }

    public List<PadBean> getPadData() {
        return padDataListRequestPresenter.getPadData();
    }

    public boolean isLoadingPadListData() {
        return padDataListRequestPresenter.isLoading();
    }

    public GroupBean getGroupBean() {
        return padDataListRequestPresenter.getGroupBean();
    }

    public void getUserPadGradeCount() {
        // Returns early when the fragment is no longer alive, so no grade-count request is started
        // for a detached fragment.
        if (!LifeCycleChecker.isFragmentSurvival(this)) return;
        padDataListRequestPresenter.getUserPadGradeCount();
    }

    public void setShowPadRow(int showPadRow) {
        padGridAdapterPresenter.setGridPadRow(showPadRow);
    }

    public void updatePadData(PadBean padBean, int type) {
        padDataListRequestPresenter.updatePadData(padBean, type);
    }

    public void clearAdapterData() {
        padGridAdapterPresenter.clearAdapterData();
    }

    public boolean getOnOff() {
        return padGridAdapterPresenter.getOnOff();
    }

    public void doOnOff(boolean isOffLine) {
        padGridAdapterPresenter.doOnOff(isOffLine);
    }

    public void setLoadMoreStatus(int status) {
        padGridAdapterPresenter.setLoadMoreStatus(status);
    }

    public void loadNextPage() {
        padDataListRequestPresenter.loadNextPage();
    }

    /***
     * Called when the device list request has finished.
     */
    public void onRequestPadListDone() {
        padGridAdapterPresenter.onRequestPadListDataSuccess();
    }

    public void startScreenshot() {
        screenshotPresenter.startScreenshot();
    }

    public void stopScreenshot() {
        screenshotPresenter.stopScreenshot();
    }

    public void beforeShowPadLastItem(int position) {
        padDataListRequestPresenter.beforeShowPadLastItem(position);
    }

    public void clickShowFManagePanel(BasePadItem item) {
        padManagePanelPresenter.clickShowFManagePanel(item);
    }

    public void setIdcDomainInfo(final List<IdcDomainInfo> idcDomainInfoList) {
        DeviceGlobalDataHolder.instance().setIdcDomainInfos(idcDomainInfoList);
    }

    public void setMainCallback(MainUpdateBtnInfoCallback callback) {
        mainCallBack = callback;
    }

    public void refreshData() {
        if (mainCallBack != null) {
            mainCallBack.padListRefresh();
        }
    }

    @Override
    public void startLoad() {
        // The loading view is null before binding and after unbinding. In that case the request is
        // stored so inflateView can show the indicator later.
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        } else {
            needShowLoading = true;
        }
    }

    @Override
    public void endLoad() {
        // Clears the flag even when the view is missing, so a later inflateView does not show an
        // indicator for a load that has already ended.
        needShowLoading = false;
        if (loading != null) loading.setVisibility(View.GONE);
    }

    public void padScreenShare(PadBean padBean) {
    }

    public void padCancelTokenSuccess() {
        // Returns when no management panel item exists or the item carries no pad.
        BasePadItem panelPadItem = getPanelPadItem();
        if (null == panelPadItem) {
            return;
        }
        PadBean padBean = panelPadItem.getItemPad();
        if (null == padBean) {
            return;
        }
        // Re-applies the item's own pad to the panel item after a successful token cancel.
        panelPadItem.processPadUpdateInfo(padBean, false, true);
    }

    /***
     * Switch to the cloud phone list or no cloud phone layout
     *
     * @param isShowPad whether the cloud phone list is shown
     */
    public void switchPadListOrNoPadLayout(boolean isShowPad) {
        // The host hears isShowPad first. In the show branch it is told true a second time.
        if (mainCallBack != null) {
            mainCallBack.showOrHidePadFiller(isShowPad);
        }
        if (isShowPad) {
            rvPadList.setVisibility(View.VISIBLE);
            padNoPad.setVisibility(View.GONE);
            llGroupNoPad.setVisibility(View.GONE);
            loadLayout.setVisibility(View.GONE);
            // In list mode the hidden "get new pad" button loses its click action.
            tvGetNewPad.setOnClickListener(null);
            if (mainCallBack != null) {
                mainCallBack.showOrHidePadFiller(true);
            }
        } else {
            // Empties the adapter and stops screenshots before the list is hidden, so no stale
            // items or capture work remain behind the empty layout.
            clearAdapterData();
            stopScreenshot();
            rvPadList.setVisibility(View.GONE);
            padNoPad.setVisibility(View.VISIBLE);
            llGroupNoPad.setVisibility(View.GONE);
            loadLayout.setVisibility(View.GONE);
            // A click records a statistics event, then opens purchase when the build supports
            // purchasing, or the add-pad authorization screen otherwise.
            tvGetNewPad.setOnClickListener(v -> {
                StatisticsHelper.statisticsStatInfo("click_no_device_to_by_new_one", null);
                if (AppBuildConfig.supportPurchase) {
                    GlobalJumpUtil.launchPurchase(mContext, "PadGridListNoPadClick");
                } else {
                    GlobalJumpUtil.launchAuthorizationAddPad(mContext);
                }
            });
        }

    }

    public void switchPadListOrNoGroupPadLayout(boolean isShowPad) {
        // Returns quietly before the views are bound. switchPadListOrNoPadLayout and showLoadFault
        // have no such guard and need bound views.
        if (rvPadList == null) return;
        if (isShowPad) {
            rvPadList.setVisibility(View.VISIBLE);
            padNoPad.setVisibility(View.GONE);
            llGroupNoPad.setVisibility(View.GONE);
            loadLayout.setVisibility(View.GONE);
        } else {
            clearAdapterData();
            stopScreenshot();
            rvPadList.setVisibility(View.GONE);
            padNoPad.setVisibility(View.GONE);
            loadLayout.setVisibility(View.GONE);
            llGroupNoPad.setVisibility(View.VISIBLE);
        }
        // Here the host is told true whatever isShowPad is, so the filler stays shown even for an
        // empty group.
        if (mainCallBack != null) {
            mainCallBack.showOrHidePadFiller(true);
        }
    }

    public void showLoadFault(String message) {
        // Clears the list data so a later successful load does not start with leftover items.
        clearAdapterData();
        rvPadList.setVisibility(View.GONE);
        padNoPad.setVisibility(View.GONE);
        loadLayout.setVisibility(View.VISIBLE);
        llGroupNoPad.setVisibility(View.GONE);
        // The retry listener is replaced on each call. It hides the fault layout and asks the host
        // to refresh. With no host, a click only hides the layout and starts no request.
        btnRefresh.setOnClickListener(v -> {
            loadLayout.setVisibility(View.GONE);
            if (mainCallBack != null) {
                mainCallBack.padListRefresh();
            }
        });
    }

}
