package com.baidu.bcpoem.base.uibase.mvp;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A presenter of an MVP screen: holds its view while attached and the requests it started, which
 * cancelNetworkRequests and detachView dispose of.
 */
public abstract class AbsPresenter<V> {
    public V mView;
    public Context mContext;
    public CompositeDisposable mCompositeDisposable;

    public void attachView(V view) {
        mView = view;
    }

    public void initContext(Context context) {
        mContext = context;
    }

    public void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void cancelNetworkRequests() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    public void detachView() {
        cancelNetworkRequests();
        mView = null;
    }
}
