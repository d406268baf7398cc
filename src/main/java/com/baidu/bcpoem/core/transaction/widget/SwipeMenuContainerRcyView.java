package com.baidu.bcpoem.core.transaction.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.baidu.bcpoem.base.widget.swipemenu.SwipeMenuLayout;

/**
 * A list of swipe-menu rows inside a pull-to-refresh parent; it can close every open row menu.
 */
public class SwipeMenuContainerRcyView extends RecyclerView {
    public XRefreshView parent;

    public SwipeMenuContainerRcyView(Context context) {
        super(context);
    }

    public SwipeMenuContainerRcyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParent(XRefreshView parent) {
        this.parent = parent;
    }

    /**
     * Closes the menu of every shown row; true when one was open.
     */
    public boolean cloneAllRightMenu() {
        boolean closed = false;
        for (int i = 0; i < getChildCount(); i++) {
            SwipeMenuLayout menuLayout = findSwipeMenu(getChildAt(i));
            if (menuLayout != null && menuLayout.isRightMenuOpen()) {
                menuLayout.smoothCloseRightMenu();
                closed = true;
            }
        }
        return closed;
    }

    public static SwipeMenuLayout findSwipeMenu(View view) {
        if (view instanceof SwipeMenuLayout) {
            return (SwipeMenuLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SwipeMenuLayout found = findSwipeMenu(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
