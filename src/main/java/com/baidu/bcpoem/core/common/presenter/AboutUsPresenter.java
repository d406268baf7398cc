package com.baidu.bcpoem.core.common.presenter;

import android.app.Activity;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;

/**
 * The requests of its screen; AboutUsPresenterImp makes them.
 */
public abstract class AboutUsPresenter extends AbsPresenter<Object> {
    public abstract void checkVersion(Activity activity, String apkType);
}
