/*
 * Base for list screens that pair a pull-to-refresh RecyclerView with one action button;
 * subclasses supply the button label and what it does. The annotated view fields are bound before
 * inflateView runs, so inflateView can configure them directly. Any refresh, automatic or pulled,
 * goes to onDataRefresh, which hides the load layout and asks the subclass for page 1 of 50 items.
 * The subclass then reports the outcome with setGoneProgress, which shows the list, or
 * setLoadFailure, which shows a hint overlay that swallows touches.
 */
package com.baidu.bcpoem.base.uibase.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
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
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the type of the items kept in mPageData; P is the presenter type handled by
 * BaseMvpFragment.
 */
public abstract class BaseEditorListFragment<T, P extends AbsPresenter> extends BaseMvpFragment<P> {
    @BindView(R.id.btn_delete)
    public Button mBtnDelete;
    @BindView(R.id.list)
    public RecyclerView mRecyclerView;
    @BindView(R.id.x_refresh_container)
    public XRefreshView mXRefreshView;
    @BindView(R.id.text_hint)
    public TextView mTextHintView;
    @BindView(R.id.load_layout)
    public RelativeLayout mLoadLayout;
    /**
     * Replaced by a new empty list each time inflateView runs, so it is null until the view is
     * first created and loses earlier items when the view is recreated.
     */
    public List<T> mPageData;

    /**
     * Read once in inflateView as the button text; a later change to what it returns is not shown
     * until the view is inflated again.
     */
    public abstract String functionName();

    /**
     * Runs on each button click, except clicks that ClickUtil.isFastDoubleClick rejects.
     */
    public abstract void function();

    /**
     * onDataRefresh in this class only ever asks for pageNum 1 and pageSize 50.
     */
    public abstract void getDataFromServer(int pageNum, int pageSize);

    @Override
    public int getContentLayoutId() {
        return R.layout.base_fragment_editor_list;
    }

    @Override
    @SuppressLint("InflateParams")
    public void inflateView(View rootView) {
        if (mRecyclerView != null) {
            // 设置布局管理器
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(),
                    OrientationHelper.VERTICAL, false));
            // 设置Item增加、移除动画
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        }
        // The refresh view has no null check here, so the x_refresh_container view must be present
        // in the layout.
        CustomGifHeader customGifHeader = new CustomGifHeader(getActivity());
        mXRefreshView.setCustomHeaderView(customGifHeader);
        // 可刷新， 会触发 onRefresh(boolean isPullDown) 执行
        mXRefreshView.setAutoRefresh(true);
        mXRefreshView.setMoveForHorizontal(true);
        // A fresh list per inflation keeps items from an earlier view instance out of the new one.
        mPageData = new ArrayList<>();
        // With false, this class's initWidgets adds nothing; the call only matters to a subclass
        // that overrides it.
        initWidgets(false);

        // isPullDown is ignored, so pull-downs and the automatic refresh both reload page 1
        // through onDataRefresh.
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                onDataRefresh();
            }
        });
        mBtnDelete.setText(functionName());
        mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second tap within ClickUtil's window returns early, so function() runs once
                // for a quick double tap.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                function();
            }
        });
    }

    /**
     * 初始化控件
     */
    public void initWidgets(Boolean isContainDivider) {
        // isContainDivider is a boxed Boolean; passing null throws a NullPointerException when it
        // is unboxed here.
        if (isContainDivider) {
            if (mRecyclerView != null) {
                // 竖直方向的分割线
                mRecyclerView.addItemDecoration(
                        new DividerItemDecoration(getActivity(), 1));
            }
        }
    }

    /**
     * Hides the failure overlay first, so a retry does not leave an old error hint on screen while
     * data loads.
     */
    public void onDataRefresh() {
        setLoading();
        // 第1页，每页50条
        getDataFromServer(1, 50);
    }

    /**
     * 刷新成功
     */
    public void setGoneProgress() {
        // Each view is checked on its own, so a missing list still lets the overlay hide and the
        // other way round.
        if (mRecyclerView != null)
            mRecyclerView.setVisibility(View.VISIBLE);
        if (mLoadLayout != null) {
            mLoadLayout.setVisibility(View.GONE);
            // Returning false lets touches pass through the hidden overlay instead of consuming
            // them.
            mLoadLayout.setOnTouchListener(new View.OnTouchListener() {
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
        if (mRecyclerView != null)
            mRecyclerView.setVisibility(View.GONE);
        if (mTextHintView != null) {
            mTextHintView.setText(errorHintText);
        }
        if (mLoadLayout != null) {
            mLoadLayout.setVisibility(View.VISIBLE);
            // Returning true consumes every touch that lands on the overlay, so views beneath it
            // get none while the error is shown.
            mLoadLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }

    /**
     * 刷新中
     */
    public void setLoading() {
        // Only the overlay is hidden; the list keeps whatever visibility it had, so after a
        // failure it stays GONE until setGoneProgress runs.
        if (mLoadLayout != null) {
            mLoadLayout.setVisibility(View.GONE);
        }
    }
}
