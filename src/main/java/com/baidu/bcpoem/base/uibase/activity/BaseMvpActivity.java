package com.baidu.bcpoem.base.uibase.activity;

import android.os.Bundle;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.IBaseView;

/**
 * An activity with one presenter (initPresenter), attached before the layout is set up.
 */
public abstract class BaseMvpActivity<P extends AbsPresenter> extends BaseLayoutActivity implements IBaseView<P> {

    public P mPresenter = null;

    public abstract P initPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setPresenter(initPresenter());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mPresenter) {
            mPresenter.detachView();
        }
        mPresenter = null;
    }

    @Override
    public void setPresenter(P presenter) {
        mPresenter = presenter;
        if (null != mPresenter) {
            mPresenter.attachView(this);
            mPresenter.initContext(this);
        }
    }

    @Override
    public void startLoad() {
        showLoading();
    }

    @Override
    public void endLoad() {
        stopLoading();
    }
}
