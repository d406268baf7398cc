package com.baidu.bcpoem.core.device.view;

import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.basic.bean.QueryTaskBean;
import com.baidu.bcpoem.core.device.bean.UpFileHistoryBean;
import com.baidu.bcpoem.core.device.presenter.UpSuccessfulListPresenter;

import java.util.List;

/**
 * What UpSuccessfulListPresenter tells the upload list.
 */
public interface UploadListSuccessView extends IBaseView<UpSuccessfulListPresenter> {
    void getUploadMode(int uploadMode);

    void getUpHistoryDataSuccess(List<QueryTaskBean> fileList, UpFileHistoryBean fileHistoryBean);

    void getUpHistoryDataFail(String errorMsg);
}
