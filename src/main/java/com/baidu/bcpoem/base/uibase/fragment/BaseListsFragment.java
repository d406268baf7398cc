/*
 * Base for list screens whose view ids come from subclasses: inflateView looks up the refresh
 * view, list, prompt overlay and prompt text by those ids, configures them, and then hands the
 * root view to initView. Every refresh, automatic or pulled, calls the argument-free
 * getDataFromServer, and onDataRefresh does not call setLoading first. Subclasses report the
 * outcome through setGoneProgress, which shows the list, or setLoadFailure, which shows the prompt
 * overlay and blocks touches.
 */
package com.baidu.bcpoem.base.uibase.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.baidu.bcpoem.base.uibase.manager.WrapContentLinearLayoutManager;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.widget.CustomGifHeader;
import com.baidu.bcpoem.base.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置业务中的列表页面
 */
public abstract class BaseListsFragment<T, P extends AbsPresenter> extends BaseMvpFragment<P> {
    public RecyclerView mRecyclerView;
    public XRefreshView mXRefreshView;
    // 空视图
    public RelativeLayout mPromptView;
    public TextView mPromptText;
    /**
     * Created empty in inflateView; nothing in this class adds items to it.
     */
    public List<T> mPageData;


    /**
     * Called last in inflateView, after the views are looked up and the refresh listener is set.
     */
    public abstract void initView(View rootView);

    /**
     * 从服务端获取列表数据
     */
    public abstract void getDataFromServer();

    /**
     * The refresh view is used without a null check, so this id must resolve in the layout from
     * getContentLayoutId.
     */
    public abstract int getRefreshContainerId();

    public abstract int getListId();

    public abstract int getLoadLayoutId();

    public abstract int getTextHintId();

    @SuppressLint("InflateParams")
    @Override
    public void inflateView(View rootView) {
        // mRootView is set by BaseFragment.onCreateView just before inflateView, so it is the same
        // view as rootView.
        mXRefreshView = mRootView.findViewById(getRefreshContainerId());
        mRecyclerView = mRootView.findViewById(getListId());
        mPromptView = mRootView.findViewById(getLoadLayoutId());
        mPromptText = mRootView.findViewById(getTextHintId());
        if (mRecyclerView != null) {
            // 设置布局管理器
            mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(),
                    RecyclerView.VERTICAL,false));
            // 设置Item增加、移除动画
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        }
        mXRefreshView.setCustomHeaderView(new CustomGifHeader(getActivity()));
        mXRefreshView.setAutoRefresh(true);
        mXRefreshView.setMoveForHorizontal(true);
        mPageData = new ArrayList<>();
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh(boolean isPullDown) {
                onDataRefresh();
            }

        });

        // With false the base initWidgets does nothing; it runs before initView, so subclass setup
        // comes after it.
        initWidgets(false);

        initView(mRootView);
    }

    /**
     * 初始化控件
     */
    public void initWidgets(Boolean isContainDivider) {
        if (isContainDivider){
            // Also skips the divider while the host activity is finishing; getActivity() must not
            // be null here.
            if (mRecyclerView != null && !getActivity().isFinishing()){
                // 竖直方向的分割线
                mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
            }
        }
    }

    /**
     * Unlike the other list bases, no setLoading or page numbers; the subclass controls both.
     */
    public void onDataRefresh() {
        getDataFromServer();
    }

    /**
     * 刷新成功
     */
    public void setGoneProgress() {
        // Both views must exist; if either is null, nothing changes, including the list's
        // visibility.
        if (mRecyclerView != null && mPromptView != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mPromptView.setVisibility(View.GONE);
            // Returning false lets touches pass through the hidden prompt.
            mPromptView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }
    }

    /**
     * 刷新失败
     */
    public void setLoadFailure(String errorHintText) {
        // Sets the text, shows the prompt, hides the list and blocks touches, and only when the
        // hint text view exists.
        if (mPromptView != null) {
            if (mPromptText != null) {
                mPromptText.setText(errorHintText);
                mPromptView.setVisibility(View.VISIBLE);
                if (mRecyclerView != null) {
                    mRecyclerView.setVisibility(View.GONE);
                }
                // Returning true makes the visible prompt consume all touches.
                mPromptView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
            }
        }
    }

    /**
     * 刷新中
     */
    public void setLoading() {
        // Leaves the list's visibility unchanged, so a list hidden by setLoadFailure stays hidden
        // until setGoneProgress.
        if (mPromptView != null) {
            mPromptView.setVisibility(View.GONE);
        }
    }

}
