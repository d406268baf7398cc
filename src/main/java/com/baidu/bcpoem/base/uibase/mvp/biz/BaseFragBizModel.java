package com.baidu.bcpoem.base.uibase.mvp.biz;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The model of one fragment presenter: it makes the presenter's requests and keeps them until
 * the presenter is destroyed.
 */
public class BaseFragBizModel<P extends BaseFragBizPresenter> {
    public P mPresenter;
    public Context mContext;
    public CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public void attach(P presenter) {
        mPresenter = presenter;
        mContext = presenter.mContext;
    }

    public void addSubscribe(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    /**
     * Disposes of one request and forgets it.
     */
    public void removeSubscribe(Disposable disposable) {
        mCompositeDisposable.remove(disposable);
    }

    public void onDestroy() {
        mCompositeDisposable.clear();
        mPresenter = null;
    }
}
