/*
 * Drives the RecyclerView grid of pad cards inside PadGridListFragment and serves as the
 * PadGridCallback that every card calls back into. setGridPadRow builds a GridLayoutManager and a
 * PadItemAdapter, which appends an add cell and a full-width load-more cell after the pads. Pad
 * data moves from the fragment into the adapter through onRequestPadListDataSuccess and
 * onRequestPadListData, and is copied only when a refresh is pending and the list is not
 * scrolling. Attached cards, animations and screenshots are paused and resumed together as the
 * page lifecycle, the onOff switch or the scroll state changes, and cards count as active only
 * when pageResume and onOff are both true.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.padgridadapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.bcpoem.base.uibase.adapter.AdapterItem;
import com.baidu.bcpoem.base.uibase.adapter.BaseRvAdapter;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.base.utils.FileLogger;
import com.baidu.bcpoem.base.utils.ui.DialogUtil;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.device.activity.PlayActivity;
import com.baidu.bcpoem.core.device.biz.padgrid.BasePadItem;
import com.baidu.bcpoem.core.device.biz.padgrid.Pad2Item;
import com.baidu.bcpoem.core.device.biz.padgrid.Pad3Item;
import com.baidu.bcpoem.core.device.biz.padgrid.Pad4Item;
import com.baidu.bcpoem.core.device.biz.padgrid.PadAddItem;
import com.baidu.bcpoem.core.device.biz.padgrid.PadAnimatorHelper;
import com.baidu.bcpoem.core.device.biz.padgrid.PadGridCallback;
import com.baidu.bcpoem.core.device.biz.padgrid.PadLoadingItem;
import com.baidu.bcpoem.core.device.global.DeviceGlobalDataHolder;
import com.baidu.bcpoem.core.device.view.impl.PadGridListFragment;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.PhoneMessageUtil;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PadGridAdapterPresenter extends BaseFragBizPresenter<PadGridListFragment, BaseFragBizModel>
        implements PadGridCallback {
    /**
     * Null until setGridPadRow runs and set back to null by clearAdapterData; most callbacks below
     * return early while it is null.
     */
    public PadItemAdapter mAdapter;
    public GridLayoutManager manager;
    public PadAnimatorHelper padAnimatorHelper = new PadAnimatorHelper();

    /**
     * External on/off switch changed through doOnOff; with pageResume it decides isItemResume and
     * whether onResume may resume the cards.
     */
    public boolean onOff = true;
    /**
     * Tracks the fragment lifecycle: set by onResume, cleared by onPause.
     */
    public boolean pageResume = true;

    /**
     * 是否需要刷新数据
     */
    public boolean isNeedRefreshData = false;

    /**
     * 是否可以刷新数据
     */
    public boolean isCanRefreshData = true;


    /**
     * 滚动到底后 loading状态
     */
    public int mLoadStatus = 1001;

    public PadGridAdapterPresenter() {
    }

    /**
     * Passes the fragment the position just before the last visible one, clamped at 0. For
     * example, last visible 7 gives 6, while 0 or -1 (nothing laid out) gives 0. The scroll
     * listener calls this on every scroll state change.
     */
    private void beforeShowPadLastItem() {
        if (manager != null && mHostFragment != null) {
            int lastVisibility = manager.findLastVisibleItemPosition();
            if (lastVisibility > 0) {
                lastVisibility -= 1;
            } else {
                lastVisibility = 0;
            }
            mHostFragment.beforeShowPadLastItem(lastVisibility);
        }
    }

    /**
     * Positions 0 to n-1 are pad cards, n is the add cell and n+1 is the load-more cell. The two
     * extra cells exist only while the data list is non-empty.
     */
    public static class PadItemAdapter extends BaseRvAdapter<PadBean> {
        public int row;
        public int mLoadStatus;
        public PadGridCallback padGridCallback;
        public PadLoadingItem padLoadingItem;

        public PadItemAdapter(List<PadBean> data, int row, int loadStatus, PadGridCallback padGridCallback) {
            super(data);
            this.row = row;
            this.mLoadStatus = loadStatus;
            this.padGridCallback = padGridCallback;
        }

        /**
         * For example, 5 pads give 7 items, and an empty list gives 0, so neither extra cell is
         * shown.
         */
        @Override
        public int getItemCount() {
            if (super.getItemCount() > 0) {
                return super.getItemCount() + 2;
            } else {
                return super.getItemCount();
            }
        }

        /**
         * With 5 pads (count 7), position 5 returns 1002 (add cell), position 6 returns 1001
         * (load-more), and positions 0 to 4 return 0 (pad card).
         */
        @Override
        public int getItemViewType(int position) {
            if (position == getItemCount() - 2) {
                // 添加项
                return 1002;
            }
            if (position == getItemCount() - 1) {
                // 分页加载
                return 1001;
            }
            return 0;
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            // Only the last position, the load-more cell, spans all `row` columns and so fills its
            // own row; the add cell takes one column like a pad. The cast relies on setGridPadRow
            // setting the GridLayoutManager before it sets this adapter.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == getItemCount() - 1) {
                        return row;
                    } else {
                        return 1;
                    }
                }
            });
        }

        /**
         * Chooses the card class by column count: 2 gives Pad2Item, 3 gives Pad3Item, and any
         * other value gives Pad4Item. The loading item is kept in padLoadingItem so
         * setLoadMoreStatus can update it later; if one is created again, the field points to the
         * newest.
         */
        @Override
        public AdapterItem<PadBean> onCreateItem(int itemType) {
            if (itemType == 1002) {
                return new PadAddItem(row);
            }
            if (itemType == 1001) {
                padLoadingItem = new PadLoadingItem(mLoadStatus, padGridCallback);
                return padLoadingItem;
            }
            BasePadItem basePadItem;
            if (row == 2) {
                basePadItem = new Pad2Item(padGridCallback);
            } else if (row == 3) {
                basePadItem = new Pad3Item(padGridCallback);
            } else {
                basePadItem = new Pad4Item(padGridCallback);
            }

            Rlog.d("PadGridAdapter", "onCreateItem");
            return basePadItem;
        }

        /**
         * Storing the status means a loading item created later starts with it, and an existing
         * one is updated in place.
         */
        public void setLoadMoreStatus(int loadMoreStatus) {
            mLoadStatus = loadMoreStatus;
            if (null != padLoadingItem) {
                padLoadingItem.setLoadStatus(loadMoreStatus);
            }
        }
    }

    /**
     * Also kept on the presenter so an adapter rebuilt by setGridPadRow starts with the latest
     * load-more status.
     */
    public void setLoadMoreStatus(int loadMoreStatus) {
        mLoadStatus = loadMoreStatus;
        if (null != mAdapter) {
            mAdapter.setLoadMoreStatus(loadMoreStatus);
        }
    }

    /**
     * Rebuilds the layout manager and adapter for a new column count. Screenshots are stopped and
     * current cards destroyed first because the new adapter recreates every cell. The overridden
     * onLayoutChildren prints a layout exception's message instead of letting it propagate.
     */
    public void setGridPadRow(int row) {
        mHostFragment.stopScreenshot();
        recyclePadItems();
        manager = new GridLayoutManager(mContext, row) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception exception) {
                    SystemPrintUtil.out(exception.getMessage());
                }
            }
        };
        mHostFragment.rvPadList.setLayoutManager(manager);
        // Pad data carries over from the old adapter, or is null on the first build.
        List<PadBean> data = null;
        if (mAdapter != null) {
            data = mAdapter.getData();
        }
        // The presenter passes itself as the callback that every card, and the loading item,
        // receives.
        mAdapter = new PadItemAdapter(data, row, mLoadStatus, this);
        mHostFragment.rvPadList.setAdapter(mAdapter);
        mHostFragment.startScreenshot();
    }

    /**
     * Cards treat themselves as active only when the page is resumed and the switch is on.
     */
    @Override
    public boolean isItemResume() {
        return pageResume && onOff;
    }

    @Override
    public void loadNextPager() {
        mHostFragment.loadNextPage();
    }

    @Override
    public boolean isSurvival() {
        return isHostSurvival();
    }

    /**
     * Opens PlayActivity only when the host is alive, an adapter exists, its list is non-empty and
     * padData is non-null; otherwise it writes an error line to the file log. Before launching, it
     * reports a padPlay statistic with playType "1" and stores "0" under the "DIDNTPLAYED" key
     * plus the instance code.
     */
    @Override
    public void realJump2Play(PadBean padData, long timeStamp) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        if (mAdapter == null) {
            return;
        }
        List<PadBean> arrDatas = mAdapter.getData();
        if (null != arrDatas && arrDatas.size() > 0 && null != padData) {
            postPlayNum(padData.getInstanceCode(), "1");
            String instanceCode = padData.getInstanceCode();
            CCSPUtil.put(SingletonHolder.application, "DIDNTPLAYED" + instanceCode,
                    "0");
            Rlog.d("DeviceGroupPresenter",
                    "realJump2Play mHostFragment.getGroupBean():" + mHostFragment.getGroupBean().getGroupName());
            Rlog.d("DeviceGroupPresenter",
                    "realJump2Play getGroupBeanList:" + DeviceGlobalDataHolder.instance().getGroupBeanList());
            mHostFragment.launchActivity(PlayActivity.getStartIntent(mContext, padData, 0,
                    DeviceGlobalDataHolder.instance().getGroupBeanList(), mHostFragment.getGroupBean(), timeStamp,
                    DeviceGlobalDataHolder.instance().getControlCodeList()));
            FileLogger.log2File("TO PLAY: LAUNCH PLAY ACTIVITY");
        } else {
            FileLogger.log2File("TO PLAY: error to onEnterControlClick padDate null");
        }
    }

    /** 上报playNum统计数 */
    private void postPlayNum(String instanceCode, String isVideo) {
        // Combines screen metrics from the host activity and SIM operator info with the pad code
        // and play type into a "padPlay" statistics event.
        String metrics = PhoneMessageUtil.getMetrics(mHostFragment.getActivity());
        String simOperatorInfo = PhoneMessageUtil.getPhoneSimOperator(mContext);
        JSONObject params = new JSONObject();
        params.put("metrics", metrics);
        params.put("simOperatorInfo", simOperatorInfo);
        params.put("padCode", instanceCode);
        params.put("playType", isVideo);
        StatisticsHelper.statisticsStatInfo("padPlay", params);
    }

    /**
     * Chooses the page by the build flag. With purchase support, the purchase page gets pad type,
     * instance code, name, grade and purName; without it, the authorization renewal page gets only
     * the instance code.
     */
    @Override
    public void jump2Purchase(PadBean padBean, boolean isOnline, boolean isWipe, String purName) {
        if (AppBuildConfig.supportPurchase) {
            GlobalJumpUtil.launchPurchase(mContext,
                    padBean.getPadType(),
                    padBean.getInstanceCode(),
                    padBean.getPadName(),
                    padBean.getGradeName(),
                    purName);
        } else {
            GlobalJumpUtil.launchAuthorizationRenewPad(mContext, padBean.getInstanceCode());
        }
    }

    @Override
    public void jump2Web(String url, String shareUrl, boolean wxMiniProgram) {
        // do nothing
    }

    @Override
    public void clickManagePanel(BasePadItem padItem) {
        mHostFragment.clickShowFManagePanel(padItem);
    }

    @Override
    public void onDestroy() {
        // Animations are cleared and attached cards destroyed after the base teardown.
        super.onDestroy();
        padAnimatorHelper.clearAllAnimations();
        destroyPadItem();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // While scrolling, refresh is blocked and cards are paused. On idle, refresh is allowed
        // again, a pending refresh is applied and visible cards are resumed, so data arriving
        // mid-scroll is shown once the list settles.
        mHostFragment.rvPadList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                beforeShowPadLastItem();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isCanRefreshData = true;
                    onRequestPadListData();
                    doResume();
                } else {
                    isCanRefreshData = false;
                    doPause();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Walks positions 0 to size-1 and destroys each card whose view is currently attached.
     * findViewByPosition returns null for detached positions, and the card object is taken from
     * the view tag.
     */
    private void destroyPadItem() {
        if (manager != null && mAdapter != null) {
            int size = mAdapter.getData().size();
            for (int i = 0; i < size; i++) {
                View view = manager.findViewByPosition(i);
                if (view != null && view.getTag() instanceof BasePadItem) {
                    ((BasePadItem) view.getTag()).onDestroy();
                }
            }
        }
    }

    @Override
    public void onPause() {
        // Pauses regardless of onOff, since either flag being off means cards must stop.
        pageResume = false;
        doPause();
    }

    @Override
    public void onResume() {
        // Resumes only if the switch is on as well; otherwise cards stay paused until doOnOff
        // turns it on.
        pageResume = true;
        if (onOff) {
            doResume();
        }
    }

    /**
     * Pauses every attached card across the whole data range, not just the visible range, then
     * stops screenshots.
     */
    private void doPause() {
        padAnimatorHelper.restoreOrCancelAnimation(false);
        if (manager != null && mAdapter != null) {
            int size = mAdapter.getData().size();
            for (int i = 0; i < size; i++) {
                View view = manager.findViewByPosition(i);
                if (view != null && view.getTag() instanceof BasePadItem) {
                    ((BasePadItem) view.getTag()).onPause();
                }
            }
        }
        mHostFragment.stopScreenshot();
    }

    private void doResume() {
        // Unlike doPause, only cards in the visible range are resumed before screenshots restart.
        padAnimatorHelper.restoreOrCancelAnimation(true);
        if (manager != null) {
            int firstVisibility = manager.findFirstVisibleItemPosition();
            int lastVisibility = manager.findLastVisibleItemPosition();
            for (int i = firstVisibility; i <= lastVisibility; i++) {
                View view = manager.findViewByPosition(i);
                if (view != null && view.getTag() instanceof BasePadItem) {
                    ((BasePadItem) view.getTag()).onResume();
                }
            }
        }
        mHostFragment.startScreenshot();
    }

    /**
     * Collects the cards currently visible. Any exception from the layout manager is printed and
     * yields whatever was gathered so far, possibly an empty list.
     */
    public List<BasePadItem> getPadItems() {
        List<BasePadItem> arrItems = new ArrayList<>();
        try {
            if (manager != null) {
                int firstVisibility = manager.findFirstVisibleItemPosition();
                int lastVisibility = manager.findLastVisibleItemPosition();
                for (int i = firstVisibility; i <= lastVisibility; i++) {
                    View view = manager.findViewByPosition(i);
                    if (view != null && view.getTag() instanceof BasePadItem) {
                        arrItems.add((BasePadItem) view.getTag());
                    }
                }
            }
        } catch (Exception exception) {
            SystemPrintUtil.out(exception.getMessage());
        }
        return arrItems;
    }

    /**
     * Cards are destroyed first, then animations are cancelled and cleared.
     */
    private void recyclePadItems() {
        destroyPadItem();
        padAnimatorHelper.restoreOrCancelAnimation(false);
        padAnimatorHelper.clearAllAnimations();
    }

    /**
     * Also re-enables refresh. With mAdapter set to null, the next onRequestPadListDataSuccess
     * rebuilds the grid through setGridPadRow.
     */
    public void clearAdapterData() {
        isCanRefreshData = true;
        recyclePadItems();
        if (mAdapter != null) {
            mAdapter.itemsClear();
            mAdapter = null;
        }
    }

    /**
     * This and the timing accessors below forward to the host fragment, so every card reads one
     * shared set of values.
     */
    @Override
    public void setTimeStamp(long savedTime) {
        mHostFragment.setTimeStamp(savedTime);
    }

    @Override
    public long bindInterval() {
        return mHostFragment.getBindInterval();
    }

    @Override
    public long timeStamp() {
        return mHostFragment.getTimeStamp();
    }

    @Override
    public long systemTime() {
        return mHostFragment.getSystemTime();
    }

    @Override
    public long remainingTime() {
        return mHostFragment.getRemainingTime();
    }

    @Override
    public int remindCount() {
        return mHostFragment.getRemindCount();
    }

    @Override
    public long remindInterval() {
        return mHostFragment.getRemindInterval();
    }

    @Override
    public PadAnimatorHelper getPadAnimatorHelper() {
        return padAnimatorHelper;
    }

    @Override
    public DeviceBean getDevice() {
        return mHostFragment.getDeviceBean();
    }

    /**
     * 避免频繁调用刷新数据导致崩溃
     */
    public synchronized void onRequestPadListData() {
        // The pending flag is cleared only after the scroll check passes, so a request made
        // mid-scroll stays pending until idle. Once it is cleared, a later failed guard drops the
        // request until the next success sets the flag again.
        if (!isCanRefreshData) {
            return;
        }
        // 避免多次请求数据
        if (!isNeedRefreshData) {
            return;
        }
        isNeedRefreshData = false;

        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        if (null == mAdapter) {
            return;
        }
        if (null == mHostFragment.rvPadList) {
            return;
        }
        if (null == mHostFragment.getPadData()) {
            return;
        }
        // Card timers stop before the data is replaced. The fragment's list is copied, so the
        // adapter does not hold the fragment's list instance.
        stopRenovateTimer();
        List<PadBean> arrDatas = new ArrayList<>();
        arrDatas.addAll(mHostFragment.getPadData());
        mAdapter.setData(arrDatas);
    }

    public void stopRenovateTimer() {
        if (manager != null && mAdapter != null) {
            int size = mAdapter.getData().size();
            for (int i = 0; i < size; i++) {
                View view = manager.findViewByPosition(i);
                if (view != null && view.getTag() instanceof BasePadItem) {
                    ((BasePadItem) view.getTag()).stopRenovateTimer();
                }
            }
        }
    }

    /**
     * 当数据请求成功的时候再去刷新
     */
    public void onRequestPadListDataSuccess() {
        // The first success with no adapter builds the grid using the column count saved per user
        // under "key_dev_grid_model_" plus userId. Both lookups default, to userId 0 and 2
        // columns.
        if (mAdapter == null) {
            long userId = (long) CCSPUtil.get(mContext, "userId",
                    0L);
            setGridPadRow((int) CCSPUtil.get(SingletonHolder.application,
                    "key_dev_grid_model_" + userId,
                    2));
        }
        // Marks a refresh as pending and tries it now; if the list is scrolling, it is applied
        // when scrolling stops.
        isNeedRefreshData = true;
        onRequestPadListData();
    }

    /**
     * Replaces the bean only when the position is within the list and the bean there has the same
     * userPadId, so an update with a stale position after the list changes is ignored. The
     * fragment is then told about the new bean.
     */
    @Override
    public void updatePadItemInfo(PadBean padData, int position) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        if (null == padData) {
            return;
        }
        if (null == mAdapter) {
            return;
        }
        if (mAdapter.getData().size() <= position) {
            return;
        }
        List<PadBean> arrBeans = mAdapter.getData();
        if (TextUtils.equals(arrBeans.get(position).getUserPadId(), padData.getUserPadId())) {
            arrBeans.set(position, padData);
            mHostFragment.updatePadData(padData, position);
        }
    }

    /**
     * Nothing is removed locally: when the id at the position matches, the host reloads the whole
     * list.
     */
    @Override
    public void removePadItem(PadBean removeItem, int position) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        if (null == removeItem) {
            return;
        }

        if (mAdapter == null) {
            return;
        }
        if (mAdapter.getData().size() <= position) {
            return;
        }
        List<PadBean> arrDatas = mAdapter.getData();
        if (TextUtils.equals(arrDatas.get(position).getUserPadId(), removeItem.getUserPadId())) {
            mHostFragment.refreshData();
        }
    }

    @Override
    public void refreshData() {
        mHostFragment.refreshData();
    }

    /**
     * BaseDialog instances open through DialogUtil; any other DialogFragment gets its arguments
     * and is shown on the child fragment manager under the given tag.
     */
    @Override
    public void showDialog(DialogFragment instance, Bundle arguments, String tag) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        if (instance instanceof BaseDialog) {
            DialogUtil.openDialog(mHostFragment, ((BaseDialog) instance), arguments);
        } else {
            instance.setArguments(arguments);
            instance.show(mHostFragment.getChildFragmentManager(), tag);
        }
    }

    /**
     * Repeating the current value does nothing. Turning on resumes only if the page is resumed,
     * and turning off always pauses.
     */
    public void doOnOff(boolean onOff) {
        if (this.onOff == onOff) {
            return;
        }
        this.onOff = onOff;
        if (onOff) {
            if (pageResume) {
                doResume();
            }
        } else {
            doPause();
        }
    }

    public boolean getOnOff() {
        return onOff;
    }

}
