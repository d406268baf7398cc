/*
 * Uses the root view as a ViewAnimator with three children as load states: 0 while loading, 1 on
 * failure, and 2 once content is loaded. inflateView creates an AbstractDataLoadManager that waits
 * for getRequestCount results, hooks the retry view to a reload, then calls loadPage; subclasses
 * report each request through notifySingleRequestComplete.
 */
package com.baidu.bcpoem.base.uibase.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ViewAnimator;

import com.baidu.bcpoem.base.uibase.manager.AbstractDataLoadManager;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

/**
 * 封装基于ViewAnimator加载数据的Fragment
 */
public abstract class BaseViewAnimatorFragment<P extends AbsPresenter> extends BaseMvpFragment<P> {

    public ViewAnimator viewAnimator;
    // 岔口管理
    public AbstractDataLoadManager mDataLoadManager;

    abstract public int getRefreshContainer();

    abstract public void loadPage();

    abstract public int getRequestCount();


    @SuppressLint("InflateParams")
    @Override
    public void inflateView(View customView) {
        mDataLoadManager = new AbstractDataLoadManager(getRequestCount()) {

            @Override
            public void onReloadPage() {
                viewAnimator.setDisplayedChild(0);
                // The manager keeps past results, so without clearing them an earlier failure
                // would still fail the retried page.
                requestLoadStatus.clear();
                Rlog.d("fix_bug", "BaseViewAnimatorFragment_mDataLoadManager_loadPage");
                loadPage();
            }

            @Override
            public void onLoadPageFailed() {
                viewAnimator.setDisplayedChild(1);
            }

            @Override
            public void onLoadPageComplete() {
                viewAnimator.setDisplayedChild(2);
            }
        };

        // The layout root must be a ViewAnimator; the manager's callbacks read this field, which
        // is set before loadPage runs.
        viewAnimator = (ViewAnimator) mRootView;

        // 关键：为接口数据错误的点击重新加载设置监听
        viewAnimator.findViewById(getRefreshContainer()).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Rapid repeated taps are dropped so that one burst of clicks does not start
                // several reloads.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                mDataLoadManager.onReloadPage();
            }
        });

        Rlog.d("fix_bug", "BaseViewAnimatorFragment_inflateView_loadPage");
        loadPage();
    }
}
