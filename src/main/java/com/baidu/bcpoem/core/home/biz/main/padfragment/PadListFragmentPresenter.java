package com.baidu.bcpoem.core.home.biz.main.padfragment;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.listener.MainUpdateBtnInfoCallback;
import com.baidu.bcpoem.core.device.view.impl.PadListFragment;
import com.baidu.bcpoem.core.home.activity.HomeActivity;

/**
 * Creates the list page of cloud phones and passes the home screen's choices on to it.
 */
public class PadListFragmentPresenter extends BaseActBizPresenter<HomeActivity, BaseActBizModel> implements IPadFragmentPresenter {
    public PadListFragment fragment;

    public PadListFragment newPadListFragment(MainUpdateBtnInfoCallback callback) {
        fragment = new PadListFragment();
        fragment.setMainCallback(callback);
        return fragment;
    }

    @Override
    public void callSetDeviceProperty(int statusMode, boolean isShow) {
        if (fragment != null) {
            fragment.getDeviceDataByPadProperty(statusMode, isShow);
        }
    }

    @Override
    public void callGetDeviceDataByGroup(GroupBean groupBean) {
        if (fragment != null) {
            PadListFragment page = fragment;
            IPadFragmentPresenter.whenStarted(page, () -> {
                if (IPadFragmentPresenter.isEmptyAccount(groupBean)) {
                    page.switchPadListOrNoPadLayout(false);
                } else {
                    page.getDeviceDataByGroupBean(groupBean);
                }
            });
        }
    }
}
