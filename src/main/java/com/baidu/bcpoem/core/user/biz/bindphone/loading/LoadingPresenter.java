/*
 * Wraps LoadingUtils around the activity's loading views. startLoad and stopProgress silently do
 * nothing until initView has created it.
 */
package com.baidu.bcpoem.core.user.biz.bindphone.loading;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.core.user.activity.BindPhoneActivity;
import com.baidu.bcpoem.libcommon.uiutil.LoadingUtils;

/**
 * loading模块
 */
public class LoadingPresenter extends BaseActBizPresenter<BindPhoneActivity, BaseActBizModel> {
    public LoadingUtils loadingUtils;

    public void initView() {
        // No second view and an empty default text are passed, and the success callback is left
        // empty.
        loadingUtils = new LoadingUtils(mHostActivity.mLoadLayout, null, mHostActivity.mLoadTv,
            mHostActivity.mLoadGifView, "") {
            @Override
            public void onSuccess() {}
        };
    }

    public void startLoad(String msg) {
        if (loadingUtils != null) {
            loadingUtils.starLoad(msg);
        }
    }

    public void stopProgress() {
        if (loadingUtils != null) {
            loadingUtils.successLoad();
        }
    }
}
