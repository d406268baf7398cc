/*
 * A full-screen dialog that lets the user pick a pad (device) from the current group or switch to
 * another group, with both lists split into pages of fixed size. Each list is a ViewPager of pages
 * plus a horizontal RecyclerView of numbered page tabs, kept in step in both directions by
 * tab-select and page-change listeners. Callers must set the group (and the group list and pad
 * code) before calling setUpDataDevList or opening the group panel, because page counts and tab
 * labels are derived from them. Choices are reported through three listener interfaces, and the
 * pad list only shows a page once setUpDataDevList has built it.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.WrapContentHeightViewPager;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.adapter.PlayerDeviceTabAdapter;
import com.baidu.bcpoem.core.device.adapter.PlayerGroupTabAdapter;
import com.baidu.bcpoem.core.device.adapter.PlayerGroupViewPagerAdapter;
import com.baidu.bcpoem.core.device.adapter.PlayerPadViewPagerAdapter;
import com.baidu.bcpoem.core.device.view.impl.PlayDeviceListFragment;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class PadListDialog extends BaseDialog {

    private static final String TAG = "PadListDialog";

    /**
     * Assigned in onAttach; inflateView and setWindow depend on it being set before they run.
     */
    public Context mContext;
    public View bgDialogView;
    public RelativeLayout rlDeviceList;
    public RelativeLayout rlGroupList;
    public ImageView ivDeviceQuickSwitch;
    public TextView tvGroupName;
    public WrapContentHeightViewPager viewPagerGroup;
    public RecyclerView rvGroupTabPage;
    public WrapContentHeightViewPager viewPagerDevice;
    public RecyclerView rvDeviceTabPage;
    /**
     * Items per page; for example, 17 pads give ceil(17 / 8) = 3 device pages labelled "1".."3".
     */
    public int deviceListPageSize = 8;
    public int groupListPageSize = 8;
    public PlayerPadViewPagerAdapter playerPadViewPagerAdapter;
    public PlayerGroupViewPagerAdapter playerGroupViewPagerAdapter;
    public PlayerGroupTabAdapter groupTabAdapter;
    public PlayerDeviceTabAdapter deviceTabAdapter;

    public List<String> deviceTabList = new ArrayList<>();
    public List<String> groupTabList = new ArrayList<>();
    public List<GroupBean> groupBeanList = new ArrayList<>();
    public GroupBean mGroupBean;
    public GroupBean mSelectedGroup;
    public String mPadCode;

    @Override
    public int getContentLayoutId() {
        // The layout must contain every id that initView and the view binding look up.
        return R.layout.device_play_padlist_layout;
    }

    @Override
    public void initBefore() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setWindow() {
        Window window = getDialog().getWindow();
        if (null == window) {
            return;
        }
        // Reads colour resources through mContext, so this relies on onAttach having run first.
        window.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.device_dialog_bg)));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void initOrRestoreState(Bundle mSavedInstanceState) {
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Rlog.d(TAG, "inflateView");
        // Without a context, no views are looked up and they stay null, which is why later methods
        // null-check each view before using it.
        if (mContext == null) {
            return;
        }
        // initView must come first because the following steps read the views it assigns.
        initView();
        selectDevice();
        initQuickSwitch();
        initDeviceAdapter();
        initGroupAdapter();

        // mGroupBean is optional here; if setGroupBean was not called, the label keeps its layout
        // text.
        if (mGroupBean != null) {
            tvGroupName.setText(mGroupBean.getGroupName());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    private void initView() {
        bgDialogView = mRootView.findViewById(R.id.padlist_bg_view);
        rlDeviceList = (RelativeLayout) mRootView.findViewById(R.id.rl_device_list);
        rlGroupList = (RelativeLayout) mRootView.findViewById(R.id.rl_group_list);
        ivDeviceQuickSwitch = (ImageView) mRootView.findViewById(R.id.iv_device_quick_switch);
        tvGroupName = (TextView) mRootView.findViewById(R.id.tv_group_name);
        viewPagerGroup = (WrapContentHeightViewPager) mRootView.findViewById(R.id.view_pager_group);
        rvGroupTabPage = (RecyclerView) mRootView.findViewById(R.id.rv_group_tab_page);
        viewPagerDevice = (WrapContentHeightViewPager) mRootView.findViewById(R.id.view_pager);
        rvDeviceTabPage = (RecyclerView) mRootView.findViewById(R.id.rv_device_tab_page);
    }

    /**
     * Shows the pad-list panel and hides the group panel; the two panels are never both visible
     * through these helpers.
     */
    private void selectDevice() {
        if (rlDeviceList != null) {
            rlDeviceList.setVisibility(View.VISIBLE);
        }
        if (rlGroupList != null) {
            rlGroupList.setVisibility(View.GONE);
        }
    }

    private void selectGroup() {
        if (rlDeviceList != null) {
            rlDeviceList.setVisibility(View.GONE);
        }
        if (rlGroupList != null) {
            rlGroupList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The tab adapter is created only once and reused across rebuilds; a tab tap moves the device
     * pager to that page.
     */
    private void initDeviceAdapter() {
        if (rvDeviceTabPage == null) {
            return;
        }
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvDeviceTabPage.setLayoutManager(manager);

        if (deviceTabAdapter == null) {
            deviceTabAdapter = new PlayerDeviceTabAdapter(mContext, deviceTabList);
            // The index from the tab adapter is used directly as the pager page index, so tab
            // order must match page order.
            deviceTabAdapter.setTabSelectListener(index -> {
                if (viewPagerDevice != null) {
                    viewPagerDevice.setCurrentItem(index);
                }
            });
        }
        rvDeviceTabPage.setAdapter(deviceTabAdapter);
    }

    private void initGroupAdapter() {
        if (rvGroupTabPage == null) {
            return;
        }
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGroupTabPage.setLayoutManager(manager);

        if (groupTabAdapter == null) {
            groupTabAdapter = new PlayerGroupTabAdapter(mContext, groupTabList);
            groupTabAdapter.setTabSelectListener(index -> {
                if (viewPagerGroup != null) {
                    viewPagerGroup.setCurrentItem(index);
                }
            });
        }
        rvGroupTabPage.setAdapter(groupTabAdapter);
    }

    private void initQuickSwitch() {
        if (ivDeviceQuickSwitch == null) {
            return;
        }
        // When no value is stored, the quick switch counts as on.
        boolean isOpen = (Boolean) CCSPUtil.get(mContext,
                "key_dev_quick_switch", Boolean.TRUE);
        if (isOpen) {
            ivDeviceQuickSwitch.setImageResource(R.drawable.basic_switch_small_on);
        } else {
            ivDeviceQuickSwitch.setImageResource(R.drawable.basic_switch_small_off);
        }
    }

    @OnClick({R.id.padlist_bg_view, R.id.iv_device_quick_switch, R.id.tv_group_name})
    public void onViewClicked(View view) {
        // Taps that come too close together are dropped, on top of the debouncing done by the view
        // binding.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.padlist_bg_view) {
            dismiss();
        } else if (id == R.id.iv_device_quick_switch) {
            setQuickSwitch();
        } else if (id == R.id.tv_group_name) {
            // Switching to the group panel first rebuilds the group tabs, so the selected tab
            // matches the page the pager jumps to.
            StatisticsHelper.statisticsStatInfo("click_device_switch_group_btn", null);
            setGroupTabList();
            setGroupViewPager();
            selectGroup();
        }
    }

    /**
     * Flips the stored quick-switch flag and icon, then reports the new state; for example, a
     * stored true becomes false and quickCutSwitch(false) is called.
     */
    private void setQuickSwitch() {
        if (ivDeviceQuickSwitch == null) {
            return;
        }
        boolean isOpen = (Boolean) CCSPUtil.get(mContext,
                "key_dev_quick_switch", Boolean.TRUE);
        if (isOpen) {
            ivDeviceQuickSwitch.setImageResource(R.drawable.basic_switch_small_off);
            CCSPUtil.put(mContext, "key_dev_quick_switch", Boolean.FALSE);
            Rlog.d("DeviceListSwitchPresenter", "KEY_DEV_QUICK_SWITCH  put false");
        } else {
            ivDeviceQuickSwitch.setImageResource(R.drawable.basic_switch_small_on);
            CCSPUtil.put(mContext, "key_dev_quick_switch", Boolean.TRUE);
            Rlog.d("DeviceListSwitchPresenter", "KEY_DEV_QUICK_SWITCH  put true");
        }
        if (onQuickSwitchListener != null) {
            onQuickSwitchListener.quickCutSwitch(!isOpen);
        }
    }

    public void setGroupBean(GroupBean groupBean) {
        this.mGroupBean = groupBean;
    }

    public void setGroupList(List<GroupBean> mGroupList) {
        this.groupBeanList = mGroupList;
    }

    public void setPadCode(String selectPadCode) {
        this.mPadCode = selectPadCode;
    }


    /**
     * Rebuilds the device tabs and pages from mGroupBean and restarts the countdown; mGroupBean
     * must be non-null before this is called.
     */
    public void setUpDataDevList() {
        setDeviceAdapter();
    }

    /**
     * Page index that setDeviceTabList resets to 0 and setDeviceViewPager jumps to.
     */
    public int padPageIndex = 0;
    public int groupPageIndex = 0;
    /**
     * Kept so the previous group page listener can be removed before a new one is added on each
     * rebuild.
     */
    private ViewPager.OnPageChangeListener groupPageChangeListener;

    private void setDeviceAdapter() {
        //tab
        setDeviceTabList();
        //vp
        setDeviceViewPager();
        if (tvGroupName != null) {
            // Dereferences mGroupBean even though only the view is null-checked.
            tvGroupName.setText(mGroupBean.getGroupName());
        }
        // The timer is reused: an existing one is cancelled and started again, so each rebuild
        // restarts a full 6-second countdown with 1-second ticks.
        if (showCountDownTimer != null) {
            showCountDownTimer.cancel();
        } else {
            showCountDownTimer = new PlayCountDownTimer(6000L, 1000L);
        }
        showCountDownTimer.start();
    }

    private void setDeviceTabList() {
        // Page count is the pad count divided by the page size, rounded up; 0 pads give 0 tabs,
        // and 16 pads give exactly 2.
        int pages = (int) Math.ceil(mGroupBean.getPadCount() * 1.0 / deviceListPageSize);
        deviceTabList.clear();
        for (int i = 0; i < pages; i++) {
            deviceTabList.add("" + (i + 1));
        }
        // Before the adapter exists, only the labels are rebuilt; selection and scrolling are
        // skipped.
        if (deviceTabAdapter == null) {
            return;
        }
        // A rebuilt device list always opens on its first page.
        padPageIndex = 0;
        if (deviceTabAdapter != null) {
            deviceTabAdapter.setSelectPosition(0);
            deviceTabAdapter.notifyDataSetChanged();
        }
        if (rvDeviceTabPage != null) {
            rvDeviceTabPage.scrollToPosition(padPageIndex);
        }
    }

    private void setDeviceViewPager() {
        // Uses the same formula as setDeviceTabList, so the number of fragments matches the number
        // of tabs.
        int pages = (int) Math.ceil(mGroupBean.getPadCount() * 1.0 / deviceListPageSize);
        ArrayList<PlayDeviceListFragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < pages; i++) {
            PlayDeviceListFragment fragment = new PlayDeviceListFragment();
            fragment.setGroupBean(mGroupBean);
            // Page numbers passed to fragments start at 1, while pager positions start at 0.
            fragment.setPageNum(i + 1);
            fragment.setSelectPadCode(mPadCode);
            // Picking a pad records its instance code, marks the current group as the one the pad
            // came from, reports the pick, and closes the dialog.
            fragment.setPadSelectListener((padBean, deviceBean) -> {

                mPadCode = padBean.getInstanceCode();
                mSelectedGroup = mGroupBean;
                if (onDeviceClickListener != null) {
                    onDeviceClickListener.onDialogClickSelectPad(padBean, deviceBean);
                }
                dismiss();
            });
            fragmentList.add(fragment);
        }
        if (playerPadViewPagerAdapter != null) {
            // Removes the previous adapter's cached fragments from the child fragment manager
            // before a new adapter with new fragments takes over.
            playerPadViewPagerAdapter.deleteCache(getChildFragmentManager());
        }
        playerPadViewPagerAdapter = new PlayerPadViewPagerAdapter(getChildFragmentManager(), fragmentList);
        if (viewPagerDevice != null) {
            viewPagerDevice.setAdapter(playerPadViewPagerAdapter);
            viewPagerDevice.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Skips the update when the tab is already selected, which is the case when
                    // the page change was itself caused by a tab tap.
                    if (rvDeviceTabPage != null && deviceTabAdapter != null
                            && deviceTabAdapter.getSelectPosition() != position) {
                        deviceTabAdapter.setSelectPosition(position);
                        rvDeviceTabPage.scrollToPosition(position);
                        deviceTabAdapter.notifyDataSetChanged();
                    }
                }
            });
            viewPagerDevice.setCurrentItem(padPageIndex);
        }
    }

    public void setGroupTabList() {
        // For example, 19 groups give ceil(19 / 8) = 3 group tabs.
        int pages = (int) Math.ceil(groupBeanList.size() * 1.0 / groupListPageSize);
        groupTabList.clear();
        for (int i = 0; i < pages; i++) {
            groupTabList.add("" + (i + 1));
        }
        // Defaults to the first page when the current group is not found in the list.
        groupPageIndex = 0;
        for (int i = 0; i < groupBeanList.size(); i++) {
            // Finds the current group's position and opens the page that holds it; for example,
            // index 10 gives floor(10 / 8) = 1, the second tab.
            if (mGroupBean.getGroupId() == groupBeanList.get(i).getGroupId()) {
                if (i != 0) {
                    groupPageIndex = (int) Math.floor(1.0 * i / groupListPageSize);
                }
                break;
            }
        }
        // Unlike the device tabs, the group tabs are updated even after a rebuild, as long as the
        // adapter exists.
        if (groupTabAdapter != null) {
            groupTabAdapter.setSelectPosition(groupPageIndex);
            groupTabAdapter.notifyDataSetChanged();
        }
        if (rvGroupTabPage != null) {
            rvGroupTabPage.scrollToPosition(groupPageIndex);
        }
    }

    private void setGroupViewPager() {

        // Splits groupBeanList into consecutive slices of groupListPageSize, one inflated list
        // view per slice; for example, 19 groups become slices of 8, 8 and 3.
        int pages = (int) Math.ceil(groupBeanList.size() * 1.0 / groupListPageSize);
        List<View> rvList = new ArrayList<>();
        List<List<GroupBean>> childList = new ArrayList<>();
        for (int i = 0; i < pages; i++) {
            View listView = getLayoutInflater().inflate(R.layout.device_player_rv_list, null, false);
            rvList.add(listView);
            List<GroupBean> itemList = new ArrayList<>();
            for (int j = i * groupListPageSize; j < (i + 1) * groupListPageSize; j++) {
                // The bound check leaves the last slice shorter instead of reading past the end of
                // the list.
                if (groupBeanList != null && j < groupBeanList.size()) {
                    itemList.add(groupBeanList.get(j));
                }
            }
            childList.add(itemList);
        }

        // The current group id is passed so the adapter can tell which group is the active one.
        playerGroupViewPagerAdapter = new PlayerGroupViewPagerAdapter(mContext, rvList, childList, mGroupBean.getGroupId());
        // Choosing a group only replaces mGroupBean, reports it, and returns to the pad panel; the
        // pad pages are rebuilt only when setUpDataDevList is called again.
        playerGroupViewPagerAdapter.setGroupSelectListener(groupBean -> {
            mGroupBean = groupBean;
            if (onGroupClickListener != null) {
                Rlog.d(TAG, "onDialogClickSelectGroup :" + groupBean.getGroupName());
                onGroupClickListener.onDialogClickSelectGroup(groupBean);
            }
            selectDevice();
        });
        if (viewPagerGroup != null) {
            viewPagerGroup.setAdapter(playerGroupViewPagerAdapter);
            if (groupPageChangeListener != null) {
                viewPagerGroup.removeOnPageChangeListener(groupPageChangeListener);
            }
            groupPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    if (rvGroupTabPage != null && groupTabAdapter != null
                            && groupTabAdapter.getSelectPosition() != position) {
                        groupTabAdapter.setSelectPosition(position);
                        rvGroupTabPage.scrollToPosition(position);
                        groupTabAdapter.notifyDataSetChanged();
                    }
                }
            };
            viewPagerGroup.addOnPageChangeListener(groupPageChangeListener);
            // Opens on the page computed by setGroupTabList, so that method must run first.
            viewPagerGroup.setCurrentItem(groupPageIndex);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown when the view goes away; nulling it makes the next setDeviceAdapter
        // create a new timer.
        if (showCountDownTimer != null) {
            showCountDownTimer.cancel();
            showCountDownTimer = null;
        }
        super.onDestroyView();
    }

    /**
     * Set only when a pad is picked from the list, or from outside through setSelectedGroup.
     */
    public GroupBean getSelectedGroup() {
        return mSelectedGroup;
    }

    public void setSelectedGroup(GroupBean selectedGroup) {
        this.mSelectedGroup = selectedGroup;
    }

    public interface PadListOnClickListener {
        void onDialogClickSelectPad(PadBean padBean, DeviceBean deviceBean);
    }

    public PadListOnClickListener onDeviceClickListener;

    public void setOnDevListClickListener(PadListOnClickListener mOnDeviceClickListener) {
        this.onDeviceClickListener = mOnDeviceClickListener;
    }

    public interface GroupListOnClickListener {
        void onDialogClickSelectGroup(GroupBean groupBean);
    }

    public GroupListOnClickListener onGroupClickListener;

    public void setOnGroupClickListener(GroupListOnClickListener mOnGroupClickListener) {
        this.onGroupClickListener = mOnGroupClickListener;
    }

    public QuickSwitchListener onQuickSwitchListener;

    public void setOnQuickSwitchListener(QuickSwitchListener mOnQuickSwitchListener) {
        this.onQuickSwitchListener = mOnQuickSwitchListener;
    }

    public interface QuickSwitchListener {
        void quickCutSwitch(boolean quickOpen);
    }

    public PlayCountDownTimer showCountDownTimer;

    /**
     * Publishes the time remaining, once per tick, to a global field; onFinish does nothing, so
     * the last value written is the one from the final tick.
     */
    public class PlayCountDownTimer extends CountDownTimer {

        public PlayCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            GlobalUtil.padListCountTimer = millisUntilFinished;
        }

        @Override
        public void onFinish() {
        }
    }
}
