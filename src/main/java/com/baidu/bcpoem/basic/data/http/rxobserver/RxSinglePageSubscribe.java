/*
 * Tells a page's AbstractDataLoadManager when each request ends: true after a response has been
 * handled, and false after an error has been handled.
 */
package com.baidu.bcpoem.basic.data.http.rxobserver;

import com.baidu.bcpoem.base.uibase.manager.AbstractDataLoadManager;
import com.baidu.bcpoem.libnetwork.response.HttpResult;

/**
 * 页面多个请求订阅观察数据 基类
 */
public abstract class RxSinglePageSubscribe extends BaseJSONObserver {

    public AbstractDataLoadManager dataLoadManager;

    public RxSinglePageSubscribe(AbstractDataLoadManager dataLoadManager) {
        this.dataLoadManager = dataLoadManager;
    }

    @Override
    public void onError(Throwable e) {
        // The base handling runs first, so onFail has already run when the manager is told false.
        super.onError(e);
        dataLoadManager.notifySingleRequestComplete(false);
    }

    @Override
    public void onNext(HttpResult<String> next) {
        super.onNext(next);
        dataLoadManager.notifySingleRequestComplete(true);
    }
}
