package com.baidu.bcpoem.base.uibase.mvp.biz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;

/**
 * One part of an activity's logic. The activity (BaseMvpActivity2) lists its parts in
 * getLifeCyclePresenters and hands each its lifecycle.
 */
public class BaseActBizPresenter<A extends Activity, M extends BaseActBizModel> {
    public A mHostActivity;
    public Context mContext;
    public M mModel;

    @SuppressWarnings("unchecked")
    public void attachHost(A host) {
        mHostActivity = host;
        mContext = host;
        mModel = getBizModel();
        if (mModel != null) {
            mModel.attach(this);
        }
    }

    /** The presenter's model; none by default. */
    public M getBizModel() {
        return null;
    }

    public boolean isHostSurvival() {
        return LifeCycleChecker.isActivitySurvival(mHostActivity);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
        if (mModel != null) {
            mModel.onDestroy();
        }
    }
}
