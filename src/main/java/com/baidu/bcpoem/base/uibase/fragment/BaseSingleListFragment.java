/*
 * Base for a plain pull-to-refresh list screen: the view fields are bound from
 * base_fragment_single_list_pull before inflateView configures them. Any refresh, automatic or
 * pulled, goes to onDataRefresh, which hides the load layout and asks the subclass for page 1 of
 * 50 items. The subclass then calls setGoneProgress to show the list or setLoadFailure to show the
 * hint overlay, which swallows touches.
 */
package com.baidu.bcpoem.base.uibase.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.baidu.bcpoem.base.R;
import com.baidu.bcpoem.base.uibase.manager.WrapContentLinearLayoutManager;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.widget.CustomGifHeader;
import com.baidu.bcpoem.base.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置业务中的列表页面
 */
public abstract class BaseSingleListFragment<T, P extends AbsPresenter> extends BaseMvpFragment<P> {
    @BindView(R.id.x_refresh_container)
    public XRefreshView mXRefreshView;
    @BindView(R.id.list)
    public RecyclerView mRecyclerView;
    @BindView(R.id.text_hint)
    public TextView mTextHintView;
    @BindView(R.id.load_layout)
    public RelativeLayout mLoadLayout;
    /**
     * Replaced by a new empty list on each inflateView, so items from an earlier view instance do
     * not carry over.
     */
    public List<T> mPageData;

    /**
     * onDataRefresh here always passes pageNum 1 and pageSize 50.
     */
    public abstract void getDataFromServer(int pageNum, int pageSize);

    @Override
    public int getContentLayoutId() {
        return R.layout.base_fragment_single_list_pull;
    }

    @SuppressLint("InflateParams")
    @Override
    public void inflateView(View rootView) {
        if (mRecyclerView != null) {
            // 设置布局管理器
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(),
                    OrientationHelper.VERTICAL, false));
            // 设置Item增加、移除动画
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        }
        CustomGifHeader customGifHeader = new CustomGifHeader(getActivity());
        // The refresh view is used without a null check, so x_refresh_container must be in the
        // layout.
        mXRefreshView.setCustomHeaderView(customGifHeader);
        // 可刷新， 会触发 onRefresh(boolean isPullDown) 执行
        mXRefreshView.setAutoRefresh(true);
        mXRefreshView.setMoveForHorizontal(true);
        mPageData = new ArrayList<>();
        // With false this does nothing unless a subclass overrides initWidgets.
        initWidgets(false);

        // isPullDown is not used; every refresh reloads the first page.
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                onDataRefresh();
            }
        });
    }

    /**
     * 初始化控件
     */
    public void initWidgets(Boolean isContainDivider) {
        // mRecyclerView is used without a null check when true is passed, so the list must already
        // be bound; a null argument throws on unboxing.
        if (isContainDivider){
            // 竖直方向的分割线
            mRecyclerView.addItemDecoration(
                    new DividerItemDecoration(getActivity(), 1));
        }
    }

    public void onDataRefresh() {
        // Hiding the overlay first clears a previous error before the new request starts.
        setLoading();
        // 第1页，每页50条
        getDataFromServer(1, 50);
    }

    /**
     * 刷新成功
     */
    public void setGoneProgress() {
        if (mLoadLayout != null){
            mLoadLayout.setVisibility(View.GONE);
            // Returning false lets touches pass through the hidden overlay.
            mLoadLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }
        if (mRecyclerView != null){
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新失败
     */
    public void setLoadFailure(String errorHintText) {
        if (mRecyclerView != null)
            mRecyclerView.setVisibility(View.GONE);
        if (mLoadLayout != null) {
            mLoadLayout.setVisibility(View.VISIBLE);
            // Returning true makes the visible overlay consume every touch.
            mLoadLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        // The hint text is set after the overlay is shown; a missing text view leaves the overlay
        // visible with its old text.
        if (mTextHintView!= null) {
            mTextHintView.setText(errorHintText);
        }
    }

    /**
     * 刷新中
     */
    public void setLoading() {
        // Only the overlay is hidden; the list stays GONE after a failure until setGoneProgress
        // makes it visible.
        if (mLoadLayout != null) {
            mLoadLayout.setVisibility(View.GONE);
        }
    }
}
