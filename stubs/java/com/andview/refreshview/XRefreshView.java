// Stand-in for XRefreshView (the library is not served by the registry): a vertical layout that
// wraps one content view, shows a custom header while refreshing, and refreshes when the user
// pulls the content down from its top or when startRefresh is called. It loads more when the user
// drags the content up at its end, when the content scrolls to its end with auto load-more on, or
// through notifyLoadMore, and tells the list adapter's footer each load-more state: ready (and,
// without auto load-more, that a tap may load), loading, finished, complete.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.andview.refreshview.callback.IFooterCallBack;
import com.andview.refreshview.callback.IHeaderCallBack;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import androidx.recyclerview.widget.RecyclerView;

public class XRefreshView extends LinearLayout {
    private View headerView;
    private XRefreshViewListener listener;
    private final XRefreshContentView contentView = new XRefreshContentView();
    private boolean refreshing;
    private boolean loadingMore;
    private boolean autoRefresh;
    private boolean pullLoadEnable;
    private boolean autoLoadMore = true;
    private boolean hideFooterWhenComplete = true;
    private RecyclerView content;
    private IFooterCallBack footer;
    private boolean loadComplete;
    private boolean disallowIntercept;
    private int pinnedTime;
    private float downY;
    private final int touchSlop;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The callbacks; SimpleXRefreshListener leaves every one empty. */
    public interface XRefreshViewListener {
        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }

    /** The wrapped content, which can start loading more items. */
    public class XRefreshContentView {
        public void startLoadMore() {
            notifyLoadMore();
        }
    }

    public XRefreshContentView getContentView() {
        return contentView;
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void setCustomHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        if (header != null) {
            addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            header.setVisibility(GONE);
        }
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoRefresh) {
            post(this::startRefresh);
        }
    }

    public void setPinnedTime(int pinnedTime) {
        this.pinnedTime = pinnedTime;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (footer != null) {
            footer.show(enable);
        }
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void setHideFooterWhenComplete(boolean hide) {
        hideFooterWhenComplete = hide;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View last = getChildAt(getChildCount() - 1);
        if (last instanceof RecyclerView && last != content) {
            content = (RecyclerView) last;
            content.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if (autoLoadMore && dy > 0 && !view.canScrollVertically(1)) {
                        notifyLoadMore();
                    }
                }
            });
        }
        View footerView = content != null && content.getAdapter() instanceof BaseRecyclerAdapter
                ? ((BaseRecyclerAdapter<?>) content.getAdapter()).getCustomLoadMoreView() : null;
        if (footerView instanceof IFooterCallBack && footerView != footer) {
            footer = (IFooterCallBack) footerView;
            footer.show(pullLoadEnable);
            if (loadComplete) {
                footer.onStateComplete();
            } else {
                footerReady();
            }
        }
    }

    /** The footer waits for the next load; without auto load-more, a tap on it may load. */
    private void footerReady() {
        if (footer != null) {
            footer.onStateReady();
            if (!autoLoadMore) {
                footer.callWhenNotAutoLoadMore(this);
            }
        }
    }

    public void setMoveForHorizontal(boolean moveForHorizontal) {
    }

    public void disallowInterceptTouchEvent(boolean disallow) {
        disallowIntercept = disallow;
    }

    public void setLoadComplete(boolean complete) {
        loadComplete = complete;
        loadingMore = false;
        if (footer == null) {
            return;
        }
        if (complete) {
            footer.onStateComplete();
            if (hideFooterWhenComplete) {
                footer.show(false);
            }
        } else {
            footer.show(pullLoadEnable);
            footerReady();
        }
    }

    public void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        if (headerView instanceof IHeaderCallBack) {
            headerView.setVisibility(VISIBLE);
            ((IHeaderCallBack) headerView).onStateRefreshing();
        }
        if (listener != null) {
            listener.onRefresh(true);
        }
    }

    public void stopRefresh() {
        stopRefresh(true);
    }

    public void stopRefresh(boolean success) {
        refreshing = false;
        if (headerView instanceof IHeaderCallBack) {
            ((IHeaderCallBack) headerView).onStateFinish(success);
            postDelayed(() -> {
                ((IHeaderCallBack) headerView).onStateNormal();
                headerView.setVisibility(GONE);
            }, pinnedTime);
        }
    }

    public void notifyLoadMore() {
        if (!pullLoadEnable || loadComplete || loadingMore) {
            return;
        }
        loadingMore = true;
        if (footer != null) {
            footer.onStateRefreshing();
        }
        if (listener != null) {
            listener.onLoadMore(false);
        }
    }

    public void stopLoadMore() {
        loadingMore = false;
        if (footer != null) {
            footer.onStateFinish(false);
            if (!loadComplete) {
                footerReady();
            }
        }
    }

    private boolean contentAtEnd() {
        View content = getChildAt(getChildCount() - 1);
        return content != null && !content.canScrollVertically(1);
    }

    private boolean contentAtTop() {
        View content = getChildAt(getChildCount() - 1);
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (disallowIntercept || refreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return ev.getY() - downY > touchSlop && contentAtTop()
                    || downY - ev.getY() > touchSlop && contentAtEnd() && pullLoadEnable && !loadComplete;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean pulledUp = downY - ev.getY() > touchSlop && contentAtEnd();
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pulledUp && footer != null && !loadingMore && !loadComplete) {
            footer.onReleaseToLoadMore();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getY() - downY > touchSlop) {
            startRefresh();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulledUp) {
            notifyLoadMore();
        }
        return true;
    }
}
