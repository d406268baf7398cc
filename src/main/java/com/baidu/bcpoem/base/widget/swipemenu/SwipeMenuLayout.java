package com.baidu.bcpoem.base.widget.swipemenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A row whose first child is its content and whose second child, laid out to the right of it, is
 * a menu: swiping left past half the menu's width opens it, anything less closes it again.
 */
public class SwipeMenuLayout extends FrameLayout {

    public interface OnMenuScrollListener {
        void menuScroll(SwipeMenuLayout menuLayout, SwipeMenuView smView, int offsetX, int offsetY);
    }

    public interface OnMenuOpenChangeListener {
        void menuOpenChange(boolean open);
    }

    public static final int DEFAULT_DURATION = 200;

    public boolean swipeEnable = true;
    public boolean menuOpen;
    public OnMenuScrollListener onMenuScrollListener;
    public OnMenuOpenChangeListener onMenuOpenChangeListener;
    public float downX;
    public int downScrollX;
    public boolean dragging;
    public final int touchSlop;
    public ValueAnimator animator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    public void setOnMenuScrollListener(OnMenuScrollListener listener) {
        this.onMenuScrollListener = listener;
    }

    public void setOnMenuOpenChangeListener(OnMenuOpenChangeListener listener) {
        this.onMenuOpenChangeListener = listener;
    }

    public View getMenuView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    public int getMenuWidth() {
        View menu = getMenuView();
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View menu = getMenuView();
        if (menu != null) {
            int width = right - left;
            menu.layout(width, menu.getTop(), width + menu.getMeasuredWidth(), menu.getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable || getMenuWidth() == 0) {
            return super.onInterceptTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downScrollX = getScrollX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable || getMenuWidth() == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downScrollX = getScrollX();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollMenuTo((int) (downScrollX + downX - ev.getX()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (getScrollX() > getMenuWidth() / 2) {
                    smoothTo(getMenuWidth(), DEFAULT_DURATION);
                } else {
                    smoothTo(0, DEFAULT_DURATION);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public void scrollMenuTo(int x) {
        int clamped = Math.max(0, Math.min(getMenuWidth(), x));
        scrollTo(clamped, 0);
        if (onMenuScrollListener != null && getMenuView() instanceof SwipeMenuView) {
            onMenuScrollListener.menuScroll(this, (SwipeMenuView) getMenuView(), -clamped, 0);
        }
        boolean open = clamped > 0 && clamped == getMenuWidth();
        if (open != menuOpen) {
            menuOpen = open;
            if (onMenuOpenChangeListener != null) {
                onMenuOpenChangeListener.menuOpenChange(open);
            }
        }
    }

    public void smoothTo(int x, int duration) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getScrollX(), x);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> scrollMenuTo((Integer) a.getAnimatedValue()));
        animator.start();
    }

    public boolean isMenuOpen() {
        return menuOpen;
    }

    public boolean isRightMenuOpen() {
        return menuOpen;
    }

    public void smoothCloseMenu() {
        smoothTo(0, DEFAULT_DURATION);
    }

    public void smoothCloseMenu(int duration) {
        smoothTo(0, duration);
    }

    public void smoothCloseRightMenu() {
        smoothCloseMenu();
    }
}
