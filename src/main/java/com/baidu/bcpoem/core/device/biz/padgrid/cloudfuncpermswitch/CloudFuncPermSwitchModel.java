/*
 * Loads the per-pad function permission switches and passes them to the presenter. For a union
 * login it first requests the 39 list, then always requests the OEM list and appends the 39
 * entries to it before handing the merged list on. Any other login requests only the OEM list.
 * Each callback that reaches the presenter first checks that the presenter exists and its host is
 * still alive, so a closed screen receives nothing.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.cloudfuncpermswitch;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizModel;
import com.baidu.bcpoem.basic.bean.ManagePadPermissionBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;

import java.util.List;

public class CloudFuncPermSwitchModel extends BaseFragBizModel<CloudFuncPermSwitchPresenter> {

    /**
     * First stage of the union flow. Success forwards the 39 list, and an error code forwards
     * null, so the OEM request runs either way. Login-out is ignored here and is left to the OEM
     * stage.
     */
    public void cloud39FuncPermSwitch() {
        addSubscribe(DataManager.instance().cloud39FuncPermSwitch().subscribeWith(
                new ListObserver<ManagePadPermissionBean>("cloudFuncPermSwitch", ManagePadPermissionBean.class) {
                    @Override
                    public void onLoginOut(String errorMsg) {
                    }

                    @Override
                    public void onSuccess(List<ManagePadPermissionBean> list) {
                        if (mPresenter == null || !mPresenter.isHostSurvival()) {
                            return;
                        }
                        cloudOemFuncPermSwitch(list);
                    }

                    @Override
                    public void onErrorCode(String message) {
                        if (mPresenter == null || !mPresenter.isHostSurvival()) {
                            return;
                        }
                        cloudOemFuncPermSwitch(null);
                    }
                }
        ));
    }

    /**
     * Entry point called by the presenter. Union login chains both requests, and any other state
     * skips straight to the OEM request with no extra list.
     */
    public void cloudFuncPermSwitch() {
        if (DataManager.instance().isUnionLogin()) {
            cloud39FuncPermSwitch();
        } else {
            cloudOemFuncPermSwitch(null);
        }
    }

    /**
     * cloud39List may be null or empty, and then only the OEM entries are delivered. Login-out
     * sends the user out, and an error code delivers nothing, which also drops any 39 list already
     * fetched.
     */
    public void cloudOemFuncPermSwitch(List<ManagePadPermissionBean> cloud39List) {
        addSubscribe(DataManager.instance().cloudFuncPermSwitch().subscribeWith(
                new ListObserver<ManagePadPermissionBean>("cloudFuncPermSwitch", ManagePadPermissionBean.class) {
                    @Override
                    public void onLoginOut(String errorMsg) {
                        GlobalJumpUtil.loginOut(mContext);
                    }

                    @Override
                    public void onSuccess(List<ManagePadPermissionBean> list) {
                        if (mPresenter == null || !mPresenter.isHostSurvival()) {
                            return;
                        }

                        // The 39 entries are added to the end of the received OEM list, so in the
                        // merged list they come after the OEM ones.
                        if (cloud39List != null && cloud39List.size() > 0) {
                            list.addAll(cloud39List);
                        }
                        mPresenter.cloudFuncPermSwitchListSuccess(list);
                    }

                    @Override
                    public void onErrorCode(String message) {
                    }
                }
        ));
    }

}
