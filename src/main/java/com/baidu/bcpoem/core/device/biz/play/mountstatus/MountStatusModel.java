/*
 * Fetches a cloud pad's connection and control information for the play screen. getPadUpdateInfo
 * picks one of two request paths based on the pad's union type. On success, the result is attached
 * to the given PadBean and handed to the presenter's getCardBeanSuccess. Errors show a toast, and
 * login expiry starts the logout flow. Every UI-facing callback first checks that the presenter
 * and its host are still alive.
 */
package com.baidu.bcpoem.core.device.biz.play.mountstatus;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizModel;
import com.baidu.bcpoem.basic.bean.ControlBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.core.device.bean.DeviceUpdateBean;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;


public class MountStatusModel extends BaseFragBizModel<MountStatusPresenter> {

    /**
     * 获取云手机 OEM 渠道 连接所需要的信息
     * @param padBean
     */
    public void getOemPadUpdateInfo(PadBean padBean) {
        // With no context nothing is requested, so the presenter receives no callback at all.
        if(mContext == null) {
            return;
        }
        addSubscribe(
            DataManager.instance().getConnectInfo(padBean.getUserPadId())
                    .subscribeWith(new ObjectObserver<ControlBean>("getPadUpdateInfo", ControlBean.class) {

                        @Override
                        public void onSuccess(ControlBean controlBean) {
                            Rlog.d("reconstruct_device_update", "response--" + controlBean);
                            // Late responses that arrive after the host is gone are dropped, and
                            // padBean is not modified.
                            if(mPresenter != null && mPresenter.isHostSurvival()) {
                                padBean.setControlBean(controlBean);
                                mPresenter.getCardBeanSuccess(padBean);
                            }
                        }

                        @Override
                        public void onErrorCode(String errorCode) {
                            Rlog.d("reconstruct_device_update", "request pad info error:" + errorCode);
                            if(mPresenter != null && mPresenter.isHostSurvival()) {
                                ToastHelper.show("获取控制信息失败");
                            }
                        }

                        @Override
                        public void onLoginOut(String message) {
                            Rlog.d("reconstruct_device_update", "request pad info loginout");
                            // Unlike the other callbacks, the logout jump runs without the
                            // presenter survival check.
                            GlobalJumpUtil.loginOut(mContext);
                        }
                    }));
    }

    /**
     * 获取 39 渠道 连接所需要的信息+控制信息
     * @param padBean
     */
    public void get39PadUpdateInfo(PadBean padBean) {
        if(mContext == null) {
            return;
        }
        addSubscribe(
            DataManager.instance().get39PadUpdateInfo(padBean.getUserPadId())
                    .subscribeWith(new ObjectObserver<DeviceUpdateBean>("getPadUpdateInfo", DeviceUpdateBean.class) {

                        @Override
                        public void onSuccess(DeviceUpdateBean deviceUpdateBean) {
                            if(mPresenter != null && mPresenter.isHostSurvival()) {
                                // The control bean is replaced only when the control list is
                                // non-empty. An empty or missing list still reports success, and
                                // padBean is passed on with whatever control bean it already had.
                                if (deviceUpdateBean != null && deviceUpdateBean.getControlList()!= null && deviceUpdateBean.getControlList().size()>0) {
                                    padBean.setControlBean(deviceUpdateBean.getOemControlBean());
                                }
                                mPresenter.getCardBeanSuccess(padBean);
                            }
                        }

                        @Override
                        public void onErrorCode(String errorCode) {
                            Rlog.d("reconstruct_device_update", "request pad info error:" + errorCode);
                            if(mPresenter != null && mPresenter.isHostSurvival()) {
                                ToastHelper.show("获取控制信息失败");
                            }
                        }

                        @Override
                        public void onLoginOut(String message) {
                            Rlog.d("reconstruct_device_update", "request pad info loginout");
                            GlobalJumpUtil.loginOut(mContext);
                        }
                    })
        );
    }

    /**
     * 按渠道类型获取云手机连接信息+控制信息
     * @param padBean
     */
    public void getPadUpdateInfo(PadBean padBean) {
        // Null checks happen only here. The two per-channel methods read padBean without checking
        // it, so direct callers must pass a non-null bean.
        if(mContext == null || padBean == null) {
            return;
        }
        // Union type 0 goes through getConnectInfo; any other value, including negatives, goes
        // through the 39 request.
        if (padBean.getUnionType() == 0) {
            getOemPadUpdateInfo(padBean);
        } else {
            get39PadUpdateInfo(padBean);
        }
    }


    public void getPadMountStatus(String userPadId) {
        Rlog.d("reconstruct_device_update", "start request pad info");
        if(mContext == null) {
            return;
        }
    }

}
