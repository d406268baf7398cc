package com.baidu.bcpoem.base.uibase.mvp.biz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;

/**
 * One part of a fragment's logic. The fragment (BaseLifeCycleFragment) lists its parts in
 * getLifeCyclePresenters and hands each its lifecycle.
 */
public class BaseFragBizPresenter<F extends Fragment, M extends BaseFragBizModel> {
    public F mHostFragment;
    public Context mContext;
    public M mModel;

    @SuppressWarnings("unchecked")
    public void attachHost(F host) {
        mHostFragment = host;
        mContext = host.getActivity();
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
        return LifeCycleChecker.isFragmentSurvival(mHostFragment);
    }

    /** The host fragment was attached; runs after attachHost. */
    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onCreateView(LayoutInflater inflater, View rootView, Bundle savedInstanceState) {
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
        if (mModel != null) {
            mModel.onDestroy();
        }
    }
}
