package com.baidu.bcpoem.libcommon.uiutil;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The app's dialogs: a DialogFragment that inflates getContentLayoutId, binds its views and then
 * lets the subclass read its state (initOrRestoreState), fill them (inflateView) and size its
 * window (setWindow).
 */
public abstract class BaseDialog extends DialogFragment {
    public Activity mActivity;
    public Context mContext;
    /** The inflated layout; mRootView and mContentView are the same view. */
    public View mRootView;
    public View mContentView;
    public Unbinder mUnbinder;

    public abstract int getContentLayoutId();

    /** Runs when the dialog exists, before its view is made. */
    public void initBefore() {
    }

    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    public void initOrRestoreState(Bundle savedInstanceState) {
    }

    /** Whether the dialog puts its content into a container of its own. */
    public boolean isAddContainer() {
        return false;
    }

    /** Runs in onStart, when the dialog's window exists. */
    public void setWindow() {
    }

    /** Called by a request the dialog started when it has finished. */
    public void requestComplete() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initBefore();
        int layoutId = getContentLayoutId();
        if (layoutId == 0) {
            return null;
        }
        mRootView = inflater.inflate(layoutId, container, false);
        mContentView = mRootView;
        mUnbinder = ButterKnife.bind(this, mRootView);
        // The state comes from the arguments the dialog was opened with, or from its saved state
        // when it is made again; the views are filled from it afterwards.
        initOrRestoreState(savedInstanceState != null ? savedInstanceState : getArguments());
        inflateView(inflater, container, savedInstanceState);
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        setWindow();
    }

    /**
     * Shows the dialog at once, as the app's other dialogs do: callers fill it right after show
     * returns. While the manager is already running its transactions, it shows when they end.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        try {
            manager.executePendingTransactions();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
