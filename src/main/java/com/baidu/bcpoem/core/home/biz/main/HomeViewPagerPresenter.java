/*
 * Drives the home screen's paged content. On create it binds the host activity's pager and builds
 * an ordered fragment list: a pad list or pad group page, then the purchase page, an optional
 * service page and the "me" page. It attaches that list through a fragment pager adapter. Tab
 * clicks and the jump methods record the target in mCurrentPagePosition before moving the pager,
 * and a page-change listener snaps back to that recorded index whenever the pager lands elsewhere.
 * padListModelChange removes the old fragments from the FragmentManager and rebuilds the list for
 * the current pad display mode.
 */
package com.baidu.bcpoem.core.home.biz.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.baidu.bcpoem.base.uibase.adapter.BaseFragmentPagerAdapter;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.base.utils.FileLogger;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.listener.MainUpdateBtnInfoCallback;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.home.activity.HomeActivity;
import com.baidu.bcpoem.core.home.view.MeFragment;
import com.baidu.bcpoem.core.transaction.fragment.SelectPurchasePadFragment;
import com.baidu.bcpoem.libcommon.commonutil.DpToPxUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.NoTouchViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页viewpager 的显示控制代码
 */
public class HomeViewPagerPresenter extends BaseActBizPresenter<HomeActivity, BaseActBizModel> {
    public static final String TAG = HomeViewPagerPresenter.class.getSimpleName();
    /**
     * 首页viewpager
     */
    public NoTouchViewPager fragmentViewPager;
    /**
     * MainActivity
     */
    public HomeActivity mainActivity;
    /**
     * 主页回调接口
     */
    public MainUpdateBtnInfoCallback mainCallBack = null;
    /**
     * 当前点击的tab position
     */
    public int mClickedTabPosition = 0;
    /**
     * 当前显示的pager position
     */
    public int mCurrentPagePosition = 0;
    /**
     * 记录tab index， 在滑动的时候需要记录
     */
    public int mCurrentPageTabPosition = 0;
    /**
     * icon 默认宽度
     */
    public int iconWidth = 0;
    /**
     * 默认高度
     */
    public int iconHeight = 0;
    /**
     * Added after the purchase page only when already non-null; nothing in this class assigns it,
     * and resetFragmentItem leaves it out.
     */
    public Fragment serviceFragment;
    /**
     * padFragment
     */
    public Fragment padListFragment;
    /**
     * 是否显示 padFiller
     */
    public boolean padFillerShow = true;
    /**
     * 购买云手机页面
     */
    public Fragment selectPurchaseFragment;
    /**
     * 我的
     */
    public Fragment meFragment;

    public Fragment discoverFragment;

    public Fragment taskFragment;

    /**
     * Pad page used when isPadListShowReviewModel() is true; setUpViewPagerFragments builds it
     * lazily and resetFragmentItem always rebuilds it.
     */
    public Fragment padGroupFragment;

