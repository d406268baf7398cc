/*
 * Base for one panel action. The constructor takes the host fragment and its context from the
 * listener, subclasses implement onFunctionCall and may attach a BaseFuncModel through setModel,
 * and onDestroy tears down the model before clearing every reference.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.managepanel.functions.abs;

import android.content.Context;

import com.baidu.bcpoem.base.uibase.fragment.BaseFragment;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.core.device.helper.PadManageListener;

public abstract class BaseManageFunc<M extends BaseFuncModel> {

    public PadManageListener mPadManageListener;
    public BaseFragment mHostFragment;

    public M mBizModel;

    public Context mContext;

    public BaseManageFunc(PadManageListener padManageListener) {
        mPadManageListener = padManageListener;
        // With a null listener the fragment and context stay null, and isHostSurvival reports
        // false.
        if (mPadManageListener != null) {
            mHostFragment = mPadManageListener.getFragment();
            mContext = mPadManageListener.getFragment().getContext();
        }
    }

    public void setModel(M model) {
        mBizModel = model;
    }

    public boolean isHostSurvival() {
        if (mPadManageListener == null) {
            return false;
        } else {
            return mPadManageListener.isHostSurvival();
        }
    }

    public abstract void onFunctionCall(PadBean mCurrentPad);

    public Context getContext() {
        return mContext;
    }

    /**
     * After this call isHostSurvival returns false, because the listener is gone.
     */
    public void onDestroy() {
        if (mBizModel != null) {
            mBizModel.onDestroy();
        }
        mPadManageListener = null;
        mHostFragment = null;
        mContext = null;
    }
}
