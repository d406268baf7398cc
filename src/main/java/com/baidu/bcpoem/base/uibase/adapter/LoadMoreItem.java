/*
 * Footer row for a paged list that shows a three-state label and can be hidden. The adapter binds
 * the view once through initItemViews and then calls onUpdateViews on each bind. loadReady,
 * loading, loadNothing, showLoadMore and hideLoadMore change the stored state and apply it at once
 * if a view is bound; otherwise onUpdateViews applies it on the next bind.
 */
package com.baidu.bcpoem.base.uibase.adapter;

import android.view.View;
import android.widget.TextView;

import com.baidu.bcpoem.base.R;

/**
 * 加载更多view
 */
public class LoadMoreItem implements AdapterItem {
    public static final int LOADING = 1;
    public static final int LOAD_NOTHING = -1;
    public static final int LOAD_READY = 0;
    public View itemView;
    public String loadText = "上拉加载更多";
    /**
     * Holds one of LOAD_READY, LOADING or LOAD_NOTHING, and starts as ready to match the initial
     * loadText.
     */
    public int status = LOAD_READY;
    public TextView tvLoadMore;
    public boolean shown = true;

    /**
     * The null check lets the state setters run before initItemViews; the stored loadText is then
     * shown by onUpdateViews.
     */
    private void setLoadText() {
        if (tvLoadMore != null) {
            tvLoadMore.setText(loadText);
        }
    }

    /**
     * 获取加载状态
     */
    public int getLoadStatus() {
        return status;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.base_item_load_more;
    }
    /**
     * 隐藏
     */
    public void hideLoadMore() {
        shown = false;
        if (itemView != null) {
            itemView.setVisibility(View.GONE);
        }
    }
    @Override
    public void initItemViews(View view) {
        itemView = view;
        tvLoadMore = view.findViewById(R.id.tv_load_more);
    }

    /**
     * 是否显示状态
     */
    public boolean isShown() {
        return shown;
    }

    /**
     * 已到底部，没有更多的数据
     */
    public void loadNothing() {
        status = LOAD_NOTHING;
        loadText = "已滑到底部~";
        setLoadText();
    }

    /**
     * 设置加载状态为上滑加载更多
     */
    public void loadReady() {
        status = LOAD_READY;
        loadText = "上拉加载更多";
        setLoadText();
    }

    /**
     * 设置加载中状态
     */
    public void loading() {
        status = LOADING;
        loadText = "加载中...";
        setLoadText();
    }

    @Override
    public void onSetViews() {
    }

    @Override
    public void onUpdateViews(Object o, int position) {
        // Re-applies the saved visibility and text on every bind, so state set while no view was
        // bound is not lost; initItemViews must have run first.
        itemView.setVisibility(shown ? View.VISIBLE : View.GONE);
        setLoadText();
    }

    /**
     * 显示
     */
    public void showLoadMore() {
        shown = true;
        if (itemView != null) {
            itemView.setVisibility(View.VISIBLE);
        }
    }
}