    /**
     * Page list backing the adapter; its order (pad, purchase, optional service, me) matters
     * because tab handlers compute pager indexes from its size.
     */
    public List<Fragment> mFragments;
    /**
     * Created on the first setup only; later setups and resets just notify it.
     */
    public BaseFragmentPagerAdapter fragmentPagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run first: it assigns mainActivity and fragmentViewPager and attaches the page
        // listener that the fragment setup relies on.
        init();
        setUpViewPagerFragments();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 10000 is handled only by the superclass call.
        if (requestCode != 10000) {
            onMainActivityResult(resultCode, requestCode);
        }
    }

    /**
     * 主页onActivityResult
     *
     * @param resultCode 结果码
     * @param requestCode 请求码
     */
    public void onMainActivityResult(int resultCode, int requestCode) {
        // Results other than RESULT_OK change nothing.
        if (resultCode == Activity.RESULT_OK) {

            Rlog.d("LoginRefresh", "onActivityResult:requestCode:" + requestCode);
            switch (requestCode) {
                // Personal info is always flagged for refresh, but the pad list is flagged only
                // when a pad list or pad group page exists.
                case 2:
                    if (getPadListFragment() != null || getPadGroupFragment()!=null) {
                        GlobalUtil.needRefreshPadList = true;
                    }
                    GlobalUtil.needRefreshPersonalInfo = true;
                    break;
                case 4:

                    GlobalUtil.needRefreshPersonalInfo = true;
                    break;
                // Within this class meFragment is only ever assigned a MeFragment, so the cast
                // holds once setup has run.
                case 3:
                    //隐藏礼物标签
                    if (((MeFragment) meFragment).ivTagGift != null) {
                        ((MeFragment) meFragment).ivTagGift.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * 初始化host变量
     */
    private void init() {
        // mHostActivity comes from the base presenter; mainActivity is the copy used for liveness
        // checks.
        mainActivity = mHostActivity;
        fragmentViewPager = mHostActivity.fragmentViewPager;
        setupViewPagerListener();
        // Icons are square: 24 dp converted to pixels for the host's screen.
        iconWidth = iconHeight = DpToPxUtil.dip2px(mainActivity, 24f);
    }

    /**
     * 设置viewpager片段
     */
    private void setUpViewPagerFragments() {

        // An existing list is kept, so a repeated setup appends to it rather than starting fresh.
        if (mFragments == null){
            mFragments = new ArrayList<>();
        }
        // Callback handed to the pad page factories; each method except showOrHidePadFiller's flag
        // update returns early once the host activity is no longer alive.
        mainCallBack = new MainUpdateBtnInfoCallback() {
            @Override
            public void getFestivalIconInfo() {
                if (!LifeCycleChecker.isActivitySurvival(mainActivity)) {
                    return;
                }
            }

            @Override
            public void checkAndSetPadGridRow(int pageIndex) {
                if (!LifeCycleChecker.isActivitySurvival(mainActivity)) {
                    return;
                }
                mHostActivity.checkAndSetPadGridRow(pageIndex);
            }

            @Override
            public void showOrHidePadFiller(boolean appMarketValue) {
                // Stored before the liveness check so setMainTitleVisibility can honour it later
                // even when the view can't be updated now.
                padFillerShow = appMarketValue;
                if (!LifeCycleChecker.isActivitySurvival(mainActivity)) {
                    return;
                }
                // The filler shows only on page 0 with the flag set; e.g. the flag is true but the
                // pager sits at position 1, so it stays GONE.
                mainActivity.rlPadFiller.setVisibility(mCurrentPagePosition == 0 && appMarketValue ? View
                        .VISIBLE : View.GONE);
            }

            @Override
            public void padListRefresh() {
                if (!LifeCycleChecker.isActivitySurvival(mainActivity)) {
                    return;
                }
                FileLogger.log2File("设备列表刷新");
                mainActivity.padListRefresh();
            }
        };


        // The mode decides which pad page occupies index 0; in list mode the pad grid is switched
        // off first.
        if (mHostActivity.isPadListShowReviewModel()) {
            if (padGroupFragment == null) {
                // An existing page is reused; if the factory returns null no pad page is added and
                // the purchase page becomes index 0.
                padGroupFragment = mHostActivity.getPadGridFragmentPresenter().newPadListFragment(mainCallBack);
            }
            if (null != padGroupFragment) {
                Rlog.d("main_tab", "云手机:" + padGroupFragment.hashCode());
                mFragments.add(padGroupFragment);

            }

        } else {
            doOnOffPadGrid(false);
            if (null == padListFragment) {
                padListFragment = mHostActivity.getPadListFragmentPresenter().newPadListFragment(mainCallBack);

            }

            if (null != padListFragment) {
                Rlog.d("main_tab", "云手机:" + padListFragment.hashCode());
                mFragments.add(padListFragment);
            }
        }

        // The purchase page takes the slot right after the pad page.
        if (selectPurchaseFragment == null) {
            selectPurchaseFragment = new SelectPurchasePadFragment();
        }
        if (null != selectPurchaseFragment) {
            Rlog.d("main_tab", "购买云手机页:" + selectPurchaseFragment.hashCode());
            mFragments.add(selectPurchaseFragment);
        }

        // An optional page whose presence changes the list size from 3 to 4, which the jump
        // methods test.
        if (null != serviceFragment) {
            mFragments.add(serviceFragment);
        }
        {
            if (null != meFragment) {
                mFragments.add(meFragment);
            } else {
                // The "me" page is always appended last, so mFragments.size() - 1 addresses it.
                meFragment = new MeFragment();
                Rlog.d("main_tab", "我的");
                if (null != meFragment) {
                    mFragments.add(meFragment);
                }
            }
        }

        //header viewPager显示控制
        if (fragmentViewPager != null) {
            fragmentViewPager.setScanScroll(false);
            // With a limit of 3 and at most four pages here, every page stays attached once
            // created, so switching tabs doesn't recreate fragments.
            fragmentViewPager.setOffscreenPageLimit(3);
            if (fragmentPagerAdapter==null){
                // On the first setup the adapter is created over mFragments; later setups only
                // notify it.
                fragmentPagerAdapter = new BaseFragmentPagerAdapter(mainActivity.getSupportFragmentManager(), mFragments);
                fragmentViewPager.setAdapter(fragmentPagerAdapter);
            }else {
                fragmentPagerAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Delegates the pad grid switch to the grid presenter; every tab except the pad tab turns it
     * off.
     */
    private void doOnOffPadGrid(boolean onOff) {
        mHostActivity.getPadGridFragmentPresenter().callPadGridOnOff(onOff);
    }

    /**
     * 底部tab按钮点击响应（核心功能）
     *
     * @param position tab位置
     * @param title title名称
     */
    public void onTabSelected(int position, String title) {
        // Recorded before the pager moves because onPageSelected reads it to decide title
        // visibility.
        mClickedTabPosition = position;
        if ("发现".equals(title)) {
            doOnOffPadGrid(false);
            // Index size-2 is the page before "me": 2 with four pages (pad, purchase, service, me)
            // or 1 with three. The size check keeps it at least 1.
            if (fragmentViewPager != null && mFragments.size() > 2) {
                // The record must be set before setCurrentItem, otherwise the page listener would
                // see a mismatch and jump back.
                mCurrentPagePosition = mFragments.size() - 2;
                fragmentViewPager.setCurrentItem(mFragments.size() - 2, false);

            }
            mainActivity.overridePendingTransition(R.anim.basic_transition_right_in, R.anim
                    .basic_transition_right_out);
        } else if ("云手机".equals(title)) {
            doOnOffPadGrid(true);
            if (fragmentViewPager != null) {
                mCurrentPagePosition = 0;
                fragmentViewPager.setCurrentItem(0, false);
            }
            mainActivity.overridePendingTransition(R.anim.basic_slide_in_from_right, R.anim
                    .basic_slide_out_from_left);
        } else if ("购买云手机".equals(title)) {
            // These three titles all target index 1, the purchase slot.
            doOnOffPadGrid(false);
            if (fragmentViewPager != null) {
                mCurrentPagePosition = 1;
                fragmentViewPager.setCurrentItem(1, false);
            }
            mainActivity.overridePendingTransition(R.anim.basic_slide_in_from_right, R.anim
                    .basic_slide_out_from_left);
        } else if ("激活云手机".equals(title)) {
            doOnOffPadGrid(false);
            if (fragmentViewPager != null) {
                mCurrentPagePosition = 1;
                fragmentViewPager.setCurrentItem(1, false);
            }
            mainActivity.overridePendingTransition(R.anim.basic_slide_in_from_right, R.anim
                    .basic_slide_out_from_left);
        } else if ("福利".equals(title)) {
            doOnOffPadGrid(false);
            if (fragmentViewPager != null) {
                mCurrentPagePosition = 1;
                fragmentViewPager.setCurrentItem(1, false);
            }
            mainActivity.overridePendingTransition(R.anim.basic_slide_in_from_right, R.anim
                    .basic_slide_out_from_left);
        } else if ("我的".equals(title)) {
            // Targets the last page, where "me" is always placed.
            doOnOffPadGrid(false);
            if (fragmentViewPager != null) {
                mCurrentPagePosition = mFragments.size() - 1;
                fragmentViewPager.setCurrentItem(mFragments.size() - 1, false);
            }
            mainActivity.overridePendingTransition(R.anim.basic_transition_right_in, R.anim
                    .basic_transition_right_out);
        } else if ("客服".equals(title)) {
            doOnOffPadGrid(false);
            if (fragmentViewPager != null) {
                // Uses the same size-2 index as the "发现" tab.
                mCurrentPagePosition = mFragments.size() - 2;
                fragmentViewPager.setCurrentItem(mFragments.size() - 2, false);
            }
            mainActivity.overridePendingTransition(R.anim.basic_transition_right_in, R.anim
                    .basic_transition_right_out);
        } else if ("交易".equals(title)) {
            // This title leaves the pager where it is; it only switches off the grid and sets the
            // transition.
            doOnOffPadGrid(false);
            mainActivity.overridePendingTransition(R.anim.basic_transition_right_in, R.anim
                    .basic_transition_right_out);
        }
    }

    /**
     * 跳转购买中心
     */
    public void jumpPurchaseCenter() {
        // A size of 4 means the service page is present, and index 1 is the purchase page.
        if (fragmentViewPager != null && mFragments.size() == 4) {
            mCurrentPagePosition = 1;
            fragmentViewPager.setCurrentItem(1, false);
        }
    }

    /**
     * 跳转客服中心
     */
    public void jumpServiceCenter() {
        // With four pages index 2 is the service page; with any other count the call does nothing.
        if (fragmentViewPager != null && mFragments.size() == 4) {
            mCurrentPagePosition = 2;
            fragmentViewPager.setCurrentItem(2, false);
        }
    }

    /**
     * 跳转激活中心
     */
    public void jumpActivationCenter() {
        // A size of 3 means no service page, so index 1 is the purchase page.
        if (fragmentViewPager != null && mFragments.size() == 3) {
            mCurrentPagePosition = 1;
            fragmentViewPager.setCurrentItem(1, false);
        }
    }

    public void jumpPad() {
        if (fragmentViewPager != null) {
            mCurrentPagePosition = 0;
            fragmentViewPager.setCurrentItem(0, false);
        }
    }

    /**
     * 设置当前position
     *
     * @param currentPosition 位置
     */
    public void setPagerPosition(int currentPosition) {
        // Only updates the record; the pager doesn't move, but the next onPageSelected will steer
        // back to this index.
        this.mCurrentPagePosition = currentPosition;
    }

    public Fragment getPadListFragment() {
        return padListFragment;
    }

    public Fragment getPadGroupFragment(){
        return padGroupFragment;
    }

    /**
     * Rebuilds every page for the current pad display mode.
     */
    public void padListModelChange() {
        resetFragmentItem();
    }

    /**
     * 设置viewpager监听（做viewpager的控制）
     */
    private void setupViewPagerListener() {
        fragmentViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Rlog.d("main_tab", "onPageSelected: " + position);
                // Captures the clicked tab at each page selection for getTabIndexForPager.
                mCurrentPageTabPosition = mClickedTabPosition;
                int pagerIndex = mCurrentPagePosition;
                Rlog.d("main_tab", "tabIndex: " + mClickedTabPosition + ", pagerIndex=" +
                        pagerIndex);
                // Title visibility follows the clicked tab, not the page index.
                setMainTitleVisibility(mClickedTabPosition);
                // 选中页与记录的位置不一致时，回到记录的位置
                if (pagerIndex != position) {
                    Rlog.d("main_tab", "onPageSelected fragmentViewPager.setCurrentItem: " + pagerIndex);
                    // The resulting onPageSelected sees matching indexes and stops, so this cannot
                    // loop. E.g. the record is 1 and the pager lands at 2, so setCurrentItem(1)
                    // runs and the next callback gets position 1 equal to 1.
                    fragmentViewPager.setCurrentItem(pagerIndex);
                }

            }
        });
    }

    private void setMainTitleVisibility(int clickedTabIndex) {
        if (mHostActivity.fragmentViewPager == null) {
            return;
        }
        Rlog.d("main_tab_index", "setMainTitleVisibility: " + clickedTabIndex);
        // Only tab 0 shows the title bar; this method hides the ad image but never shows it again.
        if (clickedTabIndex != 0) {//非云手机tab
            mHostActivity.rlMainTitleLayout.setVisibility(View.GONE);
            mHostActivity.rlPadFiller.setVisibility(View.GONE);
            mHostActivity.mSdvAdImg.setVisibility(View.GONE);
            Rlog.d("main_tab_index", "rlMainTitleLayout: GONE");
        } else {//云手机
            Rlog.d("main_tab_index", "rlMainTitleLayout: VISIBLE");
            mHostActivity.rlMainTitleLayout.setVisibility(View.VISIBLE);
            // The filler returns only if the last showOrHidePadFiller call allowed it.
            if (padFillerShow) {
                mHostActivity.rlPadFiller.setVisibility(View.VISIBLE);
            }

        }
    }

    private void resetFragmentItem() {
        // There is nothing to rebuild before the first setup has created the list.
        if (mFragments == null) {
            Rlog.d("main_tab", "mFragments == null");
            return;
        }
        removeOldFragments();
        // removeOldFragments returns early without clearing when the activity is gone or the list
        // is empty, so the list is cleared again here.
        mFragments.clear();
        // Unlike the first setup, pages are always created anew and no service page is added, so
        // the rebuilt list holds at most three entries.
        if (mHostActivity.isPadListShowReviewModel()) {
            padGroupFragment = mHostActivity.getPadGridFragmentPresenter().newPadListFragment(mainCallBack);
            if (null != padGroupFragment) {
                Rlog.d("main_tab", "云手机:" + padGroupFragment.hashCode());
                mFragments.add(padGroupFragment);

            }
        } else {
            doOnOffPadGrid(false);
            padListFragment = mHostActivity.getPadListFragmentPresenter().newPadListFragment(mainCallBack);
            if (null != padListFragment) {
                Rlog.d("main_tab", "云手机:" + padListFragment.hashCode());
                mFragments.add(padListFragment);
            }
        }
        selectPurchaseFragment = new SelectPurchasePadFragment();
        if (null != selectPurchaseFragment) {
            Rlog.d("main_tab", "购买云手机:" + selectPurchaseFragment.hashCode());
            mFragments.add(selectPurchaseFragment);
        }

        meFragment = new MeFragment();
        Rlog.d("main_tab", "我的");
        if (null != meFragment) {
            mFragments.add(meFragment);
        }
        // The adapter is only notified here, never created, so before the first setup the rebuilt
        // list has no adapter.
        if (fragmentPagerAdapter != null) {
            Rlog.d("padListFragment", "notifyDataSetChanged");
            fragmentPagerAdapter.notifyDataSetChanged();
        }
        // The host refreshes its tab icons to match the rebuilt pages.
        mHostActivity.resetTabIcons();
    }

    /**
     * Returns the tab that was clicked at the last page selection, not the pager index.
     */
    public int getTabIndexForPager() {
        return mCurrentPageTabPosition;
    }

    private void removeOldFragments() {
        // Skips the transaction when LifeCycleChecker reports the activity as not alive.
        if (!LifeCycleChecker.isActivitySurvival(mainActivity)) {
            return;
        }
        FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
        if (fragmentManager == null || mFragments == null || mFragments.size() == 0) {
            return;
        }
        try {
            FragmentTransaction transaction =
                    fragmentManager.beginTransaction();
            // All current pages are removed in one transaction so the newly built fragments
            // replace them.
            for (Fragment fragment : mFragments) {
                transaction.remove(fragment);
            }
            // Exceptions from beginning or committing the transaction, such as a commit after
            // state has been saved, are caught and logged.
            transaction.commit();
        } catch (Exception e) {
            Rlog.e(TAG, "removeOldFragments: " + e.getMessage());
        } finally {
            // Runs whether or not the removal succeeded, leaving the list empty and the adapter
            // notified.
            mFragments.clear();
            if (fragmentPagerAdapter != null) {
                try {
                    fragmentPagerAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    Rlog.e(TAG, "removeOldFragments: " + e.getMessage());
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A one-shot step: the global flag is consumed, and the static isOneRequest lets
        // completionReadCoupon run only while it was still false.
        if (GlobalUtil.needRefreshOneRequest) {
            GlobalUtil.needRefreshOneRequest = false;
            if (!HomeActivity.isOneRequest) {
                HomeActivity.isOneRequest = true;
                mainActivity.completionReadCoupon();
            }
        }
    }
}
