/*
 * Switches a VerticalPagerLayout between four layouts: neither panel, the manage panel only, the
 * ad panel only, or both. Each switch shows or hides the two views, turns vertical movement and
 * over-scroll on or off, and scrolls to a page. The page depends on two flags read during
 * setLayoutType, so set them first. viewPagerChanged restores the last selected index; otherwise
 * showAd picks item 1 and its absence picks item 2.
 */
package com.baidu.bcpoem.core.device.helper;

import android.view.View;

import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.leonxtp.verticalpagerlayout.VerticalPagerLayout;

/**
 * 云手机pad上下滑动容器显示状态辅助类
 */

public class PadVerticalPagerManager {
    /**
     * Values accepted by setLayoutType; any other value is stored as TYPE_NONE without changing
     * the views.
     */
    public static final int TYPE_NONE = 0;//VerticalPagerLayout显示布局
    public static final int TYPE_MANAGE = 1;
    public static final int TYPE_AD = 2;
    public static final int TYPE_ALL = 3;

    public VerticalPagerLayout mVPagerLayout;
    public int mCurrentLayoutType = TYPE_NONE;
    public View mManageView;
    public View mAdView;
    /**
     * Chooses item 1 over item 2 in scrollToTargetIndex when viewPagerChanged is false.
     */
    public boolean isShowAd = true;
    public boolean isViewPagerChanged = false;

    public int getCurrentLayoutType() {
        return mCurrentLayoutType;
    }

    public PadVerticalPagerManager(VerticalPagerLayout mVPagerLayout, View mManageView, View mAdView) {
        this.mVPagerLayout = mVPagerLayout;
        this.mManageView = mManageView;
        this.mAdView = mAdView;
    }

    /**
     * With a null pager the call is ignored and the type is not recorded. The type is stored
     * before dispatch, so getCurrentLayoutType already reports it while the show method runs.
     */
    public void setLayoutType(int type) {
        if (mVPagerLayout == null)
            return;
        Rlog.d("VerticalPagerLayout", "setLayoutType, " + type + ", mVPagerLayout:" + mVPagerLayout);
        mCurrentLayoutType = type;
        switch (mCurrentLayoutType) {
            case TYPE_MANAGE:
                showTypeManage(isViewPagerChanged);
                break;
            case TYPE_AD:
                showTypeAd(isViewPagerChanged);
                break;
            case TYPE_ALL:
                showTypeAll(isViewPagerChanged);
                break;
            case TYPE_NONE:
                showTypeNone(isViewPagerChanged);
                break;
            default:
                mCurrentLayoutType = TYPE_NONE;
                break;
        }
    }

    private void showTypeManage(boolean isViewPagerChanged) {
        Rlog.d("VerticalPagerLayout", "showTypeManage ready...");
        // Visibility is changed only from GONE to VISIBLE or the reverse; a view set to INVISIBLE
        // elsewhere is left alone in every layout.
        if (mManageView != null && mManageView.getVisibility() == View.GONE) {
            mManageView.setVisibility(View.VISIBLE);
        }

        if (mAdView != null && mAdView.getVisibility() == View.VISIBLE) {
            mAdView.setVisibility(View.GONE);
        }

        mVPagerLayout.setVerticalMoveEnabled(true);
        mVPagerLayout.setPullOverScrollEnabled(true);
        scrollToTargetIndex(isViewPagerChanged);
    }

    private void showTypeAd(boolean isViewPagerChanged) {
        Rlog.d("VerticalPagerLayout", "showTypeAd ready...");
        if (mManageView != null && mManageView.getVisibility() == View.VISIBLE) {
            mManageView.setVisibility(View.GONE);
        }

        if (mAdView != null && mAdView.getVisibility() == View.GONE) {
            mAdView.setVisibility(View.VISIBLE);
        }
        mVPagerLayout.setVerticalMoveEnabled(true);
        mVPagerLayout.setPullOverScrollEnabled(true);
        scrollToTargetIndex(isViewPagerChanged);
    }

    private void showTypeAll(boolean isViewPagerChanged) {
        Rlog.d("VerticalPagerLayout", "showTypeAll ready...mVPagerLayout.height=" + mVPagerLayout.getHeight());

        if (mManageView != null && mManageView.getVisibility() == View.GONE) {
            mManageView.setVisibility(View.VISIBLE);
        }

        if (mAdView != null && mAdView.getVisibility() == View.GONE) {
            mAdView.setVisibility(View.VISIBLE);
        }
        mVPagerLayout.setVerticalMoveEnabled(true);
        mVPagerLayout.setPullOverScrollEnabled(true);
        scrollToTargetIndex(isViewPagerChanged);
    }

    /**
     * Movement is turned off first, and the scroll is posted to run after the current message. The
     * posted code uses the parameter value from this call, not the field at run time.
     */
    private void showTypeNone(boolean isViewPagerChanged) {
        Rlog.d("VerticalPagerLayout", "showTypeNone ready...");

        if (mManageView != null && mManageView.getVisibility() == View.VISIBLE) {
            mManageView.setVisibility(View.GONE);
        }

        if (mAdView != null && mAdView.getVisibility() == View.VISIBLE) {
            mAdView.setVisibility(View.GONE);
        }

        mVPagerLayout.setPullOverScrollEnabled(false);
        mVPagerLayout.setVerticalMoveEnabled(false);
        if (mVPagerLayout != null) {
            mVPagerLayout.post(new Runnable() {
                @Override
                public void run() {
                    scrollToTargetIndex(isViewPagerChanged);
                }
            });
        }
    }

    /**
     * For example, viewPagerChanged false and showAd true scrolls to item 1; viewPagerChanged true
     * ignores showAd and returns to the last selected index.
     */
    private void scrollToTargetIndex(boolean isViewPagerChanged) {
        if (isViewPagerChanged) {
            int index = mVPagerLayout.getLastSelectedItemIndex();
            Rlog.d("VerticalPagerLayout", "scrollToTargetIndex(viewpager changed): " + index);
            mVPagerLayout.scrollToItem(index, false);
        } else if (isShowAd) {
            Rlog.d("VerticalPagerLayout", "scrollToTargetIndex(showAd) scrollToItem: 1");
            mVPagerLayout.scrollToItem(1, false);
        } else {
            Rlog.d("VerticalPagerLayout", "scrollToTargetIndex scrollToItem: 2");
            mVPagerLayout.scrollToItem(2, false);
        }
    }

    public void setShowAd(boolean showAd) {
        Rlog.d("VerticalPagerLayout", "setShowAd: " + showAd);
        isShowAd = showAd;
    }

    /**
     * Takes effect only on the next setLayoutType call.
     */
    public void setViewPagerChanged(boolean viewPagerChanged) {
        isViewPagerChanged = viewPagerChanged;
    }
}
