package com.baidu.bcpoem.base.uibase.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * 多个请求回调控制，等N个请求回调回来才加载完成
 */
public abstract class AbstractDataLoadManager {
    // 请求总个数
    public int mRequestCount;

    public List<Boolean> requestLoadStatus;

    public AbstractDataLoadManager(int mRequestCount) {
        this.mRequestCount = mRequestCount;
        this.requestLoadStatus = new ArrayList<>();
    }

    /**
     * Records one result. Once at least mRequestCount results are in, a single false means
     * failure. For example, with a count of 2, calls with true then false give onLoadPageFailed on
     * the second call. Results are kept until a reload clears them, and every call in between
     * reports again.
     */
    public void notifySingleRequestComplete(boolean isLoadComplete) {
        requestLoadStatus.add(isLoadComplete);
        if (requestLoadStatus.size() >= mRequestCount) {
            // 请求总数均已回调回来
            for (Boolean status : requestLoadStatus) {
                if (!status) {
                    onLoadPageFailed();
                    return;
                }
            }
            onLoadPageComplete();
        }
    }

    // 重新加载本页面
    public abstract void onReloadPage();

    // 加载页面失败
    public abstract void onLoadPageFailed();

    // 加载页面完成
    public abstract void onLoadPageComplete();
}
