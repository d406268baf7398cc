/*
 * Load-more footer for XRefreshView with a progress bar and a hint line. Each IFooterCallBack
 * state sets the hint, and the progress bar shows only while refreshing. With auto load-more off,
 * callWhenNotAutoLoadMore turns the hint into a tap target that asks the refresh view to load
 * more. show collapses the content row to height 0 and restores it with WRAP_CONTENT. showing
 * starts true, matching the inflated layout.
 */
package com.baidu.bcpoem.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.callback.IFooterCallBack;
import com.baidu.bcpoem.base.R;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

public class CustomGifFooter extends LinearLayout implements IFooterCallBack {

    public static final String TAG = "CustomGifFooter";

    /**
     * This is the inner content row whose height show toggles, not the inflated root.
     */
    public RelativeLayout mContentView;
    public ProgressBar mProgressBar;
    public TextView mHintTextView;

    public boolean showing = true;

    public CustomGifFooter(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#00000000"));
        initView(context);
    }

    private void initView(Context context) {
        // The local variable shadows the field. With this as root the inflater returns the footer
        // itself, and the field is then set to the inner content row.
        ViewGroup mContentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.base_footer_refresh, this);
        mContentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.mContentView = mContentView.findViewById(R.id.xrefreshview_footer_content);
        mHintTextView = findViewById(R.id.tv_footer_hint);
        mProgressBar = findViewById(R.id.progressBar);
    }

    @Override
    public void callWhenNotAutoLoadMore(final XRefreshView xRefreshView) {
        //不自动加载更多时，显示点击加载更多
        Rlog.d(TAG, "callWhenNotAutoLoadMore");
        mHintTextView.setText("点击加载更多");
        mProgressBar.setVisibility(GONE);
        mHintTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is handed to the refresh view rather than starting a load here.
                xRefreshView.notifyLoadMore();
            }
        });
    }

    @Override
    public int getFooterHeight() {
        return getMeasuredHeight();
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void onReleaseToLoadMore() {
        Rlog.d(TAG, "onReleaseToLoadMore");
    }

    @Override
    public void onStateComplete() {
        mProgressBar.setVisibility(GONE);
        mHintTextView.setText("我是有底线的");
        Rlog.d(TAG, "onStateComplete ");
    }

    @Override
    public void onStateFinish(boolean hidefooter) {
        mHintTextView.setText("点击加载更多");
        mProgressBar.setVisibility(GONE);
    }

    @Override
    public void onStateReady() {
        mHintTextView.setText("下拉加载更多");
        mProgressBar.setVisibility(GONE);
        Rlog.d(TAG, "onStateReady ");
    }

    @Override
    public void onStateRefreshing() {
        Rlog.d(TAG, "onStateRefreshing");
        mProgressBar.setVisibility(VISIBLE);
        mHintTextView.setText("正在努力加载");
        // Re-expands the row in case an earlier show(false) collapsed it, so the progress bar can
        // be seen.
        show(true);
    }


    @Override
    public void show(boolean show) {
        // An unchanged state returns early and triggers no layout pass.
        if (show == this.showing) {
            return;
        }
        this.showing = show;
        LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
        lp.height = show ? LayoutParams.WRAP_CONTENT : 0;
        mContentView.setLayoutParams(lp);
    }

}
