package com.baidu.bcpoem.core.device.presenter;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.core.device.view.UploadListSuccessView;

import java.util.List;

/**
 * The requests of the upload list; UpSuccessfulListPresenterImp makes them.
 */
public abstract class UpSuccessfulListPresenter extends AbsPresenter<UploadListSuccessView> {
    public abstract void getUploadMode();

    public abstract void queryUploadTask(List<Long> taskIds, List<String> padIds);
}
