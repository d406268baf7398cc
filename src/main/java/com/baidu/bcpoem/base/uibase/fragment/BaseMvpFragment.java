/*
 * Adds a presenter to BaseFragment: on attach the presenter from initPresenter is stored, attached
 * to this fragment as its view and given the activity as context, and on destroy it is detached
 * and dropped. startLoad and endLoad are empty implementations of IBaseView that subclasses can
 * override.
 */
package com.baidu.bcpoem.base.uibase.fragment;

import android.content.Context;
import android.os.Bundle;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.FragmentUtil;

/**
 * MVP模式 xxxFragment的基类
 */
public abstract class BaseMvpFragment<P extends AbsPresenter> extends BaseFragment implements IBaseView<P> {

    /**
     * Null before onAttach, after onDestroy, and whenever initPresenter returns null.
     */
    public P mPresenter = null;

    /**
     * 取消所有的网络请求
     */
    public void cancelRequests() {
        if (mPresenter != null) {
            // Does nothing when there is no presenter.
            mPresenter.cancelNetworkRequests();
        }
    }

    @Override
    public void onAttach(Context context) {
        // The presenter is set up after super.onAttach, so getActivity() already returns the host
        // when initContext runs.
        super.onAttach(context);
        // 初始化 Presenter
        setPresenter(initPresenter());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detached only if one was created; the field is cleared in either case.
        if (null != mPresenter) {
            mPresenter.detachView();
        }
        mPresenter = null;
    }

    @Override
    public void startLoad() {

    }

    @Override
    public void endLoad() {

    }

    @Override
    public void setPresenter(P presenter) {
        mPresenter = initPresenter();
        if (null != mPresenter) {
            // The view is attached before the context is passed in.
            mPresenter.attachView(this);
            mPresenter.initContext(getActivity());
        }
    }

    public void openDialog(BaseMvpFragment fragment, BaseDialog dialog, Bundle options) {
        FragmentUtil.openDialog(fragment, dialog, options);
    }
    /**
     * May return null; every use of mPresenter here checks for that.
     */
    public abstract P initPresenter();
}
