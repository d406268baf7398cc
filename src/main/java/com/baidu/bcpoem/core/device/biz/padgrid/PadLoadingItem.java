/*
 * Shows the list footer whose spinner, hint text and tap action follow mLoadStatus: loading, tap
 * to load the next page, or no more data. The host changes state through setLoadStatus, which
 * redraws at once; only the tap-to-load state wires a click that calls
 * PadGridCallback.loadNextPager.
 */
package com.baidu.bcpoem.core.device.biz.padgrid;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.adapter.AdapterItem;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.listener.OnNotDoubleClickListener;

/**
 * @Description:加载更多的Item
 */
public class PadLoadingItem implements AdapterItem<PadBean> {

    @BindView(R.id.footer_content)
    public RelativeLayout mFooterContentLayout;
    @BindView(R.id.loading_Bar)
    public ProgressBar mLoadingBar;
    @BindView(R.id.tv_load_hint)
    public TextView mTvLoadHint;

    /**
     * Only 1001, 1003 and 1004 change the views; any other value leaves spinner, text and listener
     * as they were.
     */
    public int mLoadStatus;
    public PadGridCallback mPadGridCallback;

    public PadLoadingItem(int loadStatus,PadGridCallback callback) {
        this.mLoadStatus = loadStatus;
        this.mPadGridCallback = callback;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.basic_footer_refresh;
    }

    @Override
    public void onUpdateViews(PadBean model, int position) {

    }

    @Override
    public void initItemViews(View itemView) {
        // initItemViews binds nothing itself, so while the fields are still null initView returns
        // at once and onSetViews draws the state later.
        initView();
    }

    @Override
    public void onSetViews() {
        initView();
    }

    private void initView() {
        if (mLoadingBar == null || mTvLoadHint == null || mFooterContentLayout == null)
            return;
        // 1001: 加载中, 1003: 点击加载下一页, 1004: 没有更多数据
        if (mLoadStatus == 1001){
            mLoadingBar.setVisibility(View.VISIBLE);
            mTvLoadHint.setText("正在努力加载");
            // Clearing the listener keeps a tap during loading from requesting the same page
            // again.
            mFooterContentLayout.setOnClickListener(null);
        }else if (mLoadStatus == 1003){
            mLoadingBar.setVisibility(View.GONE);
            mTvLoadHint.setText("点击加载更多");
            mFooterContentLayout.setOnClickListener(new OnNotDoubleClickListener() {
                @Override
                public void onNotDoubleClick(View v) {
                    // With a null callback the footer still invites a tap, but the tap does
                    // nothing.
                    if (mPadGridCallback != null){
                        mPadGridCallback.loadNextPager();
                    }
                }
            });
        }else if (mLoadStatus == 1004){
            mLoadingBar.setVisibility(View.GONE);
            mTvLoadHint.setText("我是有底线的");
            mFooterContentLayout.setOnClickListener(null);
        }
    }

    public void setLoadStatus(int loadStatus) {
        this.mLoadStatus = loadStatus;
        initView();
    }
}
