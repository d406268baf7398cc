/*
 * Adds pager-position reporting to the refresh observer: after a JSON success is handled, the
 * PagerLoadManager is told which page finished loading.
 */
package com.baidu.bcpoem.basic.data.http.rxobserver;

import com.andview.refreshview.XRefreshView;
import com.baidu.bcpoem.base.uibase.manager.PagerLoadManager;

import com.alibaba.fastjson.JSONObject;

/**
 * 功能：页面多个请求的回调
 */
public abstract class RxVPagerSubscribe extends RxRefreshSubscribe {

    public PagerLoadManager pagerLoadManager;
    /**
     * Passed to notifyLoadStatusChanged to say which page's load finished.
     */
    public int position;//标识所在页面的位置
    public String interfaceName;

    public RxVPagerSubscribe(String interfaceName, XRefreshView xRefreshView, PagerLoadManager pagerLoadManager
            , int position) {
        super(interfaceName, xRefreshView);
        // Only this constructor sets the field, so it stays null when built with a result name.
        this.interfaceName = interfaceName;
        this.pagerLoadManager = pagerLoadManager;
        this.position = position;
    }

    public RxVPagerSubscribe(XRefreshView refreshView, PagerLoadManager pagerLoadManager,
                             int position, String resultName) {
        super(refreshView,resultName);
        this.pagerLoadManager = pagerLoadManager;
        this.position = position;
    }

    /**
     * Only the base success path reaches here. A code-200 reply that arrives through onErrorCode
     * calls the no-argument onSuccess() instead, so the manager is not notified for it.
     */
    @Override
    public void onSuccess(JSONObject paramsObj) {
        super.onSuccess(paramsObj);
        pagerLoadManager.notifyLoadStatusChanged(position);
    }

}
