/*
 * Shows a paged list of activation-code log entries with pull-to-refresh and automatic load-more.
 * A pull-down resets pageNo to 1 and requests the first page. Reaching the end increments pageNo
 * and requests the next page. Results come back through getActiveLogListSuccess or
 * getActiveLogListErrorCode. addData uses pageNo to choose between replacing the list, or showing
 * an empty hint, and appending to it. pageNo is the shared state that every step reads, and a
 * failed later page rolls it back.
 */
package com.baidu.bcpoem.core.transaction.biz.loglist;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.andview.refreshview.XRefreshView;
import com.baidu.bcpoem.base.uibase.manager.WrapContentLinearLayoutManager;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.base.widget.CustomGifHeader;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.transaction.activity.ActiveLogListActivity;
import com.baidu.bcpoem.core.transaction.adapter.ActiveListAdapter;
import com.baidu.bcpoem.core.transaction.bean.ActiveLogBean;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class ActiveLogListPresenter extends BaseActBizPresenter<ActiveLogListActivity, ActiveLogListModel> {
    /**
     * One-based page counter. Refresh sets it to 1, load-more increments it before the request,
     * and a failed later page decrements it, so the next load-more asks for the same page again.
     */
    public int pageNo = 1;
    /**
     * Page size sent with each request. A response shorter than this is treated as the last page.
     */
    public final int pageSize = 15;
    public ActiveListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStyle();
        initAdapter();
        // Pull-down maps to a first-page refresh, and load-more maps to the next page.
        mHostActivity.mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                onDataRefresh();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                onDataLoadMore();
            }
        });
    }

    private void initAdapter() {
        // Starts empty; rows arrive only through addData.
        mAdapter = new ActiveListAdapter(mHostActivity, new ArrayList<>());
        mHostActivity.mRecyclerView.setAdapter(mAdapter);
    }

    private void initStyle() {
        if (mHostActivity.mRecyclerView != null) {
            mHostActivity.mRecyclerView.setHasFixedSize(true);
            mHostActivity.mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mHostActivity, LinearLayoutManager.VERTICAL, false));
            mHostActivity.mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        }
        CustomGifHeader mGifCustomHeaderView = new CustomGifHeader(mHostActivity);
        //设置刷新头
        mHostActivity.mXRefreshView.setCustomHeaderView(mGifCustomHeaderView);
        //首次自动刷新
        mHostActivity.mXRefreshView.setAutoRefresh(true);
        // Load-more fires on its own at the list end, and the footer stays visible once everything
        // is loaded.
        mHostActivity.mXRefreshView.setMoveForHorizontal(true);
        mHostActivity.mXRefreshView.setAutoLoadMore(true);
        mHostActivity.mXRefreshView.setPullLoadEnable(true);
        mHostActivity.mXRefreshView.setHideFooterWhenComplete(false);
    }

    /**
     * 刷新数据
     */
    private void onDataRefresh() {
        // 获取数据
        if (mModel != null) {
            // Resetting before the request makes addData treat the response as page 1 and replace
            // the rows.
            pageNo = 1 ;
            mModel.userActivationCodeLog(pageNo , pageSize);
        }
    }

    /**
     * 加载更多数据
     */
    private void onDataLoadMore() {
        if (mModel != null) {
            // Advanced before the request; setLoadFailure undoes this if the page fails.
            pageNo++;
            mModel.userActivationCodeLog(pageNo, pageSize);
        }
    }

    /**
     * add数据
     *
     * @param list 数据集合
     */
    private void addData(List<ActiveLogBean> list) {
        // First page: a full page of 15 leaves load-more open, while 8 items or a null list marks
        // loading complete.
        if (pageNo == 1) {
            if (mHostActivity.mXRefreshView != null) {
                final boolean isLoadComplete = list == null || list.size() < pageSize;
                // The load-complete flag is applied after a 1000 ms delay rather than at once.
                mHostActivity.mXRefreshView.postDelayed(() -> mHostActivity.mXRefreshView.setLoadComplete(isLoadComplete), 1000L);
            }

            // A null or empty first page goes through setLoadFailure, which at pageNo 1 hides the
            // list and shows the empty hint.
            if (null == list || list.size() == 0) {
                setLoadFailure(mHostActivity.getResources().getString(R.string.transaction_active_list_empty_hint));
            } else {
                setGoneProgress();
                if (mAdapter != null) {
                    mAdapter.setData(list);
                    mAdapter.notifyDataSetChanged();
                }
            }
            // Ends the pull-down animation in both the empty and non-empty cases.
            mHostActivity.mXRefreshView.stopRefresh();
        } else {
            if (mAdapter != null && list != null && list.size() > 0) {
                mAdapter.addData(list);
                mAdapter.notifyDataSetChanged();
            }
            // Runs even when nothing was appended, so a null or empty later page also marks
            // loading complete.
            loadMoreComplete(list);
        }
    }

    /**
     * 加载更多完成，使状态恢复
     */
    private void loadMoreComplete(List<ActiveLogBean> list) {
        if (mHostActivity.mXRefreshView != null) {
            // A full page means more may follow. For example, page 3 returning 15 items only stops
            // the footer, while 4 items ends paging.
            if (list != null && list.size() >= pageSize) {
                mHostActivity.mXRefreshView.stopLoadMore();
            } else {
                mHostActivity.mXRefreshView.setLoadComplete(true);
            }
        }
    }

    @Override
    public ActiveLogListModel getBizModel() {
        return new ActiveLogListModel();
    }

    public void getActiveLogListSuccess(List<ActiveLogBean> beans) {
        addData(beans);
    }

    /**
     * Either a refresh or a load-more may be in flight, so both are stopped after the failure UI
     * is shown.
     */
    public void getActiveLogListErrorCode(String errMsg) {
        setLoadFailure(errMsg);
        ToastHelper.show(errMsg);
        mHostActivity.mXRefreshView.stopRefresh(false);
        mHostActivity.mXRefreshView.stopLoadMore();
    }

    /**
     * 数据加载失败
     *
     * @param hint 提示语
     */
    public void setLoadFailure(String hint) {
        // On page 1 the list is swapped for the hint layout. On later pages the rows already
        // loaded stay, and only the load-more footer shows the fault.
        if (pageNo == 1) {
            if (mHostActivity.mRecyclerView != null) {
                mHostActivity.mRecyclerView.setVisibility(View.GONE);
            }
            if (mHostActivity.mLoadLayout != null) {
                mHostActivity.mLoadLayout.setVisibility(View.VISIBLE);
                // Returning true consumes every touch on the overlay while it is shown.
                mHostActivity.mLoadLayout.setOnTouchListener((v1, event1) -> true);
            }
            if (mHostActivity.mTextHintView != null) {
                mHostActivity.mTextHintView.setText(hint);
            }

        } else {
            pageNo--;
            if (mAdapter != null) {
                mAdapter.showLoadMoreFault();
            }
        }
    }

    public void setGoneProgress() {
        if (mHostActivity.mLoadLayout != null) {
            mHostActivity.mLoadLayout.setVisibility(View.GONE);
            // Returning false lets touches pass through again once the overlay is hidden.
            mHostActivity.mLoadLayout.setOnTouchListener((v1, event1) -> false);
        }
        if (mHostActivity.mRecyclerView != null) {
            mHostActivity.mRecyclerView.setVisibility(View.VISIBLE);
        }
    }
}
