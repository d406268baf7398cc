/*
 * Load-more footer for XRefreshView. Each IFooterCallBack state method writes its message into one
 * TextView and makes it visible. The messages are public fields with setters, so callers can
 * replace them before their state is reached. show sets the inner content to 57 dp or 0, and
 * isShow records the last value so repeated calls do nothing. showLoadMoreFault makes the text
 * clickable for the retry listener installed in callWhenNotAutoLoadMore.
 */
package com.baidu.bcpoem.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.callback.IFooterCallBack;
import com.baidu.bcpoem.base.R;
import com.baidu.bcpoem.libcommon.commonutil.DpToPxUtil;

/**
 * 自定义Footer
 */
public class CustomFooter extends LinearLayout implements IFooterCallBack {
    public View llContent;
    public TextView tvFootText;
    /**
     * Starts false, so a first show(false) returns without touching the layout.
     */
    public boolean isShow;
    public String loadMoreReady = "上拉加载更多";
    public String loading = "正在加载中，请稍等片刻";
    public String loadMoreFault = "加载失败，请点击刷新重试";
    public String loadMoreComplete = "我是有底线的";

    public CustomFooter(Context context) {
        super(context);
        initView(context);
    }

    public CustomFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout and returns the footer itself, so these
        // params apply to the footer.
        ViewGroup mContentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.base_footer_load_more_gif, this);
        mContentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tvFootText = findViewById(R.id.tv_footer_text);
        llContent = findViewById(R.id.ll_content);
        setOrientation(VERTICAL);
    }

    public void setLoading(String loading) {
        this.loading = loading;
    }

    public void setLoadMoreFault(String loadMoreFault) {
        this.loadMoreFault = loadMoreFault;
    }

    public void setLoadMoreComplete(String loadMoreComplete) {
        this.loadMoreComplete = loadMoreComplete;
    }

    public void setLoadMoreReady(String loadMoreReady) {
        this.loadMoreReady = loadMoreReady;
    }

    @Override
    public void callWhenNotAutoLoadMore(final XRefreshView xRefreshView) {
        tvFootText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // On tap, the current load-more is stopped before the content view starts a new
                // one.
                xRefreshView.stopLoadMore();
                xRefreshView.getContentView().startLoadMore();
            }
        });
    }

    @Override
    public int getFooterHeight() {
        // This is zero until the footer has been measured.
        return getMeasuredHeight();
    }

    @Override
    public boolean isShowing() {
        return isShow;
    }

    @Override
    public void onReleaseToLoadMore() {
        tvFootText.setText("松开手指即可加载更多");
        // Each state method turns clicks off, and only showLoadMoreFault turns them back on.
        tvFootText.setClickable(false);
        tvFootText.setVisibility(VISIBLE);
    }

    @Override
    public void onStateComplete() {
        tvFootText.setText(loadMoreComplete);
        tvFootText.setClickable(false);
        tvFootText.setVisibility(VISIBLE);
    }

    /**
     * Nothing changes on finish, so the text keeps the last state's message.
     */
    @Override
    public void onStateFinish(boolean hidefooter) {
    }

    @Override
    public void onStateReady() {
        tvFootText.setText(loadMoreReady);
        tvFootText.setClickable(false);
        tvFootText.setVisibility(VISIBLE);
    }

    @Override
    public void onStateRefreshing() {
        tvFootText.setText(loading);
        tvFootText.setClickable(false);
        tvFootText.setVisibility(VISIBLE);
    }

    @Override
    public void show(boolean show) {
        if (show == isShow) {
            return;
        }
        isShow = show;
        LayoutParams lp = (LayoutParams) llContent.getLayoutParams();
        // llContent is 57 dp tall when shown and collapsed to 0 when hidden.
        lp.height = show ? DpToPxUtil.dip2px(getContext(), 57) : 0;
        llContent.setLayoutParams(lp);
    }

    /**
     * 显示加载更多失败
     */
    public void showLoadMoreFault() {
        tvFootText.setText(loadMoreFault);
        // Visibility stays as the previous state set it.
        tvFootText.setClickable(true);
    }
}
