/*
 * Tracks, for a fixed number of pages, whether each page has loaded. Every entry of
 * mViewLoadStatus starts false, notifyLoadStatusChanged sets one to true, and nothing here sets it
 * back to false. Both methods ignore out-of-range indexes, reporting false or doing nothing. The
 * constructor also builds one AbstractDataLoadManager per page, each expecting a single result,
 * with empty callbacks, so results reported to them trigger no action.
 */
package com.baidu.bcpoem.base.uibase.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面加载状态管理者，判断页面是否加载过
 */
public class PagerLoadManager {
    public PagerLoadManager(int count) {
        mPageCount = count;
        mDataLoadManages = new AbstractDataLoadManager[mPageCount];
        for (int i = 0; i < mPageCount; i++) {
            mDataLoadManages[i] = new AbstractDataLoadManager(1) {
                @Override
                public void onReloadPage() {
                }

                @Override
                public void onLoadPageFailed() {

                }

                @Override
                public void onLoadPageComplete() {

                }
            };
        }

        // 初始化数据状态
        mViewLoadStatus = new ArrayList<Boolean>();
        for (int i = 0; i < mPageCount; i++) {
            mViewLoadStatus.add(false);
        }
    }

    // 分页数量
    public int mPageCount;

    public AbstractDataLoadManager[] mDataLoadManages;
    // 页面加载状态
    public List<Boolean> mViewLoadStatus;

    public boolean isPageLoaded(int position) {
        // 判断是否越界
        if (position >= 0 && position < mViewLoadStatus.size()) {
            return mViewLoadStatus.get(position);
        } else {
            return false;
        }
    }

    public void notifyLoadStatusChanged(int index) {
        if (index >= 0 && index < mViewLoadStatus.size()) {
            mViewLoadStatus.set(index, true);
        }
    }
}
