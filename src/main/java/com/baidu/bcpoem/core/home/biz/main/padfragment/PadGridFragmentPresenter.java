package com.baidu.bcpoem.core.home.biz.main.padfragment;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.listener.MainUpdateBtnInfoCallback;
import com.baidu.bcpoem.core.device.view.impl.PadGridListFragment;
import com.baidu.bcpoem.core.home.activity.HomeActivity;

/**
 * Creates the grid page of cloud phones and passes the home screen's choices on to it.
 */
public class PadGridFragmentPresenter extends BaseActBizPresenter<HomeActivity, BaseActBizModel> implements IPadFragmentPresenter {
    public PadGridListFragment fragment;

    public PadGridListFragment newPadListFragment(MainUpdateBtnInfoCallback callback) {
        fragment = new PadGridListFragment();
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
            PadGridListFragment page = fragment;
            IPadFragmentPresenter.whenStarted(page, () -> {
                if (IPadFragmentPresenter.isEmptyAccount(groupBean)) {
                    page.switchPadListOrNoPadLayout(false);
                } else {
                    page.getDeviceDataByGroupBean(groupBean);
                }
            });
        }
    }

    /**
     * The grid's live screenshots run only while the cloud phone tab is shown.
     */
    public void callPadGridOnOff(boolean onOff) {
        if (fragment != null) {
            fragment.doOnOff(onOff);
        }
    }

    /**
     * Pads per row of the grid.
     */
    public void changeGridType(int type) {
        if (fragment != null) {
            fragment.setShowPadRow(type);
        }
    }
}
