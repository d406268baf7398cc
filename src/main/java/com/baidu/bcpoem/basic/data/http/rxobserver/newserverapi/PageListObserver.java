/*
 * Extends the refresh-list observer so each successful list also notifies a PagerLoadManager about
 * the page at position, after the superclass has updated the refresh view.
 */
package com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi;

import com.andview.refreshview.XRefreshView;
import com.baidu.bcpoem.base.uibase.manager.PagerLoadManager;

import java.util.List;

public abstract class PageListObserver<T> extends RefreshListObserver<T> {

    public PagerLoadManager pagerLoadManager;
    public int position;

    public PageListObserver(String interfaceName, XRefreshView xRefreshView, PagerLoadManager pagerLoadManager, int position, Class<T> type) {
        super(interfaceName, xRefreshView, type);
        this.pagerLoadManager = pagerLoadManager;
        this.position = position;
    }

    public PageListObserver(String interfaceName, XRefreshView xRefreshView, PagerLoadManager pagerLoadManager, int position) {
        super(interfaceName, xRefreshView);
        this.pagerLoadManager = pagerLoadManager;
        this.position = position;
    }

    @Override
    public void onSuccess(List<T> list) {
        // The superclass runs first so the refresh state is settled before the pager is notified;
        // a null manager is skipped.
        super.onSuccess(list);
        if (pagerLoadManager != null) {
            pagerLoadManager.notifyLoadStatusChanged(position);
        }
    }
}
