/*
 * Base fragment that inflates the layout from getContentLayoutId, binds the annotated view fields
 * with ButterKnife, and only then passes the root view to inflateView, so subclasses can use bound
 * fields there. onCreate records the host activity and onDestroy sets isDestroyed; the bindings
 * are released in onDestroyView. The remaining helpers start activities, open dialogs, and finish
 * the host or set its result. The last two do nothing when the activity is null, finishing or
 * destroyed.
 */
package com.baidu.bcpoem.base.uibase.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.FragmentUtil;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {
    // 宿主Activity
    public Activity mActivity;
    // fragment Unbinder
    public Unbinder mUnbinder;
    /**
     * Holds the same object as mActivity; both stay null if getActivity() returns null in
     * onCreate.
     */
    public Context mContext;
    // 当前界面是否销毁
    public boolean isDestroyed;

    /**
     * Assigned on every onCreateView, so it refers to the current view hierarchy; subclasses read
     * it during inflateView.
     */
    public View mRootView;

    /**
     * 获取界面布局ID
     *
     * @return 布局ID
     */
    public abstract int getContentLayoutId();

    /**
     * Called once per onCreateView, after binding and before the root view is returned.
     */
    public abstract void inflateView(View rootView);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once in onCreate and kept; the helpers below that use mActivity depend on it
        // having been set.
        mActivity = getActivity();
        if (null != mActivity) {
            mContext = getActivity();
        }
        // Reset here so a fragment instance that is created again starts as not destroyed.
        isDestroyed = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 获取Fragment布局id
        mRootView = inflater.inflate(getContentLayoutId(), null);
        // Binding must happen before inflateView so the annotated fields are non-null there; the
        // layout is inflated without a parent, so the root's layout_ attributes are not resolved
        // against the container.
        mUnbinder = ButterKnife.bind(this, mRootView);
        // 初始化控件
        inflateView(mRootView);
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made by the matching onCreateView; a later onCreateView binds
        // again and stores a new Unbinder.
        mUnbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 打开一个Activity
     *
     * @param intent
     */
    public void launchActivity(Intent intent) {
        // Uses the activity captured in onCreate rather than the fragment, with no launch options.
        ContextCompat.startActivity(mActivity, intent, null);
    }

    public void launchActivity(Intent intent, View sharedElement) {
        // The transition name is read from the shared view, so that view needs a transition name
        // set for the scene transition to match.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, sharedElement,
                ViewCompat.getTransitionName(sharedElement));
        // Started through the fragment with the options as a Bundle.
        startActivity(intent, options.toBundle());
    }

    public void launchActivityForResult(Intent intent, int requestCode) {
        // Started on the activity, so the result is delivered to the activity's onActivityResult
        // rather than to this fragment.
        ActivityCompat.startActivityForResult(mActivity, intent, requestCode, null);
    }

    public void openDialog(BaseFragment fragment, BaseDialog dialog, Bundle options) {
        FragmentUtil.openDialog(fragment, dialog, options);
    }

    /**
     * 结束Activity
     */
    public void finishActivity() {
        Activity a = getActivity();
        // Finishing an activity that is already finishing or destroyed is skipped, so repeated
        // calls are harmless no-ops.
        if (null != a && !a.isFinishing()) {
            if (!a.isDestroyed()) {
                a.finish();
            }
        }
    }

    /**
     * 设置resultCode 默认无Data传递
     *
     * @param resultCode result code
     */
    public void setActivityResult(int resultCode) {
        // Passes null data, so the receiver gets only the result code.
        setActivityResult(resultCode, null);
    }

    /**
     * 设置resultCode 及附带数据
     *
     * @param resultCode result code
     * @param data       附带数据
     */
    public void setActivityResult(int resultCode, Intent data) {
        Activity a = getActivity();
        if (null != a && !a.isFinishing()) {
            // As in finishActivity, no result is set once the activity is finishing or destroyed.
            if (!a.isDestroyed()) {
                a.setResult(resultCode, data);
            }
        }
    }
}
