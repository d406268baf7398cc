/*
 * Tracks page-by-page loading of data keyed by page number and reports each stage to a listener.
 * onReload clears stored pages and requests page 1, and onLoadNextPage requests the page after
 * mPageNum. The caller delivers each result with putLoadData or ends loading with loadDataFinal.
 * isLoading blocks a second request until a result arrives, and isHaveNextPage, decided by the
 * listener after each stored page, stops further requests.
 */
package com.baidu.bcpoem.basic.helper;

import android.util.SparseArray;

import com.baidu.bcpoem.libcommon.commonutil.Rlog;

/**
 * 分页加载管理器
 */
public class XRefreshLoadHelper<T> {
    public static final String TAG = "XRefreshLoadHelper";

    public XRefreshLoadListener mLoadListener;
    /**
     * Stored pages keyed by page number, starting at 1.
     */
    public SparseArray<T> mListData;
    public boolean isLoading = false;
    public boolean isHaveNextPage = true;
    /**
     * Set by loadDataFinal and cleared by a reload or a new request; onPreLoadNextPage does
     * nothing while it is set.
     */
    public boolean isLastLoadFinal = false;
    public int mPageNum = 1;
    public int mLoadPageSize;
    /**
     * The page number most recently requested; putLoadData rejects a later page that differs from
     * it.
     */
    private int mRequestPage = 1;

    public XRefreshLoadHelper(int loadPageSize, XRefreshLoadListener loadListener) {
        this.mLoadPageSize = loadPageSize;
        this.mLoadListener = loadListener;
        this.mListData = new SparseArray<>();
    }

    public SparseArray<T> getAllPageData() {
        return mListData;
    }

    public int getLoadPageSize() {
        return mLoadPageSize;
    }

    public int getPageNum() {
        return mPageNum;
    }

    public boolean isHaveNextPage() {
        return isHaveNextPage;
    }

    /**
     * 全部加载完成
     */
    public void loadDataFinal(int loadingPage) {
        // Without a listener nothing changes, and isLoading stays as it was.
        if (mLoadListener == null) {
            return;
        }
        isLoading = false;
        isLastLoadFinal = true;
        // A final signal for page 1 means the first load ended; any other page ends next-page
        // loading.
        if (1 == loadingPage) {
            mLoadListener.onLoadFinal();
        } else {
            mLoadListener.onLoadNextFinal();
        }
    }

    /**
     * 刷新数据
     */
    public synchronized void onReload() {
        // Reset makes page 1 current and drops all stored pages; a late reply for an older page
        // above 1 is then rejected because it differs from the requested page 1.
        if (mPageNum != 1) {
            mPageNum = 1;
        }
        isHaveNextPage = true;
        isLastLoadFinal = false;
        isLoading = true;
        mRequestPage = 1;
        mListData.clear();
        if (mLoadListener != null) {
            mLoadListener.onLoadPage(mPageNum);
        }
    }

    /**
     * 预加载下一页数据
     */
    public synchronized void onPreLoadNextPage() {
        // Unlike onLoadNextPage, preloading also stops after a final signal, until a reload or an
        // explicit next-page request clears it.
        if (isLoading || isLastLoadFinal) {
            return;
        }
        onLoadNextPage();
    }

    /**
     * 加载下一页数据
     */
    public synchronized void onLoadNextPage() {
        if (isLoading || !isHaveNextPage) {
            return;
        }
        isLastLoadFinal = false;
        isLoading = true;
        // The requested page is one past the current page: after page 2 is stored, this requests
        // page 3, and mPageNum advances only when putLoadData accepts it.
        mRequestPage = mPageNum + 1;
        if (mLoadListener != null) {
            mLoadListener.onLoadPage(mPageNum + 1);
            Rlog.d(TAG, "开始加载页数" + (mPageNum + 1));
        }

    }

    /**
     * 加载当前页数据
     */
    public synchronized void putLoadData(int page, T data) {
        // isLoading is cleared before validation, so a rejected page still lets a new request
        // start.
        isLoading = false;
        if (mListData != null && mLoadListener != null) {
            // A page is accepted only if it is the page last requested and the page before it is
            // stored. For example, page 3 is dropped when page 2 is missing.
            if (page > 1 && (page != mRequestPage || mListData.get(page - 1) == null)) {
                Rlog.e(TAG, "此次数据加载不合法， 页数" + page);
                return;
            }
            // Page 1 always passes the check above and becomes current.
            mPageNum = page;
            mListData.put(mPageNum, data);
            if (mPageNum == 1) {
                mLoadListener.onLoadSuccess(data);
            } else {
                mLoadListener.onLoadNextSuccess(data);
            }
            mLoadListener.onRefreshData(mListData);
            // The listener's answer decides whether later onLoadNextPage calls send a request.
            isHaveNextPage = mLoadListener.isHaveNextPage(data, mLoadPageSize);
            if (!isHaveNextPage) {
                mLoadListener.onNotHaveNextPage();
            }
        }
    }

    /**
     * 分页加载监听
     */
    public interface XRefreshLoadListener<T> {
        void onLoadPage(int pageNum);

        /**
         * 是否有下一页，如果没有下一页，加载被终止
         *
         * @param data          数据
         * @param loadPageSize 每页加载数量
         * @return 返回false, 没有下一页，加载被终止
         */
        boolean isHaveNextPage(T data, int loadPageSize);

        void onLoadSuccess(T data);

        void onLoadNextSuccess(T data);

        void onRefreshData(SparseArray<T> allData);

        void onLoadNextFinal();

        void onLoadFinal();

        /**
         * 没有下一页，加载被终止的回调
         */
        void onNotHaveNextPage();

    }
}
