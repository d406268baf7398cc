/*
 * Pull-to-refresh header for XRefreshView, driven through IHeaderCallBack. Normal and ready show a
 * hint, and refreshing starts the pulse loading animation. Finish hides the hint and the loading
 * view, and shows a connection-failure message only when the refresh failed. hide and show switch
 * the whole header between GONE and VISIBLE. The int constructor sets the given background, the
 * plain one sets transparent, and the AttributeSet one leaves the background to the attributes.
 */
package com.baidu.bcpoem.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.callback.IHeaderCallBack;
import com.baidu.bcpoem.base.R;
import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;

public class CustomGifHeader extends LinearLayout implements IHeaderCallBack {
    public TextView mHintTextView;
    public TextView mConnectFailHint;
    public AVLoadingIndicatorView mLoadingView;

    public CustomGifHeader(Context context) {
        super(context);
        //默认背景色为透明
        setBackgroundColor(Color.parseColor("#00000000"));
        initView(context);
    }

    public CustomGifHeader(Context context, int backgroundColor) {
        super(context);
        setBackgroundColor(backgroundColor);
        initView(context);
    }

    public CustomGifHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.base_header_refresh_gif, this);
        mHintTextView = findViewById(R.id.gif_header_hint);
        mConnectFailHint = findViewById(R.id.connect_fail_hint);
        mLoadingView = findViewById(R.id.gif2);
    }

    @Override
    public int getHeaderHeight() {
        return getMeasuredHeight();
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY, int deltaY) {

    }

    @Override
    public void onStateFinish(boolean isSuccess) {
        // Both branches lead to hiding the loading view below, so it stays gone until
        // onStateReady.
        if (isSuccess) {
            mHintTextView.setVisibility(GONE);
            mConnectFailHint.setVisibility(GONE);
        } else {
            mConnectFailHint.setVisibility(VISIBLE);
            mConnectFailHint.setText(R.string.base_connect_to_server_fail_refresh);
            mHintTextView.setVisibility(GONE);
        }
        mLoadingView.setVisibility(GONE);
    }

    @Override
    public void onStateNormal() {
        mHintTextView.setVisibility(VISIBLE);
        mHintTextView.setText(R.string.xrefreshview_header_hint_normal);
        // The loading view stays as the previous state set it.
        mConnectFailHint.setVisibility(GONE);
    }

    @Override
    public void onStateReady() {
        mHintTextView.setVisibility(VISIBLE);
        mHintTextView.setText(R.string.xrefreshview_header_hint_ready);
        // Ready makes the indicator visible but stopped, and only onStateRefreshing starts its
        // animation.
        mLoadingView.setVisibility(VISIBLE);
        mConnectFailHint.setVisibility(GONE);
        mLoadingView.stopAnimation();
    }

    @Override
    public void onStateRefreshing() {
        mHintTextView.setVisibility(VISIBLE);
        mHintTextView.setText(R.string.xrefreshview_header_hint_refreshing);
        // The indicator named BallPulseIndicator is selected each time refreshing starts, just
        // before the animation begins.
        mLoadingView.setIndicator("BallPulseIndicator");
        mLoadingView.startAnimation();
    }

    @Override
    public void setRefreshTime(long lastRefreshTime) {
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }
}
