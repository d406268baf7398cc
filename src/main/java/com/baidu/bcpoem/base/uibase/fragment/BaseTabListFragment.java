/*
 * Builds a tabbed pager of pull-to-refresh lists, with one inflated content view per tab title,
 * placed in a ViewPager and linked to a tab layout when one exists. inflateView runs setup in a
 * fixed order: titles come from initTabs, then content views are inflated, then one BaseUILocker
 * per tab and a PagerLoadManager sized to the tab count are created, then the adapter is filled.
 * After that, initTabWidgets wires each refresh view to getDataFromServer, auto-refreshes tab 0,
 * and fetches a tab on selection while PagerLoadManager does not report it loaded. Subclasses
 * drive each tab's loading overlay through startLoad, setLoading, setLoadFailure and
 * setLoadSuccess, which all index into mContentViews.
 */
package com.baidu.bcpoem.base.uibase.fragment;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.andview.refreshview.XRefreshView;
import com.baidu.bcpoem.base.R;
import com.baidu.bcpoem.base.uibase.adapter.BaseTabListPagerAdapter;
import com.baidu.bcpoem.base.uibase.manager.BaseUILocker;
import com.baidu.bcpoem.base.uibase.manager.PagerLoadManager;
import com.baidu.bcpoem.base.uibase.manager.WrapContentLinearLayoutManager;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.widget.CustomGifHeader;
import com.baidu.bcpoem.base.widget.DividerItemDecoration;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTabListFragment<P extends AbsPresenter> extends BaseMvpFragment<P> {
    /**
     * One locker per tab, indexed like mTitles; this class creates them but never reads or changes
     * them.
     */
    public BaseUILocker[] mTabUILocker;
    public List<String> mTitles;

    /**
     * Read once per tab in initSingleTabWidget, so setDivider must be called before inflateView to
     * affect the lists.
     */
    public boolean fDivider = false;

    /**
     * Sized to the tab count in setUpViewPager; onPageSelected asks it whether a tab still needs
     * its data fetched.
     */
    public PagerLoadManager mPagerLoadManager;

    /**
     * One root view per tab, in the same order as mTitles; every overlay method looks up its child
     * views here by index.
     */
    public List<View> mContentViews;

    /**
     * Chooses at setup time whether each list gets a DefaultItemAnimator (true) or no item
     * animator (false).
     */
    public boolean pageSelectedNeedfresh = true;

    public abstract List<String> initTabs();

    public abstract int getViewPagerId();

    public abstract int getTabsId();

    public abstract int listLayoutId();

    public abstract void getDataFromServer(int position);

    public ViewPager viewPager;
    public RecyclerView mRecyclerView;

    public BaseTabListPagerAdapter pagerAdapter;
    /**
     * Sized to the tab count but filled by nothing here; onPageSelected only changes selection
     * state when the chosen entry is non-null.
     */
    public View[] tabView;

    @Override
    public void cancelRequests() {
        super.cancelRequests();
        // Detaching the refresh listeners means a later pull on any tab no longer reaches
        // getDataFromServer after requests are cancelled.
        clearRefreshListeners();
    }

    private void clearRefreshListeners() {
        if (mContentViews != null) {
            for (int i = 0; i < mContentViews.size(); i++) {
                View v = mContentViews.get(i);
                if (v != null) {
                    XRefreshView refreshView = (XRefreshView) v.findViewById(R.id.x_refresh_container);
                    if (refreshView != null) {
                        refreshView.setXRefreshViewListener(null);
                    }
                }
            }
        }
    }

    @Override
    public void inflateView(View customView) {
        Rlog.d("gameFragment", "inflateView");
        setUpViewPager();
    }

    private void setUpViewPager() {
        viewPager = (ViewPager) mRootView.findViewById(getViewPagerId());
        XTabLayout tabs = (XTabLayout) mRootView.findViewById(getTabsId());
        pagerAdapter = new BaseTabListPagerAdapter();

        mTitles = initTabs();
        // initTabs must run first, because both this array and inflateTabViews size themselves
        // from mTitles.
        tabView = new View[mTitles.size()];

        inflateTabViews();

        // 初始化各个页面的锁
        mTabUILocker = new BaseUILocker[mTitles.size()];
        for (int i = 0; i < mTitles.size(); i++) {
            mTabUILocker[i] = new BaseUILocker();
        }
        // 初始化分页控制器
        mPagerLoadManager = new PagerLoadManager(mTitles.size());

        // Relies on inflateTabViews having added at least mTitles.size() views; an override of
        // inflateSingleTabView that adds nothing makes get(i) throw here.
        for (int i = 0; i < mTitles.size(); i++) {
            pagerAdapter.addView(mContentViews.get(i), mTitles.get(i));
        }

        viewPager.setAdapter(pagerAdapter);

        // 将TabLayout和ViewPager关联起来。
        if (tabs != null) {
            // Without a tab layout in the root view, the pager still works, just without a linked
            // tab strip.
            tabs.setxTabDisplayNum(mTitles.size());
            tabs.setupWithViewPager(viewPager);
        }

        // Must follow setAdapter, because initTabWidgets calls setCurrentItem on the pager.
        initTabWidgets();
    }

    public void inflateSingleTabView(int index) {
        // Overrides must add exactly one view per call, since index i of mContentViews is later
        // paired with title i.
        mContentViews.add(LayoutInflater.from(getActivity()).inflate(listLayoutId(), null));
    }

    public void inflateTabViews() {
        mContentViews = new ArrayList<>();
        for (int i = 0; i < mTitles.size(); i++) {
            inflateSingleTabView(i);
        }
    }


    public void setDivider(boolean fDivider) {
        this.fDivider = fDivider;
    }


    /**
     * 供子类重写此方法，额外做一些事情
     */
    public void runningDoSomeThingOnPageSelected(int position) {

    }

    public void initSingleTabWidget(int index) {
        // The list layout must contain a RecyclerView with id list, or the setLayoutManager call
        // below fails on null.
        RecyclerView recyclerView = (RecyclerView) mContentViews.get(index).findViewById(R.id.list);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Each call adds another decoration, so calling this twice for one tab would draw two
        // dividers.
        if (fDivider)
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));

        if (pageSelectedNeedfresh) {
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        } else {
            recyclerView.setItemAnimator(null);
        }
    }

    public void initTabWidgets() {
        Rlog.d("gameFragment", "initTabWidgets");
        for (int i = 0; i < mContentViews.size(); i++) {
            // Every content view must contain x_refresh_container; finalI captures the tab index,
            // so a pull on tab 2 fetches data for tab 2.
            final XRefreshView xRefreshView = mContentViews.get(i).findViewById(R.id.x_refresh_container);
            xRefreshView.setCustomHeaderView(new CustomGifHeader(getActivity()));
            xRefreshView.setMoveForHorizontal(true);
            final int finalI = i;
            // 设置下拉刷新回调
            xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

                @Override
                public void onRefresh(boolean isPullDown) {
                    Rlog.d("gameFragment", "onRefresh:" + isPullDown);
                    getDataFromServer(finalI);
                }


            });
            initSingleTabWidget(i);
        }

        // With zero tabs, the first tab is neither selected nor auto-refreshed.
        if (mContentViews.size() > 0) {
            viewPager.setCurrentItem(0);
            XRefreshView xRefreshView = mContentViews.get(0)
                    .findViewById(R.id.x_refresh_container);
            Rlog.d("gameFragment", "  xRefreshView.setAutoRefresh(true);");
            xRefreshView.setAutoRefresh(true);
        }

        // 添加页面切换监听，用于获取页面数据
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                setPageSelected(position);

                // Every tab view is deselected first, so that only the chosen tab ends up
                // selected.
                if (tabView[position] != null) {
                    for (View v : tabView) {
                        if (v != null) {
                            v.setSelected(false);
                        }
                    }
                    tabView[position].setSelected(true);
                }

                runningDoSomeThingOnPageSelected(position);
                // Nothing in this class marks a page loaded, so until
                // notifyLoadStatusChanged(position) is called, every selection of that page
                // fetches again.
                if (!mPagerLoadManager.isPageLoaded(position)) {
                    // 如果本tab页未加载过，则去拉取本页面的数据
                    mContentViews.get(position).findViewById(R.id.x_refresh_container).post(new Runnable() {
                        @Override
                        public void run() {
                            getDataFromServer(position);
                        }
                    });
                }
            }

        });

    }


    /**
     * 以下是分页UI设置方法
     */

    // 页面正在加载
    public void startLoad(int index) {
        // Calls made before setup or with an out-of-range index are ignored.
        if (mContentViews == null || mContentViews.size() <= index || index < 0) {
            return;
        }
        ViewGroup old = mContentViews.get(index).findViewById(R.id.list);
        if (old != null) {
            old.setVisibility(View.GONE);
        }
        RelativeLayout load = mContentViews.get(index).findViewById(R.id.load_layout);
        if (load == null) {
            return;
        }
        load.setVisibility(View.VISIBLE);
        TextView tv = mContentViews.get(index).findViewById(R.id.text_hint);
        if (tv != null) {
            tv.setText("正在加载……");
        }
    }

    // 页面数据正在加载
    public void setLoading(int index) {
        if (mContentViews == null || mContentViews.size() <= index || index < 0) {
            return;
        }
        // Only the overlay is hidden; a list hidden by startLoad stays hidden until
        // setLoadSuccess.
        RelativeLayout load = mContentViews.get(index).findViewById(R.id.load_layout);
        if (load == null) {
            return;
        }
        load.setVisibility(View.GONE);
    }

    // 设置加载失败
    public void setLoadFailure(int index, String hint) {
        if (mContentViews == null || mContentViews.size() <= index || index < 0) {
            return;
        }
        ViewGroup old = mContentViews.get(index).findViewById(R.id.list);
        if (old != null) {
            old.setVisibility(View.GONE);
        }
        RelativeLayout load = mContentViews.get(index).findViewById(R.id.load_layout);
        if (load != null) {
            load.setVisibility(View.VISIBLE);
            // Returning true consumes every touch on the failure overlay, so nothing under it
            // receives touches.
            load.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        TextView tv = mContentViews.get(index).findViewById(R.id.text_hint);
        if (tv != null) {
            tv.setText(hint);
        }
    }

    // 页面请求成功
    public void setLoadSuccess(int index) {
        if (mContentViews == null || mContentViews.size() <= index || index < 0) {
            return;
        }
        RelativeLayout load = mContentViews.get(index).findViewById(R.id.load_layout);
        if (load != null) {
            load.setVisibility(View.GONE);
            // Replaces the failure overlay's consuming listener with one that lets touches pass
            // through.
            load.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }

        ViewGroup old = mContentViews.get(index).findViewById(R.id.list);
        if (old != null) {
            old.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hook that runs first in onPageSelected, before tab highlighting and the load check.
     */
    public void setPageSelected(int position) {

    }

    /**
     * Only tabs set up after this call pick up the new value.
     */
    public void setPageSelectedNeedFresh(boolean needFresh) {
        pageSelectedNeedfresh = needFresh;
    }
}
