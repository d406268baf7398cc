/*
 * Fetches connection info for a connect id through DataManager and hands the returned session id
 * to the presenter. The subscription is registered with addSubscribe, and the observer reacts only
 * to success and to a logged-out response.
 */
package com.baidu.bcpoem.core.device.biz.play.playermanage;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizModel;
import com.baidu.bcpoem.basic.bean.ControlBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

public class PlayManagerModel extends BaseFragBizModel<PlayerManagePresenter> {


    /**
     * 获取更新信息
     */
    public void getPadUpdateInfo(String connectId) {
        // Without a context no request is made, since the logout path needs it.
        if (mContext == null) {
            return;
        }
        addSubscribe(DataManager.instance().getConnectInfo(connectId).subscribeWith(new ObjectObserver<ControlBean>("getPadUpdateInfo", ControlBean.class) {
            // Error codes are ignored, so the presenter hears nothing on failure.
            @Override
            public void onErrorCode(String code) {

            }

            @Override
            public void onLoginOut(String message) {
                GlobalJumpUtil.loginOut(mContext);
            }

            @Override
            public void onSuccess(ControlBean bean) {
                Rlog.d("reconstruct_device_update", "response--" + bean);
                // A session id is delivered only while the presenter exists and its host is alive;
                // a null bean is dropped.
                if (mPresenter != null && mPresenter.isHostSurvival() && bean != null) {
                    mPresenter.getSessionIdSuccess(bean.getSessionId());
                }
            }

        }));
    }

}
