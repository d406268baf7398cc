package com.baidu.bcpoem.core.home.biz.main.deviceabnormal;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.PadStatisticInfoBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;

/**
 * Requests the counts of the selected group's pads by status; a failed request hands on null.
 */
public class DeviceAbnormalModel extends BaseActBizModel<DeviceAbnormalPresenter> {

    public void findPadStatisticInfo(GroupBean groupBean) {
        String groupId = groupBean == null ? "" : String.valueOf(groupBean.getGroupId());
        addSubscribe(DataManager.instance().findPadStatisticInfo(groupId)
                .subscribeWith(new ObjectObserver<PadStatisticInfoBean>("findPadStatisticInfo", PadStatisticInfoBean.class) {
                    @Override
                    public void onSuccess(PadStatisticInfoBean bean) {
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            mPresenter.findPadStatisticInfoSuccess(bean);
                        }
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            mPresenter.findPadStatisticInfoSuccess(null);
                        }
                    }

                    @Override
                    public void onLoginOut(String msg) {
                        onErrorCode(msg);
                    }
                }));
    }
}
