package com.baidu.bcpoem.base.uibase.mvp.biz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.bcpoem.base.uibase.fragment.BaseFragment;

import java.util.Collections;
import java.util.List;

/**
 * A fragment made of parts (BaseFragBizPresenter): it hands each part the fragment's lifecycle.
 */
public abstract class BaseLifeCycleFragment extends BaseFragment {
    private List<? extends BaseFragBizPresenter> presenters = Collections.emptyList();

    /** The parts of this fragment, in the order they get each callback. */
    public List<? extends BaseFragBizPresenter> getLifeCyclePresenters() {
        return Collections.emptyList();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onAttach(Context context) {
        super.onAttach(context);
        presenters = getLifeCyclePresenters();
        for (BaseFragBizPresenter p : presenters) {
            p.attachHost(this);
            p.onAttach(context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (BaseFragBizPresenter p : presenters) {
            p.onCreate(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        for (BaseFragBizPresenter p : presenters) {
            p.onCreateView(inflater, view, savedInstanceState);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (BaseFragBizPresenter p : presenters) {
            p.onViewCreated(view, savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        for (BaseFragBizPresenter p : presenters) {
            p.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (BaseFragBizPresenter p : presenters) {
            p.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (BaseFragBizPresenter p : presenters) {
            p.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (BaseFragBizPresenter p : presenters) {
            p.onStop();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        for (BaseFragBizPresenter p : presenters) {
            p.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (BaseFragBizPresenter p : presenters) {
            p.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (BaseFragBizPresenter p : presenters) {
            p.onDestroy();
        }
    }
}
