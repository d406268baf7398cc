/*
 * Reports completion of a page's single request to an AbstractDataLoadManager. After the parent
 * observer's own handling, onNext signals true and onError signals false through
 * notifySingleRequestComplete.
 */
package com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi;

import com.baidu.bcpoem.base.uibase.manager.AbstractDataLoadManager;
import com.baidu.bcpoem.libnetwork.response.HttpResult;

/**
 * 单页面单请求完成回调
 *
 * */
public abstract class SinglePageObserver<T> extends ObjectObserver<T> {
    public AbstractDataLoadManager dataLoadManager;

    public SinglePageObserver(String beanName, AbstractDataLoadManager dataLoadManager) {
        super(beanName);
        this.dataLoadManager = dataLoadManager;
    }

    public SinglePageObserver(String beanName, AbstractDataLoadManager dataLoadManager, Class<T> tClass) {
        super(beanName, tClass);
        this.dataLoadManager = dataLoadManager;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // dataLoadManager is dereferenced without a check, so it must be non-null whenever an
        // error or result arrives.
        dataLoadManager.notifySingleRequestComplete(false);
    }

    @Override
    public void onNext(HttpResult<String> o) {
        super.onNext(o);
        dataLoadManager.notifySingleRequestComplete(true);
    }
}
