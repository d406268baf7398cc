package com.baidu.bcpoem.core.device.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.basic.bean.QueryTaskBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.core.device.presenter.UpSuccessfulListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The upload mode (1 BOS, otherwise plain) and the state of the uploads sent so far. Only tasks
 * of this server are queried, so no history of the other upload service comes back.
 */
public class UpSuccessfulListPresenterImp extends UpSuccessfulListPresenter {

    @Override
    public void getUploadMode() {
        addSubscribe(DataManager.instance().getUploadMode()
                .subscribeWith(new ObjectObserver<JSONObject>("getUploadMode", JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        if (mView != null) {
                            mView.getUploadMode(response == null ? 0 : response.getIntValue("uploadMode"));
                        }
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        if (mView != null) {
                            mView.getUploadMode(0);
                        }
                    }
                }));
    }

    @Override
    public void queryUploadTask(List<Long> taskIds, List<String> padIds) {
        addSubscribe(DataManager.instance().queryUploadTask(taskIds)
                .subscribeWith(new ListObserver<QueryTaskBean>("queryUploadTask", QueryTaskBean.class) {
                    @Override
                    public void onSuccess(List<QueryTaskBean> list) {
                        if (mView != null) {
                            mView.getUpHistoryDataSuccess(list == null ? new ArrayList<>() : list, null);
                        }
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        if (mView != null) {
                            mView.getUpHistoryDataFail(msg);
                        }
                    }
                }));
    }
}
