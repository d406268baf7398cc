package com.baidu.bcpoem.core.transaction.biz.renew.selectpadlist;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * All the user's pads of one type (every type when padType is empty), for renewal.
 */
public class RenewSelectPadListModel extends BaseActBizModel<RenewSelectPadListPresenter> {

    public void findAllPadList(String padType, String gradeName) {
        addSubscribe(DataManager.instance().getPadListByGroup(-1L, null, null, gradeName)
                .subscribeWith(new ListObserver<GroupPadDetailBean>("findAllPadList", GroupPadDetailBean.class) {
                    @Override
                    public void onSuccess(List<GroupPadDetailBean> list) {
                        if (mPresenter == null) {
                            return;
                        }
                        List<GroupPadDetailBean> pads = new ArrayList<>();
                        for (GroupPadDetailBean pad : list == null ? new ArrayList<GroupPadDetailBean>() : list) {
                            if (padType == null || padType.isEmpty() || padType.equals(pad.getPadType())) {
                                pads.add(pad);
                            }
                        }
                        mPresenter.findAllPadSimplePadSuccess(pads);
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        if (mPresenter != null) {
                            mPresenter.findAllPadSimplePadFinal(msg);
                        }
                    }

                    @Override
                    public void onLoginOut(String msg) {
                        onErrorCode(msg);
                    }
                }));
    }
}
