/*
 * Base for a function's network layer. It keeps a back reference to its function and that
 * function's context, collects RxJava subscriptions lazily in one CompositeDisposable, and on
 * onDestroy disposes them all and drops both references.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.managepanel.functions.abs;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseFuncModel<F extends BaseManageFunc> {

    public CompositeDisposable mCompositeDisposable;
    public Context mContext;

    public F mManageFuc;

    public void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public BaseFuncModel(F manageFuc) {
        mManageFuc = manageFuc;
        // The context comes from the function, so the function's constructor must set it before
        // the model is built.
        mContext = mManageFuc.getContext();
    }

    public void onDestroy() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        mManageFuc = null;
        mContext = null;
    }
}
