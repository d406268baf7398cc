package com.baidu.bcpoem.base.uibase.mvp.biz;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.bcpoem.base.uibase.activity.BaseMvpActivity;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;

import java.util.Collections;
import java.util.List;

/**
 * An activity made of parts (BaseActBizPresenter): after its layout is bound it hands each part
 * the activity's lifecycle, in the order getLifeCyclePresenters lists them.
 */
public abstract class BaseMvpActivity2<P extends AbsPresenter> extends BaseMvpActivity<P> {
    private List<? extends BaseActBizPresenter> presenters = Collections.emptyList();

    public List<? extends BaseActBizPresenter> getLifeCyclePresenters() {
        return Collections.emptyList();
    }

    /** The parts do the work, so an activity of this kind needs no presenter of its own. */
    @Override
    public P initPresenter() {
        return null;
    }

    /** Runs after the layout is bound and before the parts are created. */
    public void onBeforePresentersCreate() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBeforePresentersCreate();
        presenters = getLifeCyclePresenters();
        for (BaseActBizPresenter p : presenters) {
            p.attachHost(this);
        }
        for (BaseActBizPresenter p : presenters) {
            p.onCreate(savedInstanceState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (BaseActBizPresenter p : presenters) {
            p.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (BaseActBizPresenter p : presenters) {
            p.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (BaseActBizPresenter p : presenters) {
            p.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (BaseActBizPresenter p : presenters) {
            p.onStop();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for (BaseActBizPresenter p : presenters) {
            p.onNewIntent(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (BaseActBizPresenter p : presenters) {
            p.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        for (BaseActBizPresenter p : presenters) {
            p.onDestroy();
        }
        super.onDestroy();
    }
}
