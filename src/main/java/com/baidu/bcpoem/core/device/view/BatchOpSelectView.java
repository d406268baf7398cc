package com.baidu.bcpoem.core.device.view;

import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.core.device.presenter.BatchOpSelectPresenter;

/**
 * What BatchOpSelectPresenter tells its screen.
 */
public interface BatchOpSelectView extends IBaseView<BatchOpSelectPresenter> {
    void batchOpRebootPadSuccess();

    void batchOpRebootPadFault(String errorMsg);

    void batchOpResetPadSuccess();

    void batchOpResetPadFault(String errorMsg);
}
