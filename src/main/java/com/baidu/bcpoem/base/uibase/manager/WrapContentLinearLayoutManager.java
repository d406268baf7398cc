/*
 * A LinearLayoutManager whose layout and scroll passes catch any Exception thrown by the base
 * implementation and log its message instead of letting it propagate. When a scroll throws, the
 * method returns 0, so RecyclerView treats the distance as unconsumed.
 */
package com.baidu.bcpoem.base.uibase.manager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // 捕获布局过程中抛出的异常，只打印不崩溃
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only Exception is caught; Errors such as OutOfMemoryError still propagate.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    // 捕获滚动过程中抛出的异常，出错时视为未滚动
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int res = 0;
        try {
            res = super.scrollVerticallyBy(dy, recycler, state);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
            // Only the vertical path also prints the stack trace; the horizontal path logs just
            // the message.
            e.printStackTrace();
        }
        return res;
    }

    // 捕获滚动过程中抛出的异常，出错时视为未滚动
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int res = 0;
        try {
            res = super.scrollHorizontallyBy(dx, recycler, state);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        return res;
    }

}
