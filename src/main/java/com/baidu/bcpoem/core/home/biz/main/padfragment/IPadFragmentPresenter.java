package com.baidu.bcpoem.core.home.biz.main.padfragment;

import com.baidu.bcpoem.basic.bean.GroupBean;

/**
 * The cloud phone page in use on the home screen (grid or list), as the home presenters drive it.
 */
public interface IPadFragmentPresenter {
    /**
     * Filters the page by a pad status (all, expired, fault ...).
     */
    void callSetDeviceProperty(int statusMode, boolean isShow);

    /**
     * Shows the pads of another group.
     */
    void callGetDeviceDataByGroup(GroupBean groupBean);
}
