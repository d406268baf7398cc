package com.baidu.bcpoem.core.transaction.biz.loglist;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.core.transaction.bean.ActiveLogBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the activation-code records; the page's rows come under "pageData", as the order
 * list's do.
 */
public class ActiveLogListModel extends BaseActBizModel<ActiveLogListPresenter> {

    public void userActivationCodeLog(int pageNo, int pageSize) {
        addSubscribe(DataManager.instance().userActivationCodeLog(pageNo, pageSize)
                .subscribeWith(new ObjectObserver<JSONObject>("userActivationCodeLog", JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject page) {
                        if (mPresenter == null) {
                            return;
                        }
                        JSONArray rows = page == null ? null : page.getJSONArray("pageData");
                        List<ActiveLogBean> beans = rows == null ? new ArrayList<>() : rows.toJavaList(ActiveLogBean.class);
                        mPresenter.getActiveLogListSuccess(beans);
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        if (mPresenter != null) {
                            mPresenter.getActiveLogListErrorCode(msg);
                        }
                    }

                    @Override
                    public void onLoginOut(String msg) {
                        onErrorCode(msg);
                    }
                }));
    }
}
